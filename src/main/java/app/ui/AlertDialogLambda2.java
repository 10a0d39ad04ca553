/*
 * Captures every argument of a Material 3 AlertDialog call and replays that call when invoked as a
 * two-argument function with a Composer and a boxed Integer. The constructor stores the values in
 * public final fields. invoke passes them back in the same order with the supplied composer, so
 * each invocation draws the dialog from the same captured arguments.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.compose.material3.AndroidAlertDialog_androidKt;

import androidx.compose.ui.window.DialogProperties;

import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogLambda2 implements Function2 {
    public final Function0 onDismiss;
    public final Function2 confirmButton;
    /**
     * A Modifier, passed third between confirmButton and dismissButton.
     */
    public final Modifier colors;
    public final Function2 dismissButton;
    public final Function2 icon;
    public final Function2 title;
    public final Function2 text;
    public final Shape shape;
    /**
     * The four color values travel as raw longs, so their order among the long parameters must
     * match the call exactly: swapping two still compiles but recolors the dialog.
     */
    public final long containerColor;
    public final long iconColor;
    public final long titleColor;
    public final long textColor;
    public final float tonalElevation;
    public final DialogProperties properties;
    public final int flags;
    public final int flagsB;
    public final int flagsC;

    public AlertDialogLambda2(Function0 onDismiss, Function2 confirmButton, Modifier colors, Function2 dismissButton, Function2 icon, Function2 title, Function2 text, Shape shape, long containerColor, long iconColor, long titleColor, long textColor, float tonalElevation, DialogProperties properties, int flags, int flagsB, int flagsC) {
        this.onDismiss = onDismiss;
        this.confirmButton = confirmButton;
        this.colors = colors;
        this.dismissButton = dismissButton;
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.shape = shape;
        this.containerColor = containerColor;
        this.iconColor = iconColor;
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.tonalElevation = tonalElevation;
        this.properties = properties;
        this.flags = flags;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer first argument throws ClassCastException, and a null changedArg throws
        // NullPointerException on the unboxing below, before the dialog call is reached.
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The incoming changed value is unboxed and then dropped. flags gets bit 0, the force bit,
        // before updateChangedFlags, flagsB is updated without it, and flagsC passes through
        // untouched.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(flagsB);
        AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(onDismiss, confirmButton, colors, dismissButton, icon, title, text, shape, containerColor, iconColor, titleColor, textColor, tonalElevation, properties, composer, changedFlags, changedFlags1, this.flagsC);
        return Unit.INSTANCE;
    }
}
