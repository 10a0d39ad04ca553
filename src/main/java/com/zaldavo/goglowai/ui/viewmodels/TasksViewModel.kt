/*
 * Keeps the signed-in user's task list for the UI by listening to Firebase auth state and, for
 * each non-null uid received, restarting a subscription to the repository's task flow. Each
 * emission is sorted into allTasks under tasksLock, and only a prefix of it is published through
 * tasks, grown 20 items at a time by loadMoreTasks. When the data changes live, the visible prefix
 * is rebuilt so that it still ends at the previously last visible task. A null uid cancels the
 * subscription and clears every state flow.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.DebugFlags
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.data.TaskRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class TasksViewModel @Inject constructor(
    private val taskRepository: TaskRepository,
    private val auth: FirebaseAuth
) : ViewModel() {

    /**
     * Holds only the visible prefix of allTasks, never more than the user has paged in.
     */
    private val _tasks = MutableStateFlow<List<Task>>(emptyList())
    val tasks: StateFlow<List<Task>> = _tasks.asStateFlow()
    
    private val _hasMoreTasks = MutableStateFlow(true)
    val hasMoreTasks: StateFlow<Boolean> = _hasMoreTasks.asStateFlow()
    
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    
    /**
     * Counted over all tasks, not just the visible prefix.
     */
    private val _unviewedTaskCount = MutableStateFlow(0)
    val unviewedTaskCount: StateFlow<Int> = _unviewedTaskCount.asStateFlow()

    /**
     * Zero-based page that holds the last visible task; with 45 visible tasks it is (45 - 1) / 20
     * = 2.
     */
    private var currentPage = 0
    private val pageSize = 20
    /**
     * Full sorted task list. Every read and write takes tasksLock, and callers copy subList views
     * with toList so that a later clear does not reach lists already handed out.
     */
    @Volatile
    private var allTasks: MutableList<Task> = mutableListOf()
    private val tasksLock = Any()

    companion object {
        private const val NANOS_IN_SECOND = 1_000_000_000L

        // Tasks without created_at are ordered by updated_at instead.
        private fun primarySortNanos(task: Task): Long {
            return toEpochNanos(task.created_at ?: task.updated_at)
        }

        private fun toEpochNanos(timestamp: Timestamp?): Long {
            // Long.MIN_VALUE puts tasks with no timestamp last under the descending sort.
            if (timestamp == null) return Long.MIN_VALUE
            // For example, 2 seconds and 500 nanoseconds give 2_000_000_500.
            return timestamp.seconds * NANOS_IN_SECOND + timestamp.nanoseconds
        }

        // 以旧的最后一个可见任务在新列表中的位置为边界；找不到时按总数变化量推算
        internal fun calculateTargetVisibleCount(
            oldVisibleTaskIds: List<String>,
            oldTotalSize: Int,
            newTaskIds: List<String>
        ): VisibleTargetDecision {
            val oldVisibleCount = oldVisibleTaskIds.size
            val newTotalSize = newTaskIds.size
            // With nothing visible there is no boundary, so the target is 0 and the index is -1.
            if (oldVisibleCount <= 0) {
                return VisibleTargetDecision(0, -1)
            }
            // Example: the old visible list ends with task c and the new list is [x, a, b, c,
            // ...], so the index is 3 and the target is 4, which also reveals the new task x.
            val boundaryIndex = newTaskIds.indexOf(oldVisibleTaskIds.last())
            val targetCount = if (boundaryIndex >= 0) {
                boundaryIndex + 1
            } else {
                // Fallback example: old total 50, 20 visible, new total 47 gives 17, so the
                // visible count shrinks by as many tasks as were removed.
                newTotalSize - oldTotalSize + oldVisibleCount
            }
            return VisibleTargetDecision(targetCount.coerceIn(0, newTotalSize), boundaryIndex)
        }

        // Newest first by creation time, then by update time, with task_id as the final
        // tie-breaker so that equal timestamps still get a fixed order.
        internal fun sortTasksForDisplay(tasks: List<Task>): List<Task> {
            return tasks.sortedWith(
                compareByDescending<Task> { primarySortNanos(it) }
                    .thenByDescending { toEpochNanos(it.updated_at) }
                    .thenByDescending { it.task_id }
            )
        }
    }

    private val _userId = MutableStateFlow<String?>(null)
    val userId: StateFlow<String?> = _userId.asStateFlow()

    // 任务监听协程
    private var tasksJob: Job? = null


    init {
        viewModelScope.launch {
            // Firebase calls the listener once when it is registered and again on each sign-in
            // change, so the current user is delivered right away.
            callbackFlow<String?> {
                val listener = FirebaseAuth.AuthStateListener { firebaseAuth ->
                    trySend(firebaseAuth.currentUser?.uid)
                }
                auth.addAuthStateListener(listener)
                // The listener is removed when collection stops, which happens when viewModelScope
                // is cancelled.
                awaitClose { auth.removeAuthStateListener(listener) }
            }
                .collect { uid ->
                    _userId.value = uid
                    if (uid != null) {
                        startTaskObservation()
                    } else {
                        resetToEmptyState()
                    }
                }
        }
    }
    
    /**
     * Publishes the first min(20, size) tasks; hasMore is true only when more than 20 exist.
     */
    private fun loadInitialPage() {
        val (firstPageTasks, hasMore, totalSize) = synchronized(tasksLock) {
            val endIndex = minOf(pageSize, allTasks.size)
            if (endIndex <= 0) {
                Triple(emptyList<Task>(), false, allTasks.size)
            } else {
                // The copy detaches the page from allTasks, which updateTasksWithPagination clears
                // and refills.
                Triple(allTasks.subList(0, endIndex).toList(), allTasks.size > pageSize, allTasks.size)
            }
        }
        
        _tasks.value = firstPageTasks
        _hasMoreTasks.value = hasMore
        DebugFlags.log { "📄 加载首页任务: ${firstPageTasks.size}/$totalSize" }
    }

    /**
     * Publishes the first targetVisibleCount tasks, clamped to the list size, and keeps
     * currentPage in step with that count.
     */
    private fun reloadCurrentPages(targetVisibleCount: Int) {
        val (visibleTasks, hasMore, totalSize) = synchronized(tasksLock) {
            val endIndex = minOf(targetVisibleCount, allTasks.size)
            if (endIndex <= 0) {
                Triple(emptyList<Task>(), false, allTasks.size)
            } else {
                val reloaded = allTasks.subList(0, endIndex).toList()
                currentPage = ((endIndex - 1) / pageSize)
                // hasMore compares against the reloaded count, not the page size.
                Triple(reloaded, allTasks.size > endIndex, allTasks.size)
            }
        }

        _tasks.value = visibleTasks
        _hasMoreTasks.value = hasMore
        DebugFlags.log { "🔄 保持滚动位置重新加载: ${visibleTasks.size}/$totalSize" }
    }

    data class LoadMoreResult(
        val tasks: List<Task>,
        val hasMore: Boolean,
        val totalSize: Int
    )

    data class VisibleTargetDecision(
        val targetCount: Int,
        val boundaryIndex: Int
    )
    
    /**
     * Drops the subscription and clears all state, so a signed-out user sees an empty list with no
     * error or spinner.
     */
    private fun resetToEmptyState() {
        tasksJob?.cancel()
        synchronized(tasksLock) {
            currentPage = 0
            allTasks.clear()
        }
        _hasMoreTasks.value = false
        _unviewedTaskCount.value = 0
        _tasks.value = emptyList()
        _isLoading.value = false
        _error.value = null
    }

    /**
     * Cancels any earlier subscription before clearing, so a late emission from the old user
     * cannot refill allTasks.
     */
    private fun startTaskObservation() {
        tasksJob?.cancel()
        synchronized(tasksLock) {
            currentPage = 0
            allTasks.clear()
        }
        _hasMoreTasks.value = true
        _tasks.value = emptyList()
        _isLoading.value = true

        tasksJob = viewModelScope.launch {
            try {
                // The repository receives the userId flow with nulls filtered out, not a fixed
                // uid.
                taskRepository.getUserTasks(_userId.filterNotNull())
                    .collect { allUserTasks ->
                        DebugFlags.log { "📊 接收到用户所有任务: ${allUserTasks.size}" }

                        // 添加性能监控
                        if (allUserTasks.size > 100) { // 只在用户有大量任务时记录
                            // Status counts are computed only for users with more than 100 tasks.
                            val statusCounts = allUserTasks.groupBy { it.task_info.status }.mapValues { it.value.size }
                            DebugFlags.log { "📈 任务状态分布: $statusCounts" }

                            if (allUserTasks.size > 500) {
                                DebugFlags.warn { "⚠️ 检测到大量任务(${allUserTasks.size})，启用性能优化模式" }
                            }
                        }

                        updateTasksWithPagination(allUserTasks)
                        _isLoading.value = false
                        _error.value = null
                    }
            } catch (e: java.util.concurrent.CancellationException) {
                DebugFlags.log { "任务监听协程已取消" }
            } catch (e: Exception) {
                Log.e("MiraLog", "获取任务列表失败", e)
                _error.value = "获取任务列表失败: ${e.message}"
                _isLoading.value = false
            }
        }
    }

    /**
     * Replaces allTasks with the sorted emission and picks how many tasks to show. The old visible
     * ids and old size must be read before allTasks is overwritten.
     */
    private fun updateTasksWithPagination(newTasks: List<Task>) {
        val sortedTasks = sortTasksForDisplay(newTasks)
        val oldVisibleIds = _tasks.value.map { it.task_id }
        val oldTotalSize = synchronized(tasksLock) { allTasks.size }
        val newTaskIds = sortedTasks.map { it.task_id }

        synchronized(tasksLock) {
            allTasks.clear()
            allTasks.addAll(sortedTasks)
        }

        val unviewedCount = sortedTasks.count { !it.is_viewed }
        _unviewedTaskCount.value = unviewedCount

        // 首次加载时才重置到第一页
        if (oldVisibleIds.isEmpty()) {
            // An empty visible list is treated as the first load and resets paging to the first
            // page.
            synchronized(tasksLock) {
                currentPage = 0
            }
            loadInitialPage()
            return
        }

        // 保持用户滚动位置，重新计算范围
        val visibleCount = oldVisibleIds.size
        // Keeps the user's scroll range by anchoring it to the last task they could see.
        val decision = calculateTargetVisibleCount(oldVisibleIds, oldTotalSize, newTaskIds)
        DebugFlags.log {
            "🔄 实时更新分页: oldVisibleCount=$visibleCount, " +
                    "oldTotal=$oldTotalSize, newTotal=${newTaskIds.size}, " +
                    "boundaryIndex=${decision.boundaryIndex}, targetCount=${decision.targetCount}"
        }

        reloadCurrentPages(decision.targetCount)
    }

    fun clearError() {
        _error.value = null
    }
    
    /**
     * Searches only the visible prefix, so a task that has not been paged in yet returns null.
     */
    fun getTaskById(taskId: String): Task? {
        return _tasks.value.find { it.task_id == taskId }
    }

    fun loadMoreTasks() {
        // Ignores repeated calls while a load is running or after the end has been reached.
        if (_isLoadingMore.value || !_hasMoreTasks.value) {
            DebugFlags.log { "📄 跳过加载更多：isLoading=${_isLoadingMore.value}, hasMore=${_hasMoreTasks.value}" }
            return
        }

        _isLoadingMore.value = true

        viewModelScope.launch {
            try {
                val result = synchronized(tasksLock) {
                    // The next page starts after what is visible now, not at currentPage, so live
                    // reloads that changed the visible count are respected.
                    val startIndex = _tasks.value.size
                    val endIndex = minOf(startIndex + pageSize, allTasks.size)

                    // Null means every task is already visible.
                    if (startIndex >= allTasks.size) {
                        null
                    } else {
                        val pageTasks = allTasks.subList(startIndex, endIndex).toList()
                        val hasMore = endIndex < allTasks.size
                        currentPage = (endIndex - 1) / pageSize
                        LoadMoreResult(
                            tasks = pageTasks,
                            hasMore = hasMore,
                            totalSize = allTasks.size
                        )
                    }
                }

                if (result != null) {
                    // Appends to a copy, so collectors of tasks receive a new list instance.
                    val currentList = _tasks.value.toMutableList()
                    currentList.addAll(result.tasks)

                    // 更新状态
                    _tasks.value = currentList
                    _hasMoreTasks.value = result.hasMore
                    _error.value = null

                    DebugFlags.log { "📄 加载更多任务: +${result.tasks.size}, 总计: ${currentList.size}/${result.totalSize}" }
                } else {
                    _hasMoreTasks.value = false
                    _isLoadingMore.value = false
                    DebugFlags.log { "📄 没有更多任务可加载" }
                }
            } catch (e: Exception) {
                Log.e("MiraLog", "加载更多任务失败", e)
                _error.value = "加载更多任务失败: ${e.message}"
            } finally {
                // Clears the loading flag on every path, including failures.
                _isLoadingMore.value = false
            }
        }
    }
    
    fun markTaskAsViewed(taskId: String) {
        // Runs on the IO dispatcher inside viewModelScope, so it is cancelled if the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            taskRepository.markTaskAsViewed(taskId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the repository subscription explicitly when the ViewModel is cleared.
        tasksJob?.cancel()
        DebugFlags.log { "🧹 TasksViewModel已清理，监听Job已取消" }
    }

    // 手动刷新数据的方法
    fun refreshTasks() {
        // Does nothing while signed out.
        if (_userId.value != null) {
            // 取消当前监听，重新开始
            tasksJob?.cancel()
            _error.value = null
            // Restarting empties the visible list and sets isLoading until the next emission
            // arrives.
            startTaskObservation()
        }
    }
}
