/*
 * Turns a completed coin purchase into follow-up work. It refreshes the user profile and logs the
 * purchase for analytics. It then either resumes a pending session or confirms the purchase and
 * goes back. A pending session gets a progress dialog while the view model recreates the task. The
 * returned upload flow then decides the exit: go home, stay with a message, open the paywall,
 * report an error, or pop back.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseUiState
import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel
import com.revenuecat.purchases.Package
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.DebugFlags as AppLog

/**
 * Does nothing unless the UI state reports a successful purchase. Errors are compared to
 * creditSyncTimeoutText by exact string match, so the caller must pass the same localized text.
 */
private suspend fun handlePurchaseSuccess(
    authViewModel: UserViewModel,
    pendingSessionId: String,
    coroutineScope: CoroutineScope,
    viewModel: CoinPurchaseViewModel,
    uiState: State<CoinPurchaseUiState>,
    selectedPackage: MutableState<Package?>,
    analyticsViewModel: AnalyticsViewModel,
    fromPage: String,
    showTaskCreationDialog: MutableState<Boolean>,
    context: Context,
    navController: NavController,
    onNavigateToHome: (Boolean) -> Unit,
    snackbarHostState: SnackbarHostState,
    returnTarget: String,
    creditSyncTimeoutText: String,
) {
    if (uiState.value.purchaseSuccess) {
        authViewModel.refreshUserProfile()
        // Analytics are logged only when a package is selected. The price is converted from
        // micros, so 4_990_000 micros is logged as 4.99 in the product's currency.
        selectedPackage.value?.let { pkg ->
            analyticsViewModel.logPurchase(
                from_page = fromPage,
                isTestMode = false,
                packageId = pkg.product.id,
                value = pkg.product.price.amountMicros / 1_000_000.0,
                item_category = "积分",
                currency = pkg.product.price.currencyCode,
            )
        }

        AppLog.d { "积分购买成功，已清理订阅状态缓存" }
        AppLog.d { "当前sessionId: '$pendingSessionId', 长度: ${pendingSessionId.length}, 是否为空: ${pendingSessionId.isEmpty()}" }

        // A session counts as pending only if it is not empty, is not the literal text "null", and
        // is longer than five characters. For example, "abc12" takes the plain success path.
        if (pendingSessionId.isNotEmpty() && pendingSessionId != "null" && pendingSessionId.length > 5) {
            AppLog.d { "积分购买成功，来自重新制作流程，sessionId: $pendingSessionId" }
            showTaskCreationDialog.value = true
            // This work runs in its own Main-dispatcher scope rather than coroutineScope, so it is
            // not cancelled with that scope and can outlive this call.
            CoroutineScope(Dispatchers.Main).launch {
                val flow = viewModel.createTaskAfterPurchase(pendingSessionId)
                // The dialog is hidden before branching, so every outcome below runs without it.
                showTaskCreationDialog.value = false
                // Branches are checked in order and the first match wins. Both credit-shortage
                // cases keep the user here and show the current and required credit.
                when {
                    flow == null -> {
                        Log.e("MiraLog", "积分购买后任务创建返回null")
                        Toast.makeText(context, context.getString(R.string.task_creation_failed), Toast.LENGTH_LONG).show()
                        navController.popBackStack()
                    }
                    isRecoveredTaskCreated(flow) -> {
                        AppLog.d { "积分购买后任务创建成功，返回StudioScreen并显示动画" }
                        onNavigateToHome(true)
                    }
                    flow is PhotoUploadService.UploadFlow.CreditInsufficient -> {
                        AppLog.d { "积分购买后积分仍不足，停留积分购买页，sessionId: ${flow.sessionId}" }
                        snackbarHostState.showSnackbar(
                            context.getString(
                                R.string.insufficient_credits_message,
                                flow.currentCredit,
                                flow.requiredCredit,
                            ),
                        )
                    }
                    flow is PhotoUploadService.UploadFlow.AICreditInsufficient -> {
                        AppLog.d { "积分购买后积分仍不足，停留积分购买页，sessionId: ${flow.sessionId}" }
                        snackbarHostState.showSnackbar(
                            context.getString(
                                R.string.insufficient_credits_message,
                                flow.currentCredit,
                                flow.requiredCredit,
                            ),
                        )
                    }
                    // A flow that still requires a subscription opens the paywall with the same
                    // origin page and return target.
                    subscriptionSessionIdOrNull(flow) != null -> {
                        val subscriptionSessionId = subscriptionSessionIdOrNull(flow).orEmpty()
                        AppLog.w { "积分购买后仍要求会员，跳转会员页兜底，sessionId: $subscriptionSessionId" }
                        navController.navigate(Paywall(subscriptionSessionId, fromPage, returnTarget))
                    }
                    errorMessageOrNull(flow) != null -> {
                        val error = errorMessageOrNull(flow).orEmpty()
                        Log.e("MiraLog", "积分购买后任务恢复失败: $error")
                        // A credit-sync timeout only shows a snackbar and stays on this screen.
                        // Any other error shows a toast and leaves the screen.
                        if (error == creditSyncTimeoutText) {
                            snackbarHostState.showSnackbar(error)
                        } else {
                            Toast.makeText(context, context.getString(R.string.task_recovery_failed, error), Toast.LENGTH_LONG).show()
                            navController.popBackStack()
                        }
                    }
                    else -> {
                        AppLog.w { "积分购买后任务恢复出现未处理结果: ${flow::class.simpleName}" }
                        navController.popBackStack()
                    }
                }
            }
        } else {
            // 没有待处理的sessionId，返回上一个页面
            coroutineScope.launch {
                // 显示成功消息
                snackbarHostState.showSnackbar(context.getString(R.string.purchase_success))
                // 返回上一个页面
                navController.popBackStack()
            }
            // showSnackbar suspends until the snackbar is dismissed, so the launched back
            // navigation waits for it, while this log line runs at once.
            AppLog.d { "积分购买成功，非重新制作流程" }
        }

        // Runs right after the launches above, not after their coroutines finish.
        viewModel.clearPurchaseSuccess()
    }
}
