/*
 * Acts on a pending purchase-success event from the paywall state. For paywall-sourced purchases
 * it logs the purchase to analytics and refreshes subscription status. It then either resumes a
 * pending photo task or calls the plain success callback. The resume path runs a main-dispatcher
 * coroutine that calls resumeTaskAfterMembershipPurchase and maps the returned UploadFlow to
 * navigation or a toast, while a completion handler reports thrown failures. The task-creation
 * dialog flag is raised before that coroutine and cleared when it returns or fails, and the event
 * is consumed after either path is started.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.util.Log
import android.widget.Toast

import logging.DebugFlags as AppLog
import app.subscription.PurchaseSource

import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PhotoUploadService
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

internal fun handlePurchaseSuccess(
    viewModel: PaywallViewModel,
    context: Context,
    subscriptionViewModel: SubscriptionViewModel?,
    uiState: PaywallUiState,
    purchasingPackage: Package?,
    fromPage: String,
    sessionId: String,
    analyticsViewModel: AnalyticsViewModel,
    onPurchaseSuccess: () -> Unit,
    setShowTaskCreationDialog: (Boolean) -> Unit,
    onNavigateToHome: (Boolean) -> Unit,
    onNavigateToCredit: (String) -> Unit,
    creditSyncTimeoutText: String,
    taskCreationError: String,
) {
    // Nothing happens unless the state currently carries a purchase-success event.
    val purchaseSuccessEvent = uiState.purchaseSuccessEvent ?: return
    val activeViewModel = viewModel
    // Events from any other source fall through without being consumed by this function.
    if (purchaseSuccessEvent.source == PurchaseSource.PAYWALL) {
        purchasingPackage?.let { pkg ->
            val amount = (pkg.product.price.amountMicros / 1_000_000.0)
            // Every package type except LIFETIME is logged as a subscription, including custom or
            // unknown types.
            val isSubscription = (pkg.packageType != PackageType.LIFETIME)

            analyticsViewModel.logPurchase(
                fromPage,
                isSubscription,
                pkg.product.id,
                amount,
                "会员",
                pkg.product.price.currencyCode,
            )
        }

        // With a null subscriptionViewModel the refresh is skipped and the flow continues.
        subscriptionViewModel?.refreshSubscriptionStatus()
        AppLog.debug { purchaseClearedCacheMessage() }

        val currentSessionId = sessionId
        AppLog.debug { sessionDebugMessage(sessionId) }

        // Only a usable session id from the photo upload flow resumes the pending task
        if (currentSessionId.isNotEmpty() && currentSessionId != "null" && currentSessionId.length > 5) {
            AppLog.debug { imageUploadSuccessMessage(currentSessionId) }
            setShowTaskCreationDialog(true)

            // Failures are reported by the completion handler below.
            val scope = CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })
            val job = scope.launch {
                AppLog.debug { startListeningMessage() }
                // Suspends until the resume attempt finishes; a null result means the session
                // could not be found.
                val result = activeViewModel.resumeTaskAfterMembershipPurchase(currentSessionId)
                setShowTaskCreationDialog(false)
                // Branches are tested in order and only the first match runs, so a result carrying
                // both a credit session id and a subscription session id goes to the credit page.
                when {
                    result == null -> {
                        Log.e("MiraLog", restoreFailedSessionMessage())
                        Toast.makeText(
                            context,
                            context.getString(R.string.paywall_membership_resume_failed),
                            Toast.LENGTH_LONG,
                        ).show()
                    }

                    // A recovered task sends the user home with true, while the other outcomes
                    // stay on this page or open the credit page.
                    result.isRecoveredTaskCreated() -> {
                        AppLog.debug { taskCreatedMessage() }
                        onNavigateToHome(true)
                    }

                    result.creditSessionIdOrNull() != null -> {
                        val creditSessionId = result.creditSessionIdOrNull() ?: ""
                        AppLog.warn { creditShortMessage(creditSessionId) }
                        onNavigateToCredit(creditSessionId)
                    }

                    result.subscriptionSessionIdOrNull() != null -> {
                        AppLog.warn { membershipRequiredMessage() }
                        Toast.makeText(
                            context,
                            creditSyncTimeoutText,
                            Toast.LENGTH_LONG,
                        ).show()
                    }

                    result.errorMessageOrNull() != null -> {
                        val message = result.errorMessageOrNull() ?: ""
                        Log.e("MiraLog", restoreFailureMessage(message))
                        // A message equal to the timeout text is shown as-is; any other message is
                        // wrapped in the formatted resume-failed string.
                        val toastText = if (message == creditSyncTimeoutText) {
                            creditSyncTimeoutText
                        } else {
                            context.getString(R.string.paywall_membership_resume_failed_with_message, message)
                        }
                        Toast.makeText(
                            context,
                            toastText,
                            Toast.LENGTH_LONG,
                        ).show()
                    }

                    else -> {
                        AppLog.warn { unhandledResultMessage(result) }
                    }
                }
            }

            // The handler receives null on normal completion, so only a thrown exception or a
            // cancellation clears the dialog and shows the error toast.
            job.invokeOnCompletion { throwable ->
                if (throwable != null) {
                    setShowTaskCreationDialog(false)
                    Log.e(
                        "MiraLog",
                        taskCreationExceptionMessage(throwable),
                    )
                    Toast.makeText(
                        context,
                        taskCreationError,
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }
        } else {
            // Without a usable session id, navigation after the purchase is left to the caller's
            // callback.
            onPurchaseSuccess()
            AppLog.debug { nonImageFlowMessage() }
        }

        // Runs right after the coroutine is launched, not after it finishes, so the event is
        // cleared while the task may still be resuming.
        viewModel.consumePurchaseSuccessEvent()
    }
}

private fun purchaseClearedCacheMessage(): String =
    "购买成功，已清理订阅状态缓存"

private fun sessionDebugMessage(sessionId: String?): String =
    "当前sessionId: '$sessionId', 长度: ${sessionId?.length}, 是否为空: ${sessionId.isNullOrEmpty()}"

private fun imageUploadSuccessMessage(sessionId: String): String =
    "购买成功，来自图片上传流程，sessionId: $sessionId"

private fun taskCreationExceptionMessage(throwable: Throwable): String =
    "任务创建过程中发生异常: ${throwable.message}"

private fun nonImageFlowMessage(): String =
    "购买成功，非图片上传流程"

private fun taskCreatedMessage(): String =
    "购买后任务创建成功，返回StudioScreen并显示动画"

private fun membershipRequiredMessage(): String =
    "会员购买后仍要求会员，停留当前页等待用户重试"

private fun creditShortMessage(sessionId: String): String =
    "会员购买后积分仍不足，跳转积分购买页，sessionId: $sessionId"

private fun restoreFailedSessionMessage(): String =
    "购买后任务恢复失败：session不存在"

private fun startListeningMessage(): String =
    "开始监听会员状态同步并恢复任务"

private fun restoreFailureMessage(message: String?): String =
    "购买后任务恢复失败: $message"

private fun unhandledResultMessage(flow: PhotoUploadService.UploadFlow): String =
    "购买后任务恢复出现未处理结果: ${flow::class.simpleName}"
