/*
 * Shows a background image with a one-shot Lottie animation on top and, once the animation's
 * progress reaches 1, chooses the first real screen. If RouteNavigator reports navigation as ready
 * and already holds a pending route, the splash does nothing and leaves routing to that route.
 * Otherwise, a first launch goes to onboarding, or straight to the paywall when the remote guide
 * type normalizes to "none". Later launches read a per-user membership cache from
 * SharedPreferences: a fresh free entry leads to the paywall, and every other case leads to Main.
 * The chosen navigation removes Splash from the back stack.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.firebase.auth.FirebaseAuth
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.navigation.Onboarding
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.navigation.Splash
import guide.GuideType
import logging.DebugFlags
import membership.CacheMiss
import membership.CachedFree
import membership.CachedPremium
import app.auth.MembershipCache
import app.media.RouteNavigator

/**
 * 启动页组件，用于展示应用启动时的加载动画，并处理初始的路由跳转。
 * 
 * 该组件使用 Lottie 动画展示启动动画，并根据用户状态和首次启动情况自动跳转到对应页面。
 * 
 * @param navController 导航控制器，用于处理页面跳转。
 */
@Composable
fun SplashScreen(
    navController: NavHostController
) {
    val context = LocalContext.current
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.mira_lazyload))
    // In this code the cache object is used only for its context, and the membership_cache
    // preferences are read directly from that context.
    val membershipCacheManager = remember(context) { MembershipCache(context.applicationContext) }
    val remoteConfigManager = remember { MiraApplication.getInstance().getRemoteConfigManager() }
    val analyticsManager = remember { MiraApplication.getInstance().analyticsManager }
    
    // 页面展示埋点
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the event is sent once each time the splash enters composition.
        analyticsManager.trackEvent("page_show", mapOf("page" to "启动页"))
    }
    
    // Both flows are collected with lifecycle awareness, so a change to either value restarts the
    // effect below with the new keys.
    val pendingRoute by RouteNavigator.routeFlow.collectAsStateWithLifecycle()
    val isNavigationReady by RouteNavigator.navigatingState.collectAsStateWithLifecycle()
    // With iterations set to 1, progress rises to 1f and then stays there.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = true,
        iterations = 1
    )
    
    // Progress changes every frame, so this effect restarts often, but it only acts once progress
    // equals 1f.
    LaunchedEffect(progress, pendingRoute, isNavigationReady) {
        // 等待动画播放完成
        if (progress == 1f) {
            // Both conditions must hold. A pending route that arrives while navigation is not
            // ready still falls through to the normal flow.
            if (isNavigationReady && pendingRoute != null) {
                // 已有待导航路由：跳过正常导航流程
                DebugFlags.log { "SplashScreen: 检测到待导航路由，跳过正常导航流程: $pendingRoute" }
            } else {
                val sharedPref = context.getSharedPreferences("app_prefs", android.content.Context.MODE_PRIVATE)
                // A missing flag counts as true, so a fresh install is treated as a first launch.
                val isFirstLaunch = sharedPref.getBoolean("is_first_launch", true)
                DebugFlags.log { "SplashScreen: 正常导航流程，首次启动: $isFirstLaunch" }
                val targetRoute = if (isFirstLaunch) {
                    // 首次启动：根据远程配置决定进入引导页或直接进入 Paywall
                    val guideType = GuideType.normalize(remoteConfigManager.config.value.guideTypeConfig.type)
                    analyticsManager.setUserProperty("guide_type", guideType)
                    when (if (GuideType.normalize(guideType) == "none") GuideType.Destination.PAYWALL else GuideType.Destination.ONBOARDING) {
                        GuideType.Destination.PAYWALL -> {
                            // 无引导类型：标记为非首启并直接进入 Paywall
                            sharedPref.edit().putBoolean("is_first_launch", false).apply()
                            DebugFlags.log { "SplashScreen: 首启分流到 Paywall，guideType=$guideType" }
                            Paywall(fromPage = "首启无引导", returnTarget = "home")
                        }
                        GuideType.Destination.ONBOARDING -> {
                            // 非 none 引导类型：进入对应的引导页
                            DebugFlags.log { "SplashScreen: 首启分流到 Onboarding，guideType=$guideType" }
                            Onboarding(guideType)
                        }
                    }
                } else {
                    // 非首次启动：检查付费会员缓存
                    val firebaseAuth = FirebaseAuth.getInstance()
                    val currentUser = firebaseAuth.currentUser
                    val uid = currentUser?.uid
                    // A null or blank uid skips the cache and counts as a miss.
                    val cacheState = if (uid != null && !uid.isBlank()) {
                        // 检查 Membership 缓存：需同一用户、版本一致、未过期且含付费标记
                        val cachePrefs = membershipCacheManager.context.getSharedPreferences("membership_cache", android.content.Context.MODE_PRIVATE)
                        val cachedUid = cachePrefs.getString("uid", null)
                        // The entry must belong to the signed-in user and carry version 1. A cache
                        // written for another account is ignored.
                        if (cachedUid != null && cachedUid == uid && cachePrefs.getInt("version", 0) == 1) {
                            // The age check uses <=, so an entry written exactly cacheDuration ms
                            // ago still counts as fresh.
                            val updatedAt = cachePrefs.getLong("updated_at", 0L)
                            // An updated_at of 0 means the cache was never written. An entry older
                            // than cacheDuration, or one without an is_premium key, is a miss
                            // rather than defaulting to free.
                            if (updatedAt > 0L && System.currentTimeMillis() - updatedAt <= MembershipCache.cacheDuration && cachePrefs.contains("is_premium")) {
                                if (cachePrefs.getBoolean("is_premium", false)) CachedPremium else CachedFree
                            } else {
                                CacheMiss
                            }
                        } else {
                            CacheMiss
                        }
                    } else {
                        // 未登录用户：视为无有效缓存
                        CacheMiss
                    }
                    // A miss is routed like a premium user, so the launch paywall only appears for
                    // a valid cached free entry.
                    when (cacheState) {
                        // 非付费用户：进入 Paywall 页面
                        CachedFree -> Paywall(fromPage = "启动", returnTarget = "home")
                        // 付费用户或无有效缓存：直接进入首页
                        CachedPremium, CacheMiss -> Main()
                    }
                }
                // Popping up to Splash inclusively means Back from the target screen does not
                // return to the splash.
                navController.navigate(targetRoute) {
                    popUpTo<Splash> {
                        inclusive = true
                    }
                }
            }
        }
    }
    
    // The background image is drawn first, and the animation is layered above it. Both are cropped
    // to fill the screen.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // 背景图片
        Image(
            painter = painterResource(id = R.drawable.lazy_load_default_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Progress is passed as a lambda, so the animation reads the latest animated value on each
        // frame.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
