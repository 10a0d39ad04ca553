/*
 * Returns one of four results by variant when invoke() runs: 0 and 1 forward to
 * TaskCreationManager and LoadingDialogKt helpers, 2 returns a fixed Google sign-in log string,
 * and every other value returns Unit.INSTANCE.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.components.LoadingDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskLoadingSupplierThunk implements Function0 {
    public final int variant;

    public TaskLoadingSupplierThunk(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return TaskCreationManager.taskLoadingMessage();
            case 1:
                return LoadingDialogKt.taskRemakeNoOpAction();
            case 2:
                return "[Auth][Google登录] 解析GoogleIdTokenCredential失败";
            default:
                return Unit.INSTANCE;
        }
    }
}
