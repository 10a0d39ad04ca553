/*
 * Handles a pending purchase-success event from the paywall UI state. It returns at once when no
 * event is pending and acts only on events whose source is the paywall. For those it logs an
 * analytics purchase for the package being bought and asks the subscription view model to refresh.
 * It then either starts task creation for a photo-upload session, showing a dialog and a toast on
 * failure, or calls onPurchaseSuccess. Events from other sources are left unconsumed.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.PaywallUiState
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.DebugFlags as AppLog
import purchase.PurchaseSource

suspend fun handlePurchaseSuccess(
    subscriptionViewModel: SubscriptionViewModel?,
    sessionId: String,
    onPurchaseSuccess: () -> Unit,
    viewModel: PaywallViewModel,
    uiState: State<PaywallUiState>,
    purchasingPackage: MutableState<Package?>,
    resolvePaywallProductForPackage: (Package) -> PaywallConfig.Product,
    analyticsViewModel: AnalyticsViewModel,
    fromPage: String,
    showTaskCreationDialog: MutableState<Boolean>,
    context: Context,
    onNavigateToHome: (Boolean) -> Unit,
    onNavigateToCredit: (String) -> Unit,
    taskCreationCreditSyncTimeoutMessage: String,
    taskCreationFailedFallbackMessage: String
) {
    val currentUiState = uiState.value
    val purchaseEvent = currentUiState.purchaseSuccessEvent ?: return

    if (purchaseEvent.source == PurchaseSource.PAYWALL) {
        val currentPackage = purchasingPackage.value

        // The purchase is logged only while a package is still held as being purchased. The second
        // argument is true for every package type except LIFETIME, and a blank configured product
        // name falls back to the store title.
        if (currentPackage != null) {
            val product = resolvePaywallProductForPackage(currentPackage)
            // Store prices are in micros, so 4990000 micros becomes 4.99.
            val amount = currentPackage.product.price.amountMicros / 1_000_000.0
            val productName = product.productName

            analyticsViewModel.logPurchase(
                fromPage,
                currentPackage.packageType != PackageType.LIFETIME,
                if (productName.isBlank()) currentPackage.product.title else productName,
                amount,
                "会员",
                currentPackage.product.price.currencyCode
            )
        }

        // With no subscription view model, the refresh is skipped but the rest still runs.
        subscriptionViewModel?.refreshSubscriptionStatus()

        AppLog.log { cacheClearedPurchaseMessage() }
        AppLog.log { formatSessionIdDebug(sessionId) }
        // A usable session id means the purchase came from the photo upload flow and a task must be created
        val hasValidSessionId = sessionId.isNotEmpty() && sessionId != "null" && sessionId.length > 5
        // The literal "null" and any id of five characters or fewer take the else branch, so
        // "ab12c" (length 5) counts as non-upload.
        if (hasValidSessionId) {
            AppLog.log { formatUploadPurchaseLog(sessionId) }
            showTaskCreationDialog.value = true
            // This runs in its own scope on the main thread, so task creation is not cancelled
            // along with the caller's coroutine.
            // Failures are reported by the completion handler below.
            val taskJob = CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }).launch {
                runTaskCreation(
                    viewModel = viewModel,
                    sessionId = sessionId,
                    context = context,
                    onNavigateToHome = onNavigateToHome,
                    onNavigateToCredit = onNavigateToCredit,
                    creditSyncTimeoutMessage = taskCreationCreditSyncTimeoutMessage,
                    showTaskCreationDialog = showTaskCreationDialog,
                )
            }
            // The handler also runs on success and on cancellation. Only a non-null cause,
            // including a CancellationException, hides the dialog and shows the fallback toast.
            // The empty exception handler above only keeps a failure from reaching the default
            // handler.
            taskJob.invokeOnCompletion { error ->
                if (error == null) return@invokeOnCompletion
                showTaskCreationDialog.value = false
                Log.e("MiraLog", formatTaskCreationError(error))
                Toast.makeText(
                    context,
                    taskCreationFailedFallbackMessage,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            // onPurchaseSuccess is called only here. The upload branch hands navigation to
            // runTaskCreation through its callbacks instead.
            onPurchaseSuccess()
            AppLog.log { nonUploadPurchaseMessage() }
        }

        // The event is consumed right after task creation is launched, without waiting for it to
        // finish.
        viewModel.consumePurchaseSuccessEvent()
    }
}

private fun formatUploadPurchaseLog(sessionId: String): String = "购买成功，来自图片上传流程，sessionId: $sessionId"

private fun formatTaskCreationError(error: Throwable): String = "任务创建过程中发生异常: ${error.message}"

private fun formatSessionIdDebug(sessionId: String): String {
    return "当前sessionId: '$sessionId', 长度: ${sessionId.length}, 是否为空: ${sessionId.isEmpty()}"
}

private fun cacheClearedPurchaseMessage(): String = "购买成功，已清理订阅状态缓存"

private fun nonUploadPurchaseMessage(): String = "购买成功，非图片上传流程"
