package app.di

import android.util.Log

import androidx.activity.viewModels

import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel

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
            // After a message (e.g. a fixed payment) the activity's subscription view model, the
            // same instance MainActivity holds, refreshes the status.
            val subscriptionViewModel = activity.viewModels<SubscriptionViewModel>().value
            activity.playBillingInAppMessageManager.showTransactionalMessagesIfAvailable(
                activity,
            ) { subscriptionViewModel.refreshSubscriptionStatus() }
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Exception) {
            Log.e("MiraLog", "展示 Play Billing 应用内消息失败", throwable)
        }
    }
}
