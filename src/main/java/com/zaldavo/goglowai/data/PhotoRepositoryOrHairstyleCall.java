/*
 * A Function0 with no captured data: id 0 returns a fixed repository-reset text, and every other
 * id returns Unit, so the result type differs by branch and callers must not assume a String.
 */
package com.zaldavo.goglowai.data;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PhotoRepositoryOrHairstyleCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;

    public PhotoRepositoryOrHairstyleCall(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return "重置Repository状态";
            default:
                return Unit.INSTANCE;
        }
    }
}
