/*
 * Keeps a live Firestore listener on the signed-in user's orders and shows them to the UI one page
 * at a time. The auth-state flow started in init drives everything: a non-null uid restarts the
 * listener, and a null uid tears it down and clears the state. Each snapshot replaces the whole
 * allOrders buffer under ordersLock and resets the visible list to the first page. loadMoreOrders
 * then appends further slices of that buffer, while uiState carries the loading, error and hasMore
 * flags the UI reads.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.zaldavo.goglowai.data.ShopifyOrder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import logging.DebugFlags

/**
 * 订单列表 ViewModel - 使用 Firestore 实时监听
 *
 * - 分页加载：首页显示 20 条，支持"加载更多"
 */
@HiltViewModel
class OrdersViewModel @Inject constructor(
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore
) : ViewModel() {

    companion object {
        /**
         * One value sets both the first-page size and each load-more slice, so with 45 buffered
         * orders the list shows 20, then 40, then 45.
         */
        private const val PAGE_SIZE = 20 // 每页显示的订单数量
        private const val COLLECTION_NAME = "shopify_order"
    }

    // UI 状态
    private val _uiState = MutableStateFlow(OrdersUiState(isLoading = true))
    /**
     * Starts in the loading state so the UI shows a loader until the first auth event is handled.
     */
    val uiState: StateFlow<OrdersUiState> = _uiState.asStateFlow()

    // 当前用户 ID
    private val _userId = MutableStateFlow<String?>(null)
    val userId: StateFlow<String?> = _userId.asStateFlow()

    // 分页相关状态
    private var currentPage = 0
    /**
     * allOrders holds every order from the latest snapshot, not only the shown ones; snapshot
     * callbacks and load-more coroutines both read and change its contents, so every access goes
     * through ordersLock.
     */
    @Volatile
    private var allOrders: MutableList<ShopifyOrder> = mutableListOf()  // 存储所有订单（用于分页）
    /**
     * One lock guards allOrders and currentPage together, so a page index is never paired with a
     * buffer from a different snapshot.
     */
    private val ordersLock = Any()

    // 监听任务
    private var ordersListenerRegistration: ListenerRegistration? = null
    /**
     * The job only covers building the query and registering the listener; live updates keep
     * coming until the registration is removed, which is why every teardown path cancels both.
     */
    private var ordersListenerJob: Job? = null

    init {
        // 监听 Firebase Auth 状态变化
        // 🔒 使用 viewModelScope 监听用户 ID（自动取消）
        viewModelScope.launch {
            // callbackFlow turns the callback-based AuthStateListener into a flow; Firebase calls
            // the listener once on registration, so the current user is emitted right away.
            callbackFlow<String?> {
                val listener = FirebaseAuth.AuthStateListener { firebaseAuth ->
                    trySend(firebaseAuth.currentUser?.uid)
                }
                auth.addAuthStateListener(listener)
                // Runs when viewModelScope is cancelled in onCleared, detaching the listener so it
                // does not outlive the ViewModel.
                awaitClose { auth.removeAuthStateListener(listener) }
            }.collect { id ->
                _userId.value = id
                // Every uid emission, even a repeat of the same uid, restarts observation from
                // scratch.
                if (id != null) {
                    startOrdersObservation(id)
                } else {
                    resetToEmptyState()
                }
            }
        }
    }

    /**
     * 分页加载订单
     * - 从所有订单中提取当前页的数据
     * - 首页显示前 PAGE_SIZE 条
     */
    private fun loadInitialPage() {
        // 🔒 使用锁同步访问 allOrders
        val (pageOrders, hasMore, totalSize) = synchronized(ordersLock) {
            // Clamps to the buffer size: 7 orders give endIndex 7, and 45 orders give 20.
            val endIndex = minOf(PAGE_SIZE, allOrders.size)
            // toList copies the slice, so the UI never holds a view into allOrders, which the next
            // snapshot clears.
            val orders = if (endIndex > 0) allOrders.subList(0, endIndex).toList() else emptyList()
            // True only when the buffer is strictly larger than a page, so exactly 20 orders gives
            // hasMore false.
            val more = allOrders.size > PAGE_SIZE
            Triple(orders, more, allOrders.size)
        }

        // Replaces the displayed list wholesale, so pages appended by loadMoreOrders are dropped
        // whenever a new snapshot arrives.
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            orders = pageOrders,
            hasMore = hasMore,
            error = null
        )

        DebugFlags.debug { "📄 加载首页订单: ${pageOrders.size}/$totalSize" }
    }

    /**
     * 清空状态（内部调用）
     */
    private fun resetToEmptyState() {
        // Resets to a default OrdersUiState with no loading flag, because with no user there is
        // nothing to wait for.
        ordersListenerJob?.cancel()
        ordersListenerRegistration?.remove()
        _uiState.value = OrdersUiState()
    }

    /**
     * 获取订单列表 - 使用 Firestore 监听器获取实时更新
     */
    private fun startOrdersObservation(uid: String) {
        // 取消之前的监听
        ordersListenerJob?.cancel()
        // The old listener is removed before the new one is registered, so snapshots for a
        // previous user cannot overwrite the new user's state.
        ordersListenerRegistration?.remove()

        // 重置分页状态
        synchronized(ordersLock) {
            currentPage = 0
            allOrders.clear()
        }

        _uiState.value = OrdersUiState(isLoading = true)

        // 🔥 查询条件：只查询相关状态的订单
        // - pending_payment: 待支付
        // - payment_success: 支付成功
        // - completed: 已完成
        val relevantStages = listOf("pending_payment", "payment_success", "completed")

        // addSnapshotListener returns at once, so this coroutine only covers setup; the catch
        // blocks see errors thrown while building the query, while query failures arrive later
        // through the listener's error parameter.
        ordersListenerJob = viewModelScope.launch {
            try {
                // Equality on user_id, whereIn on order_stage and ordering by updated_at need a
                // matching Firestore composite index; when it is missing, the failure arrives as
                // the listener error.
                val ordersRef = firestore.collection(COLLECTION_NAME)
                    .whereEqualTo("user_id", uid)
                    .whereIn("order_stage", relevantStages)
                    .orderBy("updated_at", Query.Direction.DESCENDING)

                // 实时监听
                ordersListenerRegistration = ordersRef.addSnapshotListener { snapshot, error ->
                    if (error != null) {
                        // The error path keeps the orders already on screen and only sets the
                        // error message.
                        Log.e("MiraLog", "监听订单列表失败", error)
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            error = "获取订单列表失败: ${error.message}"
                        )
                        return@addSnapshotListener
                    }

                    // Each snapshot carries the full result set rather than changes, so the whole
                    // list is rebuilt every time.
                    if (snapshot != null) {
                        val orders = mutableListOf<ShopifyOrder>()
                        // Documents that fromFirestore cannot turn into an order are skipped, so
                        // the count can be lower than the snapshot's document count.
                        snapshot.documents.forEach { doc ->
                            ShopifyOrder.fromFirestore(doc)?.let { order ->
                                orders.add(order)
                            }
                        }

                        // 🔍 调试：记录加载的订单数量和状态分布
                        DebugFlags.debug { "📦 接收到订单数据: ${orders.size}" }
                        // These thresholds only change logging; loading and paging behave the same
                        // at any size.
                        if (orders.size > 100) {
                            val stageDistribution = orders.groupBy { it.order_stage }.mapValues { it.value.size }
                            DebugFlags.debug { "📈 订单状态分布: $stageDistribution" }
                            if (orders.size > 500) {
                                DebugFlags.warn { "⚠️ 检测到大量订单(${orders.size})，启用性能优化模式" }
                            }
                        }

                        // 存储所有订单，并只显示首页
                        updateOrdersWithPagination(orders)
                    }
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                DebugFlags.debug { "订单监听协程已取消" }
            } catch (e: Exception) {
                Log.e("MiraLog", "获取订单列表失败", e)
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "获取订单列表失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 更新订单并应用分页
     * - 清空之前的 allOrders
     * - 存储所有新订单
     * - 显示首页的前 PAGE_SIZE 条
     */
    private fun updateOrdersWithPagination(orders: List<ShopifyOrder>) {
        // clear and addAll happen under one lock, so a concurrent load-more never sees a
        // half-filled buffer.
        synchronized(ordersLock) {
            allOrders.clear()
            allOrders.addAll(orders)  // 存储所有订单
            currentPage = 0  // 重置到第一页
        }
        // Called after the lock is released; loadInitialPage takes the lock again to read the
        // first page.
        loadInitialPage()  // 加载首页显示
    }

    /**
     * 清除错误
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * 根据订单 ID 获取订单（从已加载的订单中查找）
     */
    fun getOrderById(orderId: String): ShopifyOrder? {
        // Searches only the orders already displayed, so an order still waiting in allOrders
        // beyond the loaded pages returns null.
        return _uiState.value.orders.find { it.order_id == orderId }
    }

    /**
     * 根据任务 ID 获取订单（从已加载的订单中查找）
     */
    fun getOrderByTaskId(taskId: String): ShopifyOrder? {
        return _uiState.value.orders.find { it.task_id == taskId }
    }

    /**
     * 加载更多订单
     * - 从 allOrders 中提取下一页数据
     * - 更新 UI 状态
     */
    fun loadMoreOrders() {
        val currentState = _uiState.value

        // isLoadingMore is set synchronously before the coroutine launches, so a second quick call
        // is skipped here.
        if (currentState.isLoadingMore || !currentState.hasMore) {
            DebugFlags.debug { "📄 跳过加载更多：isLoading=${currentState.isLoadingMore}, hasMore=${currentState.hasMore}" }
            return
        }

        _uiState.value = currentState.copy(isLoadingMore = true)

        viewModelScope.launch {
            try {
                // 🔒 使用锁同步访问分页数据
                val result: LoadMoreResult? = synchronized(ordersLock) {
                    // With currentPage 0 and 45 orders: nextPage 1, startIndex 20, endIndex 40,
                    // hasMore true; the next call gives startIndex 40, endIndex 45, hasMore false.
                    val nextPage = currentPage + 1
                    val startIndex = nextPage * PAGE_SIZE
                    val endIndex = minOf(startIndex + PAGE_SIZE, allOrders.size)

                    // This can happen when a newer snapshot shrank the buffer below the next
                    // page's start index.
                    if (startIndex >= allOrders.size) {
                        // 没有更多数据
                        null
                    } else {
                        val orders = allOrders.subList(startIndex, endIndex).toList()
                        val hasMore = endIndex < allOrders.size
                        // The page index advances only when a slice is actually returned.
                        currentPage = nextPage
                        LoadMoreResult(orders, hasMore, allOrders.size)
                    }
                }

                if (result == null) {
                    _uiState.value = _uiState.value.copy(
                        isLoadingMore = false,
                        hasMore = false
                    )
                    DebugFlags.debug { "📄 没有更多订单可加载" }
                    return@launch
                }

                val (nextPageOrders, hasMoreOrders, totalSize) = result

                // Appends to the list currently shown rather than rebuilding it from allOrders,
                // relying on the displayed list matching pages 0 through currentPage.
                val updatedOrders = _uiState.value.orders.toMutableList().apply {
                    addAll(nextPageOrders)
                }

                _uiState.value = _uiState.value.copy(
                    isLoadingMore = false,
                    orders = updatedOrders,
                    hasMore = hasMoreOrders,
                    error = null
                )

                DebugFlags.debug { "📄 加载更多订单: +${nextPageOrders.size}, 总计: ${updatedOrders.size}/$totalSize" }
            } catch (e: Exception) {
                Log.e("MiraLog", "加载更多订单失败", e)
                _uiState.value = _uiState.value.copy(
                    isLoadingMore = false,
                    error = "加载更多订单失败: ${e.message}"
                )
            }
        }
    }

    /**
     * 清理
     */
    override fun onCleared() {
        super.onCleared()
        ordersListenerJob?.cancel()
        ordersListenerRegistration?.remove()
        DebugFlags.debug { "🧹 OrdersViewModel 已清理，监听已取消" }
    }

    // 下一页的数据：新增订单、是否还有更多、订单总数
    data class LoadMoreResult(
        val orders: List<ShopifyOrder>,
        val hasMore: Boolean,
        val totalSize: Int
    )

    /**
     * 刷新订单列表
     */
    fun refreshOrders() {
        /**
         * Does nothing when no user is signed in.
         */
        val uid = _userId.value ?: return
        ordersListenerJob?.cancel()
        ordersListenerRegistration?.remove()
        _uiState.value = _uiState.value.copy(error = null)
        startOrdersObservation(uid)
    }
}
