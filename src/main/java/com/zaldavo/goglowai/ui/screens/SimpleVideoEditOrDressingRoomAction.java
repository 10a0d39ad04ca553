/*
 * Stateless action chosen by kind: kind 0 returns the preparation failed text, and any other kind
 * returns what createNullStringState builds. No payload is needed, so only kind is stored.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class SimpleVideoEditOrDressingRoomAction implements Function0 {

    public final int kind;

    public SimpleVideoEditOrDressingRoomAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SimpleVideoEditScreenKt$SimpleVideoEditScreen$3$1.getPreparationFailedText();
            default:
                return DressingRoomScreenKt.createNullStringState();
        }
    }
}
