/*
 * A Function0 with no captured data that returns one of three fixed strings by id: 0 is the
 * repository-reset-done text, 1 is the rewarded-ad-loaded text, and any other id is the
 * anonymous-login start text.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class PhotoRepositoryOrAdLogCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;

    public PhotoRepositoryOrAdLogCall(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return "Repository状态重置完成";
            case 1:
                return "Rewarded ad loaded";
            default:
                // Any id other than 0 or 1, including negative ones, returns this text.
                return "[Auth][匿名登录] 开始匿名登录流程";
        }
    }
}
