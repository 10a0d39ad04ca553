/*
 * Function1 with two uses fixed by the constructor chosen: kind 0 passes a picked String, with a
 * view model, nav controller, Context, label and state, to onPhotoTargetPicked; kind 1 passes a
 * ready ExoPlayer, with three MutableStates and two MutableLongStates, to onPlayerReady. The four
 * Object fields change type with kind, so the kind must match what the caller supplies to invoke.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableLongState;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.navigation.NavHostController;

import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;

import kotlin.jvm.functions.Function1;

public final class MakeupStudioNavLambda implements Function1 {
    // 0: makeup studio navigation, 1: video preview player setup; the other fields hold that call's arguments.
    public final int $kind;
    /**
     * Passed last to onPhotoTargetPicked but first to onPlayerReady.
     */
    public final androidx.compose.runtime.MutableState state;
    /**
     * arg, param, field and fourthArg hold, for kind 0, the AnalyticsViewModel, NavHostController,
     * Context and String; for kind 1, a MutableState, two MutableLongStates and a MutableState.
     */
    public final Object arg;
    public final Object param;
    public final Object field;
    public final Object fourthArg;

    @Override
    public final Object invoke(Object input) {
        switch (this.$kind) {
            case 0: {
                // The input must be a String; anything else throws ClassCastException.
                return MakeupStudioScreenKt.onPhotoTargetPicked((AnalyticsViewModel)this.arg, (NavHostController)this.param, (Context)this.field, (String)this.fourthArg, this.state, (String)input);
            }
        }
        androidx.compose.runtime.MutableState secondState = (androidx.compose.runtime.MutableState)this.arg;
        MutableLongState firstValue = (MutableLongState)this.param;
        MutableLongState secondValue = (MutableLongState)this.field;
        androidx.compose.runtime.MutableState thirdState = (androidx.compose.runtime.MutableState)this.fourthArg;
        // For kind 1 the input must be an ExoPlayer.
        ExoPlayer player = (ExoPlayer)input;
        return SimpleVideoPreviewScreenKt.onPlayerReady(this.state, secondState, firstValue, secondValue, thirdState, player);
    }

    public MakeupStudioNavLambda(AnalyticsViewModel analyticsViewModel, NavHostController navController, Context context, String label, androidx.compose.runtime.MutableState state) {
        this.$kind = 0;
        this.arg = analyticsViewModel;
        this.param = navController;
        this.field = context;
        this.fourthArg = label;
        this.state = state;
    }

    public MakeupStudioNavLambda(androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState secondState, MutableLongState firstValue, MutableLongState secondValue, androidx.compose.runtime.MutableState thirdState) {
        this.$kind = 1;
        this.state = state;
        this.arg = secondState;
        this.param = firstValue;
        this.field = secondValue;
        this.fourthArg = thirdState;
    }
}
