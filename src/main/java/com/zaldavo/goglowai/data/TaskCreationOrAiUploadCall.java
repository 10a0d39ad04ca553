/*
 * Captures a String and a second value, and id picks how to format them: id 0 reports a user id
 * with an image count, and any other id reports that a task needs a subscription along with its
 * session id.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.viewmodels.upload.AiUploadNavigationMapperKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class TaskCreationOrAiUploadCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    public final String text;
    public final Object detail;

    public TaskCreationOrAiUploadCall(String text, Object detail, int id) {
        this.id = id;
        this.text = text;
        this.detail = detail;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // With text "u1" and a three-item list this yields "用户ID: u1, 图片数量: 3"; a null
                // list throws NullPointerException.
                return "用户ID: " + this.text + ", 图片数量: " + ((List) this.detail).size();
            default:
                // detail must be a RequireAISubscription here; any other type throws
                // ClassCastException.
                return this.text + " 任务需要订阅，sessionId: " + ((PhotoUploadService.UploadFlow.RequireAISubscription) this.detail).getSessionId();
        }
    }
}
