/*
 * Three-way Function0 over one untyped argument that each branch casts. Variant 0 builds a message
 * from an image task result's taskId. Variant 1 hands an exception's message to
 * MessageFormatter.concat with a fixed prefix. Any other variant pops the NavController's back
 * stack and returns Unit.
 */
package com.zaldavo.goglowai.data.upload;

import app.compose.runtime.MessageFormatter;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.MiraApplication;
import com.zaldavo.goglowai.data.TaskCreationResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskImageOrNavInvoker implements Function0 {
    public final int variant;
    public final Object argument;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // This is plain string concatenation, so a null taskId shows up as "null".
                return "图像任务创建成功，taskId: " + ((TaskCreationResult.ImageSuccess) this.argument).getTaskId();
            case 1:
                {
                    Throwable error = (Exception) this.argument;
                    MiraApplication.Companion companion = MiraApplication.Companion;
                    // getMessage() can be null for an exception built without a message, and that
                    // null is passed on as is.
                    return MessageFormatter.concat("Firebase initialization failed in main process: ", error.getMessage());
                }
            // Runs for its side effect only: popBackStack's boolean result is discarded and
            // Unit.INSTANCE is returned instead.
            default:
                ((NavController) this.argument).popBackStack();
                return Unit.INSTANCE;
        }
    }

    public TaskImageOrNavInvoker(Object argument, int variant) {
        this.variant = variant;
        this.argument = argument;
    }
}
