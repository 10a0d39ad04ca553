/*
 * Reports a screen_shot analytics event each time Android signals a screen capture on the
 * activity, labelled with a page token derived from PageState. Two detail-page routes take
 * priority over the page name. Otherwise a cleaned page name is used, then a label chosen by route
 * prefix, then an unknown-page label. A lock on the MainActivity class guards two of its static
 * fields and suppresses repeats of the same token within 1200 ms.
 */
package app.di

import android.app.Activity
import android.os.SystemClock

import app.analytics2.PageState
import app.analytics2.ScreenshotPageContext

import com.zaldavo.goglowai.MainActivity

import logging.DebugFlags

class ScreenCaptureListener(val activity: MainActivity) : Activity.ScreenCaptureCallback {

    override fun onScreenCaptured() {
        val route = PageState.currentRoute
        val rawRouteName = PageState.currentPageName
        val pageContext = ScreenshotPageContext(lastRoute = route, lastPageShowName = rawRouteName)

        // The route checks are case-insensitive prefix matches, so "fullscreenimage/42" also
        // matches; a null route skips both branches.
        val resolvedToken = when {
            route?.startsWith("FullScreenImage", ignoreCase = true) == true -> "作品详情页"
            route?.startsWith("TemplateDetail", ignoreCase = true) == true -> "模板详情页"
            else -> {
                // A name that is empty after trimming becomes null. Three known names are mapped
                // to fixed labels, and any other name is kept unchanged.
                val sanitizedName = rawRouteName
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { name ->
                        when {
                            name == "账户页-作品" || name == "账户-作品" -> "账户-作品"
                            name.equals("Account - User", ignoreCase = true) -> "账户-用户"
                            name.equals("AI studio", ignoreCase = true) -> "AI 工作室"
                            else -> name
                        }
                    }
                when {
                    sanitizedName != null && sanitizedName.isNotBlank() -> sanitizedName
                    // The route is used only when no usable name exists; a null or blank route
                    // goes straight to the unknown label.
                    route.isNullOrBlank() -> "未知页面"
                    route?.startsWith("Splash", ignoreCase = true) == true -> "启动页"
                    route?.startsWith("Main", ignoreCase = true) == true -> "首页"
                    route?.startsWith("Category", ignoreCase = true) == true -> "分类详情"
                    route?.startsWith("TaskResult", ignoreCase = true) == true -> "生成结果页"
                    route?.startsWith("TaskFailure", ignoreCase = true) == true -> "生成失败页"
                    route?.startsWith("Paywall", ignoreCase = true) == true -> "会员购买页"
                    route?.startsWith("Settings", ignoreCase = true) == true -> "账户页-用户页-账号设置"
                    route?.startsWith("Onboarding", ignoreCase = true) == true -> "引导页"
                    else -> "未知页面"
                }
            }
        }

        // 同一页面 1200ms 内的重复截图只记录日志，不上报事件
        val now = SystemClock.elapsedRealtime()
        // Skipped captures leave the stored time unchanged, so the window counts from the last
        // emitted capture. For the same token at 1000, 2100 and 2300 ms, the capture at 1000
        // emits, 2100 is dropped (1100 ≤ 1200) and 2300 emits (1300 > 1200).
        val shouldEmit = synchronized(MainActivity::class.java) {
            val isDuplicate = MainActivity.pendingDeepLink == resolvedToken &&
                now - MainActivity.lastDeepLinkTime <= 1200L
            if (isDuplicate) {
                false
            } else {
                MainActivity.pendingDeepLink = resolvedToken
                MainActivity.lastDeepLinkTime = now
                true
            }
        }
        // Duplicates stop here, so they reach neither the analytics event nor the info log.
        if (!shouldEmit) {
            DebugFlags.debug(IgnoredDuplicateScreenShotLog(resolvedToken, pageContext))
            return
        }

        activity.analyticsManager.trackEvent(
            eventName = "screen_shot",
            parameters = mapOf("page" to resolvedToken),
        )

        DebugFlags.info(ScreenShotDetectedLog(resolvedToken, pageContext))
    }
}
