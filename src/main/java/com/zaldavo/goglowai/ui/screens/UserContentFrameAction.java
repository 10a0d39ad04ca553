/*
 * A Function2 that receives a Composer and an Integer changed value and re-runs restartUserContent
 * with its captured action and two ints.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UserContentFrameAction implements Function2 {
    public final Function0 action;
    public final int columns;
    public final int rows;

    /**
     * The constructor order is columns, rows, action, while restartUserContent receives action
     * first, then columns and rows.
     */
    public UserContentFrameAction(int columns, int rows, Function0 action) {
        this.action = action;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        int changed = (Integer) obj2;
        return UserContentKt.restartUserContent(this.action, this.columns, this.rows, composer, changed);
    }
}
