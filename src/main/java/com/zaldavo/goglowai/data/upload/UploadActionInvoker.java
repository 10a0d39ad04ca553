/*
 * Deferred action holding two untyped values and a variant. Variants 0 to 2 cast first and second
 * to a pair of types and return a helper's result. Any other variant passes second as a
 * NavController and first as a String to M_2.a, then returns Unit. The two-argument constructor
 * fixes variant 3, so objects it builds always take that navigation branch.
 */
package com.zaldavo.goglowai.data.upload;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.data.Template;
import com.zaldavo.goglowai.data.UploadSession;
import com.zaldavo.goglowai.ui.components.GenerateActionContentKt;
import com.zaldavo.goglowai.ui.screens.TemplatesScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import app.navigation.M_2;

public final class UploadActionInvoker implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Both casts run before the call, so a wrong type fails here rather than inside
                // statusMessage.
                return SubscriptionStatusChecker.statusMessage((String) this.first, (UploadSession) this.second);
            case 1:
                return GenerateActionContentKt.handleTemplatePhoto((Template) this.first, (Photo) this.second);
            case 2:
                return TemplatesScreenKt.launchTemplateTask((CoroutineScope) this.first, (TemplateViewModel) this.second);
            default:
                // The values are passed second-then-first, matching how the two-argument
                // constructor stores them.
                M_2.a((NavController) this.second, (String) this.first);
                return Unit.INSTANCE;
        }
    }

    public UploadActionInvoker(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores navController in second and str in first, the reverse of the parameter order, so the
     * default branch in invoke casts each to the right type. Swapping these assignments would make
     * that branch throw ClassCastException.
     */
    public UploadActionInvoker(NavController navController, String str) {
        this.variant = 3;
        this.second = navController;
        this.first = str;
    }
}
