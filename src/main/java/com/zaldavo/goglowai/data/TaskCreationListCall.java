/*
 * Captures a text, an item list and a detail string and, on each invoke(), passes them to
 * TaskCreationManager.describeTaskWithImages.
 */
package com.zaldavo.goglowai.data;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class TaskCreationListCall implements Function0 {
    public final String text;
    public final List items;
    public final String detail;

    public TaskCreationListCall(String text, List items, String detail) {
        this.text = text;
        this.items = items;
        this.detail = detail;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Argument order differs from the constructor: items is stored second but passed third,
        // after detail.
        return TaskCreationManager.describeTaskWithImages(this.text, this.detail, this.items);
    }
}
