/*
 * On invoke, formats a log message ending in the item count, a slash and taskType. For example, 5
 * items with taskType 1 end in 5/1.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class TasksListInvoker implements Function0 {
    public final int taskType;
    public final List items;

    public TasksListInvoker(List items, int taskType) {
        this.items = items;
        this.taskType = taskType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List items = this.items;
        // Both numbers are read when invoke runs, so later changes to the list show up in the
        // count.
        return "📄 加载首页任务: " + items.size() + "/" + this.taskType;
    }
}
