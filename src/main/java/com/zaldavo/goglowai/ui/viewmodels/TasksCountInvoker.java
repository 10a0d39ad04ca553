/*
 * On invoke, formats a log message ending in the item count, a slash and taskType. For example, 12
 * items with taskType 2 end in 12/2.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class TasksCountInvoker implements Function0 {
    public final int taskType;
    public final List items;

    public TasksCountInvoker(List items, int taskType) {
        this.items = items;
        this.taskType = taskType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List items = this.items;
        // A null items list throws NullPointerException only here, since the constructor does not
        // check it.
        return "🔄 保持滚动位置重新加载: " + items.size() + "/" + this.taskType;
    }
}
