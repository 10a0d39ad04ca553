/*
 * Stateless Function0 whose invoke defers to noMoreTasksLog, so that message is produced only when
 * invoked.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class LoadMoreTasksInvoker implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return TasksViewModel$loadMoreTasks$2.noMoreTasksLog();
    }
}
