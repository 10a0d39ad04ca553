/*
 * Returns Unit for kinds 0, 1 and 2, with no side effects, and a fixed string constant for any
 * other kind. Callers must therefore handle either a Unit or a String result.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MultiSourceStringCallback implements Function0 {
    public final int callbackKind;

    public MultiSourceStringCallback(int callbackKind) {
        this.callbackKind = callbackKind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                return "[Auth][Google\u767b\u5f55] \u6536\u5230\u9519\u8bef\u7684\u51ed\u636e\u7c7b\u578b: PasswordCredential";
        }
    }
}
