package com.zaldavo.goglowai.ui.components;

import H.i0_2;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CachedVideoPlayerLambda implements Function1 {

    /**
     * The parameter order here differs from the order used in invoke, where text goes before
     * thirdListener. The three Function1 arguments share a type, so swapping them still compiles
     * but hands each listener the wrong role.
     */
    public CachedVideoPlayerLambda(Function1 function1, ExoPlayer exoPlayer, Function0 function0, Function1 function12, String str, Function1 function13) {
        this.exoPlayer = exoPlayer;
        this.firstListener = function1;
        this.action = function0;
        this.secondListener = function12;
        this.thirdListener = function13;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        i0_2 disposableEffectScope = (i0_2) obj;
        return CachedVideoPlayerKt.createPooledListenerEffect(this.exoPlayer, this.firstListener, this.action, this.secondListener, this.text, this.thirdListener, disposableEffectScope);
    }

    public final ExoPlayer exoPlayer;
    public final Function1 firstListener;
    public final Function0 action;
    public final Function1 secondListener;
    public final Function1 thirdListener;
    public final String text;
}
