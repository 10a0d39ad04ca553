/*
 * Starts the app process and holds app-wide objects. onCreate sets the static instance, runs
 * DataStore recovery and sets up Firebase before super.onCreate() injects the repositories.
 * Secondary processes stop there. The main process goes on to App Check, RevenueCat, AppsFlyer,
 * remote config, the sensitive-word listener and a deferred deep link fetch on applicationScope.
 * RevenueCat is keyed to the signed-in Firebase user, and AppsFlyer's id goes to the same
 * subscription repository. The class also supplies Coil's image loader and copies attribution data
 * into analytics user properties.
 */
package com.zaldavo.goglowai

import android.app.ActivityManager
import android.app.Application
import android.os.Build
import android.os.Process
import app.analytics2.AnalyticsManager
import app.config.AppCheckInitializer
import app.config.RemoteConfigRepository
import app.di.AppsFlyerListener
import app.di.HiltMiraApplication
import app.di.fetchFacebookDeepLinkCoroutine
import app.media.DataStoreRecovery
import app.media.VideoThumbnailFetcher
import app.subscription.AnonymousConfigLogger
import app.subscription.InitializeLambda
import app.subscription.PromotionDataLogger
import app.subscription.RevenueCatService
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.zaldavo.goglowai.data.SensitiveWordRepository
import dagger.hilt.android.HiltAndroidApp
import deeplink.DeepLinkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.DebugFlags

/**
 * 应用入口：初始化 Firebase、App Check、RevenueCat、AppsFlyer 与远程配置，并持有全局单例。
 * 依赖由 HiltMiraApplication 在 super.onCreate() 中注入。
 */
@HiltAndroidApp
class MiraApplication : HiltMiraApplication(), ImageLoaderFactory {

    /** 应用级协程作用域，随进程存在，onTerminate 时取消。 */
    @JvmField
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * These are filled during super.onCreate(), as the class comment says, so reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var subscriptionRepository: RevenueCatService
    lateinit var analyticsManager: AnalyticsManager
    lateinit var deepLinkManager: DeepLinkManager
    lateinit var sensitiveWordRepository: SensitiveWordRepository
    lateinit var remoteConfigRepository: RemoteConfigRepository

    val remoteConfigManager: RemoteConfigRepository
        get() = remoteConfigRepository

    /**
     * The property above already compiles to getRemoteConfigManager(), so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("remoteConfigManager")
    fun getRemoteConfigManager(): RemoteConfigRepository = remoteConfigRepository

    override fun onCreate() {
        DebugFlags.appContext = applicationContext
        instance = this
        // Corrupt DataStore files are removed before any DataStore is opened by the injected singletons.
        val recoveredFiles = DataStoreRecovery.findDeletedFiles(this)
        // Runs before super.onCreate(), so the default FirebaseApp already exists when the
        // dependencies are injected.
        initFirebase()
        super.onCreate()

        // Every process of the app runs onCreate. Non-main processes still get injection, but skip
        // the SDKs, listeners and fetches below.
        if (getCurrentProcessName() != packageName) {
            DebugFlags.log { "GoGlow应用初始化完成（子进程: ${getCurrentProcessName()}）" }
            return
        }
        AppCheckInitializer.initialize(this)
        // Recovery is reported only here, in the main process and after Firebase is set up. A
        // Crashlytics failure is logged and does not stop startup.
        if (recoveredFiles.isNotEmpty()) {
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                recoveredFiles.forEach { crashlytics.log("DataStore recovered: ${it.name} (${it.sizeBytes} B, ${it.cause})") }
            } catch (e: Exception) {
                DebugFlags.w("MiraLog", e) { "Failed to report DataStore recovery to Crashlytics" }
            }
        }
        // RevenueCat is configured before AppsFlyer, so Purchases is set up and the repository is
        // marked initialized before initAppsFlyer passes it the AppsFlyer id.
        initRevenueCat()
        initAppsFlyer()
        remoteConfigRepository.fetchRemoteConfig()
        sensitiveWordRepository.startListening()
        // The catch matters because, under a SupervisorJob, a failing child does not cancel its
        // siblings but still sends its exception to the default handler.
        applicationScope.launch {
            try {
                fetchFacebookDeepLinkCoroutine(this@MiraApplication)
            } catch (e: Exception) {
                DebugFlags.w("MiraLog", e) { "Facebook deferred deep link fetch failed" }
            }
        }
        DebugFlags.log(PromotionDataLogger(1))
    }

    override fun onTerminate() {
        DebugFlags.log { "GoGlow应用终止，释放资源" }
        sensitiveWordRepository.stopListening()
        // Cancelling the scope also cancels any deep link fetch or subscription initialization
        // still running on it.
        applicationScope.cancel()
        super.onTerminate()
    }

    private fun initFirebase() {
        try {
            // Initialization is skipped when an app already exists, because initializing the
            // default FirebaseApp twice throws. The storage bucket is built from the project id,
            // e.g. "demo" gives "demo.appspot.com".
            if (FirebaseApp.getApps(this).isEmpty()) {
                val options = FirebaseOptions.Builder()
                    .setProjectId(FIREBASE_PROJECT_ID)
                    .setApplicationId(FIREBASE_APP_ID)
                    .setApiKey(FIREBASE_API_KEY)
                    .setStorageBucket("$FIREBASE_PROJECT_ID.appspot.com")
                    .build()
                FirebaseApp.initializeApp(this, options)
            }
        } catch (e: Exception) {
            DebugFlags.e("MiraLog", e) { "Firebase initialization failed in main process: ${e.message}" }
        }
    }

    /** RevenueCat 以当前 Firebase 用户为 app user id；未登录时匿名配置。 */
    private fun initRevenueCat() {
        val builder = PurchasesConfiguration.Builder(this, REVENUECAT_API_KEY)
        // With no signed-in user, Purchases is configured without an app user id, and the
        // initialization launch below is skipped.
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        if (uid != null) builder.appUserID(uid) else DebugFlags.log(AnonymousConfigLogger(0))
        Purchases.configure(builder.build())
        // This is set synchronously, right after configure. The uid-specific work below runs
        // later, on the Default dispatcher.
        subscriptionRepository.initialized = true
        if (uid != null) applicationScope.launch(block = InitializeLambda(subscriptionRepository, uid))
    }

    private fun initAppsFlyer() {
        try {
            val appsFlyer = AppsFlyerLib.getInstance()
            appsFlyer.init(APPSFLYER_DEV_KEY, AppsFlyerListener(this), this)
            DebugFlags.log { "AppsFlyer SDK 初始化完成" }
            appsFlyer.start(this, APPSFLYER_DEV_KEY, object : AppsFlyerRequestListener {
                override fun onSuccess() {
                    DebugFlags.log { "AppsFlyer SDK 启动成功" }
                }

                override fun onError(code: Int, message: String) {
                    DebugFlags.w("AppsFlyer") { "AppsFlyer SDK start failed: $code $message" }
                }
            })
            // The id is read after start, inside the try, so an SDK failure also skips handing it
            // to the repository.
            subscriptionRepository.setAppsFlyerId(appsFlyer.getAppsFlyerUID(this))
        } catch (e: Throwable) {
            // Throwable, as for the ads SDK: an SDK failure (also a linkage error) is logged and never stops the start.
            DebugFlags.e("AppsFlyer", e) { "AppsFlyer SDK initialization failed" }
        }
    }

    /**
     * On API 28+ the platform reports the process name directly. Older versions search the running
     * processes for this pid. Any unresolved name falls back to packageName, so the process is
     * then treated as the main one.
     */
    fun getCurrentProcessName(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName() ?: packageName
        }
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        return activityManager.runningAppProcesses
            ?.firstOrNull { it.pid == Process.myPid() }
            ?.processName ?: packageName
    }

    /**
     * Coil builds its shared loader from this. The thumbnail factory is registered for Any, so it
     * is offered every data type. The disk cache is capped at 2% of free space within Coil's
     * bounds, e.g. 200 MB when 10 GB are free.
     */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this)
            .components { add(VideoThumbnailFetcher.ThumbnailFactory(), Any::class.java) }
            .diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.02)
                    .build()
            }
            .build()

    companion object {
        // Placeholders: no project configuration is checked in.
        private const val FIREBASE_PROJECT_ID = "goglowai-placeholder"
        private const val FIREBASE_APP_ID = "1:000000000000:android:0000000000000000"
        private const val FIREBASE_API_KEY = "placeholder-api-key"
        private const val REVENUECAT_API_KEY = "placeholder-revenuecat-key"
        private const val APPSFLYER_DEV_KEY = "placeholder-appsflyer-key"

        // This is set on the first line of onCreate. It can be read from anywhere afterwards, but
        // throws if read before that.
        lateinit var instance: MiraApplication
            private set

        // The lateinit property's getter already compiles to getInstance(), so this function takes
        // a different JVM name.
        @JvmName("getInstance2")
        fun getInstance(): MiraApplication = instance

        /** 把 AppsFlyer 归因数据写成用户属性。 */
        @JvmStatic
        fun handleAttribution(application: MiraApplication, data: Map<String, *>?) {
            if (data == null) {
                DebugFlags.w { "Attribution data is null, cannot set user properties." }
                return
            }
            // Only these three keys are copied, and each value is stringified. A missing or null
            // value is skipped, e.g. {campaign=null, media_source=x} sets only media_source.
            for (key in listOf("af_status", "media_source", "campaign")) {
                data[key]?.let { application.analyticsManager.setUserProperty(key, it.toString()) }
            }
        }
    }
}
