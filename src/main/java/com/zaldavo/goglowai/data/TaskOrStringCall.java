/*
 * A Function0 with no captured data that branches on id: 0 returns the task retry log message, 1
 * throws, 2 returns a fixed sign-in-with-credential text, and any other id returns a fixed App
 * Check notice.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class TaskOrStringCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;

    public TaskOrStringCall(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return TaskCreationManager.retryLogMessage();
            case 1:
                // Case 1 never returns a value: each invoke() with this id throws
                // SerializationException.
                throw new kotlinx.serialization.SerializationException("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory");
            case 2:
                return "[Auth][Google登录] 直接使用Google凭据登录";
            default:
                return "App Check 初始化失败可能导致某些 Firebase 服务受限，但不会阻止应用运行";
        }
    }
}
