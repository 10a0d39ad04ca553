/*
 * Re-invokes one of two composables with two captured arguments, the captured flags, and the
 * Composer and changed value passed to invoke: kind 0 calls invokeEntitlementItem, any other kind
 * calls renderSignInCard. Both results are returned as they are.
 */
package com.zaldavo.goglowai.ui.screens;

import D7.c_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscriptionOrUserContentLambda implements Function2 {
    // 0: subscription management item, otherwise the user content sign-in card.
    public final int $kind;
    public final Object arg;
    public final Object field;
    /**
     * Forwarded unchanged on both paths, alongside the changed value invoke receives.
     */
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // arg and field change type with kind: c_2 and androidx.compose.ui.Modifier for kind 0, UserContent and Function0
        // otherwise.
        switch (this.$kind) {
            case 0: {
                c_2 entitlementDetails = (c_2)this.arg;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.field;
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                return SubscriptionManagementScreenKt.invokeEntitlementItem(entitlementDetails, modifier, this.changedFlags, this.defaultFlags, composer, changed);
            }
        }
        // The UserContent instance is passed as the first argument to the static renderSignInCard.
        UserContent userContent = (UserContent)this.arg;
        Function0 signInAction = (Function0)this.field;
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        return UserContent.renderSignInCard(userContent, signInAction, this.changedFlags, this.defaultFlags, composer, changed);
    }

    /**
     * kind is last; arg and field must match the types kind selects, or invoke throws
     * ClassCastException.
     */
    public SubscriptionOrUserContentLambda(Object arg, Object field, int changedFlags, int defaultFlags, int kind) {
        this.$kind = kind;
        this.arg = arg;
        this.field = field;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
