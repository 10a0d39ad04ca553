/*
 * Turns screen-level user actions into named analytics events with flat key/value parameter maps
 * and hands them to the injected AnalyticsManager. Paywall, purchase and template events are also
 * forwarded to AppsFlyer, mostly through the injected AppsFlyerLogger and, for template
 * generation, straight through AppsFlyerLib. Each method builds its map fresh from the arguments:
 * required arguments always appear, and nullable ones add a key only when non-null. The only state
 * this class writes is the shared PageState.currentPageName, set on page shows, and the cached
 * DebugFlags.isDebuggable, so the calls need no particular order.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsManager
import app.analytics2.PageState
import logging.DebugFlags
import app.media.AppsFlyerLogger
import com.appsflyer.AppsFlyerLib
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 数据分析表 ViewModel
 */
@HiltViewModel
class AnalyticsViewModel @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val appsFlyerUtils: AppsFlyerLogger
) : ViewModel() {


    /**
     * 已阅读免责声明
     */
    fun logAdEntryIm(type: String) {
        // The single "type" key carries the caller's string unchanged under the event name
        // AD_entry_im.
        val parameters = mapOf(
                "type" to type
        )
        analyticsManager.trackEvent(
                eventName = "AD_entry_im",
                parameters = parameters
        )
    }

    /**
     * 免责声明弹窗点击
     */
    fun logAdPopupClick(button: String) {
        // Same shape as the entry event: one "button" key, sent only to AnalyticsManager.
        val parameters = mapOf(
                "button" to button
        )
        analyticsManager.trackEvent(
                eventName = "AD_pop_ck",
                parameters = parameters
        )
    }

    /**
     * 用户进入积分购买页面
     */
    fun logCreditPaywall(fromPage: String, isCreditRefreshTime: Boolean = false, offeringId: String? = null, paywallPriceType: String? = null) {
        // The map is mutable and typed Any so the optional keys below can be added; values cannot
        // be null, so a null argument leaves its key absent instead. Example:
        // logCreditPaywall("home") sends {from_page=home, is_credit_refresh_time=false}.
        val parameters = mutableMapOf<String, Any>(
            "from_page" to fromPage,
            "is_credit_refresh_time" to isCreditRefreshTime
        )
        offeringId?.let { parameters["offering_id"] = it }
        paywallPriceType?.let { parameters["paywall_price_type"] = it }
        analyticsManager.trackEvent(
            eventName = "credit_paywall",
            parameters = parameters
        )
    }

    /**
     * 用户二次确认积分购买页面转化
     */
    fun logCreditPaywallNext(fromPage: String, product: String? = null, price: Double? = null, currency: String = "USD", offeringId: String? = null, paywallPriceType: String? = null) {
        // currency is always present, defaulting to "USD" even when no price is given.
        val parameters = mutableMapOf<String, Any>(
            "from_page" to fromPage,
            "currency" to currency
        )
        product?.let { parameters["product"] = it }
        price?.let { parameters["price"] = it }
        offeringId?.let { parameters["offering_id"] = it }
        paywallPriceType?.let { parameters["paywall_price_type"] = it }
        
        analyticsManager.trackEvent(
                eventName = "credit_paywall_next",
                parameters = parameters
        )
        
        // 同时记录到 AppsFlyer
        appsFlyerUtils.logEvent("credit_paywall_next", parameters)
    }

    /**
     * 记录 data_req_suc 事件
     * 参数：
     * - time: 结束时间
     */
    fun logDataReqSuc(time: Double) {
        // The time value is passed through as given; nothing here converts units or measures time.
        val parameters = mutableMapOf<String, Any>("time" to time)
        
        analyticsManager.trackEvent(
                eventName = "data_req_suc",
                parameters = parameters
        )
    }

    /**
     * 记录 element_click 事件
     * 参数：
     * - element: 具体点击的模块
     * - from_page: 触发点击事件的页面
     * - extra_info: 其他额外的信息
     */
    fun logElementClick(element: String, fromPage: String? = null, extraInfo: String? = null) {
        // Only element is required; from_page and extra_info are added when supplied.
        val parameters = mutableMapOf<String, Any>("element" to element)
        fromPage?.let { parameters["from_page"] = it }
        extraInfo?.let { parameters["extra_info"] = it }
        
        analyticsManager.trackEvent(
                eventName = "element_click",
                parameters = parameters
        )
    }

    /**
     * 通用事件记录方法
     * @param eventName 事件名称
     * @param parameters 事件参数
     */
    fun logEvent(eventName: String, parameters: Map<String, Any> = emptyMap()) {
        // Pass-through for events without a dedicated method; with no parameters an empty map is
        // sent, and nothing goes to AppsFlyer.
        analyticsManager.trackEvent(
                eventName = eventName,
                parameters = parameters
        )
    }

    /**
     * 登录成功
     */
    fun logLogin(loginWay: String) {
        // The login method string is sent as given under login_way.
        val parameters = mutableMapOf<String, Any>("login_way" to loginWay)
        analyticsManager.trackEvent(
                eventName = "login",
                parameters = parameters
        )
    }

    /**
     * 退出登录
     */
    fun logLogout() {
        // Logout carries no parameters.
        analyticsManager.trackEvent(
                eventName = "logout",
                parameters = emptyMap()
        )
    }

    /**
     * 用户打开页面
     */
    fun logPageShow(page: String, fromPage: String? = null, extraInfo: String? = null) {
        // 更新当前页面名称（跟踪当前浏览的页面）
        val trimmedPage = page.trim()
        // A blank or whitespace-only page leaves the previous PageState.currentPageName in place,
        // while the event is still sent. Example: logPageShow("  ") keeps the old name and reports
        // page="  ".
        if (trimmedPage.isNotEmpty()) {
            PageState.currentPageName = trimmedPage
        }
        
        // The event reports the untrimmed page string, so it can differ from the stored current
        // page name by surrounding whitespace.
        val parameters = mutableMapOf<String, Any>("page" to page)
        fromPage?.let { parameters["from_page"] = it }
        extraInfo?.let { parameters["extra_info"] = it }
        
        analyticsManager.trackEvent(
                eventName = "page_show",
                parameters = parameters
        )
    }

    /**
     * 设置付费点位类型用户属性
     */
    fun logPaywallPriceType(paywallPriceType: String) {
        // This sets a user property, not an event, and nothing is sent to AppsFlyer.
        analyticsManager.setUserProperty("paywall_price_type", paywallPriceType)
    }

    /**
     * 用户购买成功
     */
    fun logPurchase(
        fromPage: String,
        isSubscription: Boolean,
        product: String? = null,
        price: Double? = null,
        purchaseType: String = "会员",
        currency: String = "USD"
    ) {
        // purchase_type defaults to "会员"; currency is not part of this event's map and is used
        // only for the AppsFlyer call below.
        val parameters = mutableMapOf<String, Any>(
            "from_page" to fromPage,
            "is_subscription" to isSubscription,
            "purchase_type" to purchaseType
        )
        product?.let { parameters["product"] = it }
        price?.let { parameters["price"] = it }
        
        analyticsManager.trackEvent(
                eventName = "purchase",
                parameters = parameters
        )
        
        // 同时记录到 AppsFlyer
        val amount = price ?: 0.0
        // A missing price is reported to AppsFlyer as revenue 0.0, while the purchase event simply
        // omits price. Example: price=null, isSubscription=true gives af_revenue=0.0 and
        // af_content_type=subscription.
        val contentType = if (isSubscription) "subscription" else "iap"
        // A separate map is built with AppsFlyer's af_ keys; af_quantity is fixed at 1 for every
        // purchase.
        appsFlyerUtils.logEvent("af_purchase", mutableMapOf<String, Any>().apply {
            put("af_currency", currency)
            put("af_revenue", amount)
            put("af_quantity", 1)
            // af_content_id is present only when a product id was given.
            if (product != null) {
                put("af_content_id", product)
            }
            put("af_content_type", contentType)
        })
    }

    /**
     * 用户购买失败
     */
    fun logPurchaseError(
        errorCode: String,
        fromPage: String,
        isSubscription: Boolean,
        product: String? = null,
        price: Double? = null,
        purchaseType: String = "会员"
    ) {
        // Failed purchases go to AnalyticsManager only; no AppsFlyer event and no currency are
        // recorded.
        val parameters = mutableMapOf<String, Any>(
            "error_code" to errorCode,
            "from_page" to fromPage,
            "is_subscription" to isSubscription,
            "purchase_type" to purchaseType
        )
        product?.let { parameters["product"] = it }
        price?.let { parameters["price"] = it }
        
        analyticsManager.trackEvent(
                eventName = "purchase_error",
                parameters = parameters
        )
    }

    /**
     * 模板用户使用模板详情页
     */
    fun logTemplateDetail(templateType: String, templateTitle: String, creditCost: Long, currentCredit: Long) {
        // The four values are sent with their Long types kept; the same keys are built again below
        // for AppsFlyer.
        analyticsManager.trackEvent(
            eventName = "template_detail",
            parameters = mapOf(
                "template_type" to templateType,
                "template_title" to templateTitle,
                "credit_cost" to creditCost,
                "current_credit" to currentCredit
            )
        )
        // 同时记录到 AppsFlyer
        appsFlyerUtils.logEvent("template_detail", mapOf(
            "template_type" to templateType,
            "template_title" to templateTitle,
            "credit_cost" to creditCost,
            "current_credit" to currentCredit
        ))
    }

    /**
     * 模板用户使用模板详情页，按下生成按钮
     */
    fun logTemplateDetailGenerate(templateType: String, templateTitle: String, creditCost: Long, currentCredit: Long) {
        // Same four parameters as template_detail, sent under a different event name to both
        // trackers.
        analyticsManager.trackEvent(
            eventName = "template_detail_generate",
            parameters = mapOf(
                "template_type" to templateType,
                "template_title" to templateTitle,
                "credit_cost" to creditCost,
                "current_credit" to currentCredit
            )
        )
        // 同时记录到 AppsFlyer
        appsFlyerUtils.logEvent("template_detail_generate", mapOf(
            "template_type" to templateType,
            "template_title" to templateTitle,
            "credit_cost" to creditCost,
            "current_credit" to currentCredit
        ))
    }

    /**
     * 模板用户使用模板详情页，长按列表大图
     */
    fun logTemplateDetailLike(templateType: String, templateTitle: String, creditCost: Long, currentCredit: Long) {
        // Unlike the other two template detail events, this one is not forwarded to AppsFlyer.
        analyticsManager.trackEvent(
            eventName = "template_detail_like",
            parameters = mapOf(
                "template_type" to templateType,
                "template_title" to templateTitle,
                "credit_cost" to creditCost,
                "current_credit" to currentCredit
            )
        )
    }

    /**
     * 记录模板生成事件到 AppsFlyer（不带参数）
     */
    fun logTemplateGenerate() {
        // Any exception from the AppsFlyer call or the debuggable check is caught and logged, so
        // callers never see a failure here.
        try {
            val appsflyer = AppsFlyerLib.getInstance()
            // This call goes straight to AppsFlyerLib with a null value map and uses only the
            // wrapper's appContext, so it does not go through AppsFlyerLogger.logEvent.
            appsflyer.logEvent(appsFlyerUtils.appContext, "template_generate", null)
            
            // 只在Debug模式下输出日志（首次计算后缓存结果）
            val isDebug = DebugFlags.isDebuggable ?: run {
                // The debuggable result is worked out only while DebugFlags.isDebuggable is null,
                // from the FLAG_DEBUGGABLE bit of the app context; a missing context counts as not
                // debuggable.
                val context: Context? = DebugFlags.appContext
                val debuggable = context != null &&
                    (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                // The result is stored, false included, so later calls skip the context check.
                DebugFlags.isDebuggable = debuggable
                debuggable
            }
            if (isDebug) {
                Log.d("AppsFlyerUtils", "事件记录成功: template_generate")
            }
        } catch (e: Exception) {
            // The failure is logged at error level in every build, unlike the success message,
            // which appears only in debuggable builds.
            Log.e("AppsFlyerUtils", "事件记录失败: template_generate", e)
        }
    }

    /**
     * Records a function entry with whether generation is currently possible, sent only to
     * AnalyticsManager.
     */
    fun logFunctionIm(func: String, canGenerate: Boolean) {
        analyticsManager.trackEvent(
            eventName = "function_im",
            parameters = mapOf(
                "func" to func,
                "can_generate" to canGenerate
            )
        )
    }

    /**
     * Records a generate press for a function together with its credit cost, kept as a Long.
     */
    fun logFunctionGenerate(func: String, creditCost: Long) {
        analyticsManager.trackEvent(
            eventName = "function_generate",
            parameters = mapOf(
                "func" to func,
                "credit_cost" to creditCost
            )
        )
    }

    /**
     * type is required; template_title is added only when the work came from a template.
     */
    fun logWorkDetail(type: String, templateTitle: String? = null) {
        val parameters = mutableMapOf<String, Any>("type" to type)
        templateTitle?.let { parameters["template_title"] = it }
        analyticsManager.trackEvent(
                eventName = "work_detail",
                parameters = parameters
        )
    }

    /**
     * Same optional template_title rule as work_detail, with the pressed button as the required
     * key.
     */
    fun logWorkDetailAction(button: String, templateTitle: String? = null) {
        val parameters = mutableMapOf<String, Any>("button" to button)
        templateTitle?.let { parameters["template_title"] = it }
        analyticsManager.trackEvent(
                eventName = "work_detail_action",
                parameters = parameters
        )
    }

    /**
     * Both arguments are optional, so a call with none sends an empty map to both trackers.
     */
    fun logUnloadPaywall(offeringId: String? = null, paywallPriceType: String? = null) {
        val parameters = mutableMapOf<String, Any>()
        offeringId?.let { parameters["offering_id"] = it }
        paywallPriceType?.let { parameters["paywall_price_type"] = it }
        analyticsManager.trackEvent(
            eventName = "unload_paywall",
            parameters = parameters
        )
        // 同时记录到 AppsFlyer
        appsFlyerUtils.logEvent("unload_paywall", parameters)
    }

    /**
     * 用户二次确认卸载付费点位类型页转化
     */
    fun logUnloadPaywallNext(product: String? = null, price: Double? = null, offeringId: String? = null, paywallPriceType: String? = null) {
        // Every key is optional here, and the same map is then shared by both trackers.
        val parameters = mutableMapOf<String, Any>()
        product?.let { parameters["product"] = it }
        price?.let { parameters["price"] = it }
        offeringId?.let { parameters["offering_id"] = it }
        paywallPriceType?.let { parameters["paywall_price_type"] = it }
        
        analyticsManager.trackEvent(
                eventName = "unload_paywall_next",
                parameters = parameters
        )
        
        // 同时记录到 AppsFlyer
        appsFlyerUtils.logEvent("unload_paywall_next", parameters)
    }

    /**
     * 用户进入会员购买页面
     */
    fun logVipPaywall(fromPage: String, type: String = "常规", offeringId: String? = null, paywallPriceType: String? = null) {
        // type defaults to "常规"; the optional offering and price-type keys follow the same
        // null-means-absent rule.
        val parameters = mutableMapOf<String, Any>(
            "from_page" to fromPage,
            "type" to type
        )
        offeringId?.let { parameters["offering_id"] = it }
        paywallPriceType?.let { parameters["paywall_price_type"] = it }
        analyticsManager.trackEvent(
                eventName = "vip_paywall",
                parameters = parameters
        )
        // 同时记录到 AppsFlyer
        appsFlyerUtils.logEvent("vip_paywall", parameters)
    }

    /**
     * 用户二次确认会员购买页面转化
     */
    fun logVipPaywallNext(product: String? = null, price: Double? = null, fromPage: String, type: String = "常规", currency: String = "USD", offeringId: String? = null, paywallPriceType: String? = null) {
        // fromPage follows two defaulted parameters, so calls that skip product or price must pass
        // fromPage by name.
        val parameters = mutableMapOf<String, Any>(
            "type" to type,
            "from_page" to fromPage,
            "currency" to currency
        )
        product?.let { parameters["product"] = it }
        price?.let { parameters["price"] = it }
        
        offeringId?.let { parameters["offering_id"] = it }
        paywallPriceType?.let { parameters["paywall_price_type"] = it }
        
        analyticsManager.trackEvent(
                eventName = "vip_paywall_next",
                parameters = parameters
        )
        
        // 同时记录到 AppsFlyer
        appsFlyerUtils.logEvent("vip_paywall_next", parameters)
    }
}
