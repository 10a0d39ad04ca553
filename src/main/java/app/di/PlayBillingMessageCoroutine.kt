package app.di

import android.util.Log

import app.subscription.CloudCallSuccessMessage

import com.zaldavo.goglowai.MainActivity

import java.util.concurrent.CancellationException

/**
 * Play Billing 应用内消息协程执行器
 */
class PlayBillingMessageCoroutine(val activity: MainActivity) {

    /**
     * 执行协程
     */
    suspend fun run() {
        // CancellationException is rethrown so coroutine cancellation still propagates. Without
        // it, the Exception catch below would swallow cancellation.
        try {
            activity.playBillingInAppMessageManager.showTransactionalMessagesIfAvailable(
                activity,
                CloudCallSuccessMessage(activity, 3),
            )
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Exception) {
            Log.e("MiraLog", "展示 Play Billing 应用内消息失败", throwable)
        }
    }
}
