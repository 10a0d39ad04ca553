/*
 * Shows the splash screen, sets up the window, starts ad setup off the main thread and hands the
 * Compose tree to a shared theme lambda. Each incoming intent, at launch through onCreate or later
 * through onNewIntent, passes through three handlers: push-notification extras, email sign-in
 * links in the data URI, and path-based deep links. Each handler ends in a RouteNavigator.navigate
 * call or a sign-in call. Lifecycle callbacks run a billing message check on every resume. They
 * also register a screen-capture listener in onStart and remove it in onStop, sharing one stored
 * listener and one flag.
 */
package com.zaldavo.goglowai

import app.analytics2.AnalyticsManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.di.ComposableLambdas
import app.di.MobileAdsInitializer
import app.di.PlayBillingMessageCoroutine
import app.di.ScreenCaptureListener
import app.subscription.PlayBillingInAppMessageManager
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.TaskStatus
import com.zaldavo.goglowai.navigation.Category
import com.zaldavo.goglowai.navigation.FullScreenImage
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.navigation.TaskFailure
import com.zaldavo.goglowai.navigation.TemplateDetail
import com.zaldavo.goglowai.navigation.UninstallRetention
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeepLinkManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.DebugFlags
import app.media.RouteNavigator
import systembars.WindowConfigurator

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var playBillingInAppMessageManager: PlayBillingInAppMessageManager

    /**
     * The listener is kept so the same instance registered in onStart can be passed to unregister
     * in onStop.
     */
    private var screenCaptureCallback: ScreenCaptureListener? = null
    /**
     * True only between a successful register and a successful unregister, so onStart never
     * registers twice and onStop only unregisters a registered listener.
     */
    private var isScreenCaptureRegistered = false

    val viewModel: SubscriptionViewModel by viewModels()

    private val userViewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // 安装 Splash Screen（必须在 super.onCreate 之前调用）
        val splashScreen = installSplashScreen()

        // 全面屏
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowConfigurator.configure(window)
        }

        // Ad setup runs on the IO dispatcher, away from the main thread, and is tied to the
        // activity's lifecycle scope.
        lifecycleScope.launch(Dispatchers.IO) {
            MobileAdsInitializer(this@MainActivity).run()
        }

        // The condition is always false, so the splash screen is released as soon as the first
        // frame is drawn.
        splashScreen.setKeepOnScreenCondition { false }

        // 在 lifecycleScope 中处理 deep link
        lifecycleScope.launch {
            // DeepLinkManager receives the same intent independently of routeDeepLink below, so
            // both may act on one URI.
            deepLinkManager.handleDirectDeepLink(intent)
        }

        // 启动 Compose UI
        setContent(content = ComposableLambdas.theme)
        // Only on a fresh start; a recreated activity would otherwise replay the same intent and
        // navigate a second time. Email links are handled in both cases, guarded instead by
        // removal of the stored pending email.
        if (savedInstanceState == null) {
            routeDeepLink(intent)
            handleNotificationIntent(intent)
        }
        handleEmailLinkIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the activity's stored intent so later reads of intent see this one rather than
        // the launch intent.
        setIntent(intent)

        lifecycleScope.launch {
            deepLinkManager.handleDirectDeepLink(intent)
        }

        // 处理推送通知点击
        handleNotificationIntent(intent)
        // 处理邮件链接
        handleEmailLinkIntent(intent)
        // 处理 deep link
        routeDeepLink(intent)
    }

    /**
     * 处理推送通知的 Intent
     */
    private fun handleNotificationIntent(intent: Intent?) {
        if (intent != null) {
            // Each extra is read as a string, so a non-string extra is logged as null.
            intent.extras?.keySet()?.forEach { key ->
                Log.e("MiraLog", "Intent extra: $key = ${intent.getStringExtra(key)}")
            }
        }

        val categoryId = intent?.getStringExtra("category_id")
        val templateId = intent?.getStringExtra("template_id")
        val vip = intent?.getStringExtra("vip")
        // Both key spellings are accepted; the snake_case one wins when both are present.
        val taskId = intent?.getStringExtra("task_id") ?: intent?.getStringExtra("taskId")
        val status = intent?.getStringExtra("status")
        val activityType = intent?.getStringExtra("type")
        // The title falls back from "title" to "notification_title" to the task id, and finally to
        // an empty string.
        val notificationTitle = intent?.getStringExtra("title") ?: intent?.getStringExtra("notification_title") ?: taskId.orEmpty()

        // Any one of these keys marks the intent as a push click; a status without any of them is
        // not tracked or routed.
        val hasPushExtras = taskId != null || categoryId != null || templateId != null || vip != null || activityType != null

        if (hasPushExtras) {
            // A null or empty status, or one that is neither completed nor an error, is tracked as
            // an operational notification.
            val notificationType = when {
                status.isNullOrEmpty() -> "运营通知"
                TaskStatus.isCompletedStatus(status) -> "制作完成"
                TaskStatus.isErrorNotificationStatus(status) -> "制作失败"
                else -> "运营通知"
            }
            analyticsManager.trackEvent(
                "notification_click", mapOf(
                    "notification_type" to notificationType,
                    "notification_title" to notificationTitle
                )
            )
        }

        // Routing follows a fixed priority: task (needs both id and status), then category,
        // template, vip and type, and only the first match navigates. For example, task_id "t1"
        // with a completed status opens FullScreenImage("t1"), while any status that is not
        // completed opens TaskFailure.
        if (taskId != null && status != null) {
            if (TaskStatus.isErrorNotificationStatus(status))
                RouteNavigator.navigate(TaskFailure(taskId))
            else if (TaskStatus.isCompletedStatus(status))
                RouteNavigator.navigate(FullScreenImage(taskId))
            else RouteNavigator.navigate(TaskFailure(taskId))
        } else if (categoryId != null) {
            RouteNavigator.navigate(Category(categoryId))
        } else if (templateId != null) {
            RouteNavigator.navigate(TemplateDetail(templateId = templateId))
        } else if (vip != null) {
            RouteNavigator.navigate(Paywall(fromPage = "推送"))
        } else if (activityType != null) {
            // Other type values are still tracked above but navigate nowhere.
            when (activityType) {
                "subscription_expired" -> RouteNavigator.navigate(Paywall())
                "new_template" -> RouteNavigator.navigate(Main())
            }
        }
    }

    private fun handleEmailLinkIntent(intent: Intent?) {
        val dataString = intent?.data?.toString()
        // Both markers must appear; routeDeepLink skips any URI containing "emailSignIn", so this
        // is the only handler that acts on these links.
        if (dataString?.contains("app-links.example") == true && dataString.contains("emailSignIn")) {
            // The sign-in starts one second later on the main looper, inside lifecycleScope, so
            // its body does not run if the activity has already been destroyed.
            Handler(Looper.getMainLooper()).postDelayed({
                lifecycleScope.launch {
                    // The pending email must be saved before the link is opened; if it is missing
                    // or empty, the link is ignored.
                    val sharedPref = getSharedPreferences("email_link_auth", MODE_PRIVATE)
                    val pendingEmail = sharedPref.getString("pending_email", "")

                    // A missing or empty pending email skips the sign-in.
                    if (!pendingEmail.isNullOrEmpty()) {
                        // 不输出邮箱和登录链接
                        println("📧 检测到邮件链接登录")
                        userViewModel.handleEmailLinkSignIn(pendingEmail, dataString)
                        // Removing the email after hand-off means opening the same link again does
                        // not repeat the sign-in.
                        sharedPref.edit().remove("pending_email").apply()
                    }
                }
            }, 1000)
        }
    }

    companion object {
        @Volatile var lastDeepLinkTime = 0L

        @Volatile var pendingDeepLink: String? = null

        /**
         * 处理 deep links（如 /template?id=xxx、/task?id=xxx 等）
         * 与 handleNotificationIntent 互补：后者处理推送通知 extras，此处处理 intent.data URI
         */
        private fun routeDeepLink(intent: android.content.Intent?) {
            // An intent without a data URI leaves routing to the other handlers.
            val uri = intent?.data ?: return
            val uriStr = uri.toString()

            if (uriStr.contains("emailSignIn")) return

            DebugFlags.log { "Deep link received: $uri" }

            // Only the path is matched, so scheme and host play no part here. For example, a URI
            // with path "/template" and query id=42 opens TemplateDetail(templateId = "42").
            val path = uri.path

            when (path) {
                "/task" -> {
                    // A missing id on task, template or category links ends routing without
                    // navigating.
                    val taskId = uri.getQueryParameter("id") ?: return
                    RouteNavigator.navigate(FullScreenImage(taskId))
                }
                "/template" -> {
                    val templateId = uri.getQueryParameter("id") ?: return
                    RouteNavigator.navigate(TemplateDetail(templateId = templateId))
                }
                "/category" -> {
                    val categoryId = uri.getQueryParameter("id") ?: return
                    RouteNavigator.navigate(Category(categoryId = categoryId))
                }
                "/paywall" -> {
                    // A paywall link without "from" is attributed to "deeplink".
                    val source = uri.getQueryParameter("from") ?: "deeplink"
                    RouteNavigator.navigate(Paywall(fromPage = source))
                }
                "/retention" -> RouteNavigator.navigate(UninstallRetention)
                "/home" -> RouteNavigator.navigate(Main())
                "/" -> RouteNavigator.navigate(Main())
                else -> DebugFlags.logFallback { "Unknown deep link: $uri" }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the billing message check repeats each time the activity
        // returns to the foreground.
        lifecycleScope.launch {
            PlayBillingMessageCoroutine(this@MainActivity).run()
        }
    }

    override fun onStart() {
        super.onStart()

        // 注册截屏回调（Android 14+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            && !isScreenCaptureRegistered) {
            // A registration failure is logged instead of crashing onStart; the flag stays false,
            // so the next onStart retries with the cached listener.
            runCatching {
                val callback = screenCaptureCallback
                    ?: ScreenCaptureListener(this).also { screenCaptureCallback = it }
                registerScreenCaptureCallback(mainExecutor, callback)
                isScreenCaptureRegistered = true
                DebugFlags.log { "Screen capture callback registered" }
            }.onFailure { e ->
                Log.e("MiraLog", "Failed to register screen capture callback", e)
            }
        }
    }

    override fun onStop() {
        // 取消注册截屏回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            && isScreenCaptureRegistered) {
            screenCaptureCallback?.let { callback ->
                runCatching {
                    unregisterScreenCaptureCallback(callback)
                    isScreenCaptureRegistered = false
                    DebugFlags.log { "Screen capture callback unregistered" }
                }.onFailure { e ->
                    Log.e("MiraLog", "Failed to unregister screen capture callback", e)
                }
            }
        }

        // The parent onStop runs only after the listener has been removed.
        super.onStop()
    }
}
