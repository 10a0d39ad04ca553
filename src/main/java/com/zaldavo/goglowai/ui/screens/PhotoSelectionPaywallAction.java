/*
 * A Function2 that receives a Composer and an Integer changed value and re-calls the paywall
 * banner lambda with its captured action, flag and two ints.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PhotoSelectionPaywallAction implements Function2 {
    public final Function0 action;
    public final boolean enabled;
    public final int columns;
    public final int rows;

    /**
     * The constructor takes columns and rows first but the banner body receives action, enabled,
     * columns and rows, in that order.
     */
    public PhotoSelectionPaywallAction(int columns, int rows, Function0 action, boolean enabled) {
        this.action = action;
        this.enabled = enabled;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        int changed = (Integer) obj2;
        return PhotoSelectionPaywallScreenKt.PhotoSelectionPaywallBanner$lambda$4(this.action, this.enabled, this.columns, this.rows, composer, changed);
    }
}
