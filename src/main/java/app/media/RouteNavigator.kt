/*
 * Publishes a route through currentRoute only while navigatingFlag is true; otherwise navigate
 * appends it to pendingRoutes. Nothing in this object moves queued routes into currentRoute.
 */
package app.media

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.DebugFlags

/**
 * 路由跳转工具：导航就绪时直接更新当前路由，否则将路由加入待处理队列。
 */
object RouteNavigator {

    @JvmField
    val currentRoute = MutableStateFlow<Any?>(null)
    @JvmField
    val routeFlow = currentRoute.asStateFlow()
    val navigatingFlag = MutableStateFlow(false)

    val navigatingState = navigatingFlag.asStateFlow()
    val pendingRoutes = mutableListOf<Any?>()

    fun navigate(route: Any) {
        DebugFlags.trace { "请求导航: $route" }
        if (navigatingFlag.value) {
            // StateFlow ignores a value equal to the current one, so navigating twice to the same
            // route emits only once.
            currentRoute.value = route
        } else {
            DebugFlags.trace { "导航未就绪，加入待处理队列: $route" }
            pendingRoutes.add(route)
        }
    }

}
