/*
 * One-argument callback with two jobs chosen by kind: kind 0 hands the PhotoDanceRemakePayload
 * argument, the Function1 in first and the MutableState in owner to onPhotoDanceRemake; other
 * kinds ignore the argument, add owner as a child of the Transition in first, and return a new
 * G0_2$n over parent and child.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel;

import kotlin.jvm.functions.Function1;

import androidx.compose.animation.core.Transition;
import x.G0_2$n;

public final class TaskFailureRemakeOrSceneNodeAction implements Function1 {

    public final int kind;

    public final Object first;

    /**
     * Declared as State, yet each branch casts it: to MutableState for kind 0, and to Transition.d_2 otherwise.
     */
    public final State owner;

    /**
     * first comes before owner and kind; both must fit the kind or invoke's casts throw.
     */
    public TaskFailureRemakeOrSceneNodeAction(Object first, State owner, int kind) {
        this.kind = kind;
        this.first = first;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TaskFailureScreenKt.onPhotoDanceRemake((Function1) this.first, (MutableState) this.owner, (TaskResultViewModel.PhotoDanceRemakePayload) obj);
            default:
                Transition parent = (Transition) this.first;
                Transition.d_2 child = (Transition.d_2) this.owner;
                // The add runs on each invoke before the G0_2$n is built.
                parent.i.add(child);
                return new G0_2$n(parent, child);
        }
    }
}
