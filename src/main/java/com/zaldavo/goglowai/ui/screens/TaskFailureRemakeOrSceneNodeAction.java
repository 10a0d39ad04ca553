package com.zaldavo.goglowai.ui.screens;

import H.M0_2;
import H.k2_2;

import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel;

import kotlin.jvm.functions.Function1;

import x.D0_2;
import x.G0_2$n;

public final class TaskFailureRemakeOrSceneNodeAction implements Function1 {

    public final int kind;

    public final Object first;

    /**
     * Declared as k2_2, yet each branch casts it: to M0_2 for kind 0, and to D0_2.d_2 otherwise.
     */
    public final k2_2 owner;

    public TaskFailureRemakeOrSceneNodeAction(Object first, k2_2 owner, int kind) {
        this.kind = kind;
        this.first = first;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TaskFailureScreenKt.onPhotoDanceRemake((Function1) this.first, (M0_2) this.owner, (TaskResultViewModel.PhotoDanceRemakePayload) obj);
            default:
                D0_2 parent = (D0_2) this.first;
                D0_2.d_2 child = (D0_2.d_2) this.owner;
                // The child is added before G0_2$n is built, and add runs again on every
                // invocation.
                parent.i.add(child);
                return new G0_2$n(parent, child);
        }
    }
}
