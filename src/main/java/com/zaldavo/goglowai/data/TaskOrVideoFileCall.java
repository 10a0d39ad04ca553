/*
 * Captures one String and appends it to one of two fixed prefixes on invoke(): id 0 for a missing
 * task, any other id for a failed remote video read.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.screens.ExoPlayerRemoteVideoInputFileGateway;

import kotlin.jvm.functions.Function0;

public final class TaskOrVideoFileCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    public final String value;

    public TaskOrVideoFileCall(String value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // With value "t9" this gives "任务不存在: t9"; a null value yields "任务不存在: null".
                return "任务不存在: " + this.value;
            default:
                return "读取远程视频失败: " + this.value;
        }
    }
}
