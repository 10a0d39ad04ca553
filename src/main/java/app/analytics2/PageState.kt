/*
 * Volatile holder of the current page name and route, shared across threads.
 */
package app.analytics2

/**
 * 全局页面状态缓存
 */
internal object PageState {
    @Volatile var currentPageName: String? = null
    @Volatile var currentRoute: String? = null
}
