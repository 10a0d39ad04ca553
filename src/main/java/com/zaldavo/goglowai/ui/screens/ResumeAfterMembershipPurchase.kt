/*
 * Resumes a task after a membership purchase and routes the user by the UploadFlow the view model
 * returns. The task-creation dialog is hidden once the resume call returns, before any branch
 * runs. A null flow means the session was missing. Otherwise the checks run in a fixed order: a
 * created task goes home, a credit session id opens credit purchase, a subscription session id
 * only shows the sync-timeout toast, an error message shows a toast, and anything else is only
 * logged.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel
import logging.DebugFlags as AppLog

internal suspend fun resumeAfterMembershipPurchase(
    viewModel: PaywallViewModel,
    sessionId: String,
    context: Context,
    onNavigateToHome: (Boolean) -> Unit,
    onNavigateToCredit: (String) -> Unit,
    creditSyncTimeoutText: String,
    showTaskCreationDialog: MutableState<Boolean>
) {
    AppLog.d { startRestoreMessage() }
    val flow = viewModel.resumeTaskAfterMembershipPurchase(sessionId)
    showTaskCreationDialog.value = false

    if (flow == null) {
        Log.e("MiraLog", sessionMissingMessage())
        Toast.makeText(
            context,
            context.getString(R.string.restore_purchases_session_missing),
            Toast.LENGTH_LONG
        ).show()
    } else {
        if (isRecoveredTaskCreated(flow)) {
            AppLog.d { taskCreatedMessage() }
            onNavigateToHome(true)
        } else if (creditSessionIdOrNull(flow) != null) {
            // The helper is called again after the null check; orEmpty only narrows the result to
            // a non-null String.
            val latestSessionId = creditSessionIdOrNull(flow).orEmpty()
            AppLog.w { creditsInsufficientMessage(latestSessionId) }
            onNavigateToCredit(latestSessionId)
        } else if (subscriptionSessionIdOrNull(flow) != null) {
            AppLog.w { membershipStillRequiredMessage() }
            Toast.makeText(context, creditSyncTimeoutText, Toast.LENGTH_LONG).show()
        } else if (errorMessageOrNull(flow) != null) {
            val error = errorMessageOrNull(flow).orEmpty()
            Log.e("MiraLog", restoreFailedMessage(error))
            // When the error text equals the sync-timeout text, it is shown as is rather than
            // wrapped in the generic recovery-failed string, so a timeout message is not nested
            // inside another message.
            val message = if (error == creditSyncTimeoutText) {
                creditSyncTimeoutText
            } else {
                context.getString(R.string.restore_purchases_task_recover_failed, error)
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        } else {
            AppLog.w { unhandledFlowMessage(flow) }
        }
    }
}

private fun startRestoreMessage(): String {
    return "开始监听会员状态同步并恢复任务"
}

private fun sessionMissingMessage(): String {
    return "购买后任务恢复失败：session不存在"
}

private fun taskCreatedMessage(): String {
    return "购买后任务创建成功，返回StudioScreen并显示动画"
}

private fun creditsInsufficientMessage(sessionId: String): String {
    return "会员购买后积分仍不足，跳转积分购买页，sessionId: ${sessionId}"
}

private fun membershipStillRequiredMessage(): String {
    return "会员购买后仍要求会员，停留当前页等待用户重试"
}

private fun restoreFailedMessage(error: String): String {
    return "购买后任务恢复失败: $error"
}

private fun unhandledFlowMessage(flow: PhotoUploadService.UploadFlow): String {
    return "购买后任务恢复出现未处理结果: " + flow::class.simpleName
}
