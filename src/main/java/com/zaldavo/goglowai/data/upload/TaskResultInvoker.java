/*
 * Defers one of three calls until invoke: TaskCreator.describeSuccess,
 * GenerateActionContentKt.handleSelection or PhotoPreviewScreenKt.enableCropFlag. Whatever the
 * chosen call returns is handed back unchanged as an Object.
 */
package com.zaldavo.goglowai.data.upload;

import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.data.TaskCreationResult;
import com.zaldavo.goglowai.ui.components.GenerateActionContentKt;
import com.zaldavo.goglowai.ui.screens.PhotoPreviewScreenKt;

import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * variant 0 expects a TaskCreationResult.Success, 1 a Set, and any other value an MutableState. A wrong
 * pairing throws ClassCastException on invoke.
 */
public final class TaskResultInvoker implements Function0 {
    public final int variant;
    public final Object argument;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The cast targets the Success subtype, so other TaskCreationResult kinds fail
                // here rather than in describeSuccess.
                return TaskCreator.describeSuccess((TaskCreationResult.Success) this.argument);
            case 1:
                // This is a raw Set cast that checks no element types. A set holding the wrong
                // elements fails only later, inside handleSelection, if at all.
                return GenerateActionContentKt.handleSelection((Set) this.argument);
            default:
                return PhotoPreviewScreenKt.enableCropFlag((MutableState) this.argument);
        }
    }

    /**
     * The argument comes first and the variant second, as in the other single-argument invokers.
     */
    public TaskResultInvoker(Object argument, int variant) {
        this.variant = variant;
        this.argument = argument;
    }
}
