/*
 * Feeds RevenueCat CustomerInfo into a producer channel. It first requests the current value, then
 * registers a listener for later updates, and both keep sending until the channel closes. A failed
 * initial fetch sends null instead of ending the stream.
 */
package app.subscription

import android.util.Log
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class CustomerInfoObserver {
    suspend operator fun ProducerScope<CustomerInfo?>.invoke() {
        Purchases.sharedInstance.getCustomerInfo(CustomerInfoReceiver(this))

        val listener = UpdatedCustomerInfoReceiver(this)
        Purchases.sharedInstance.setUpdatedCustomerInfoListener(listener)

        // Suspends until the channel closes, then swaps in a no-op listener so updates stop
        // reaching the closed scope.
        awaitClose {
            // 关闭时替换为空监听
            Purchases.sharedInstance.setUpdatedCustomerInfoListener(object : UpdatedCustomerInfoListener {
                override fun onReceived(customerInfo: CustomerInfo) {}
            })
        }
    }

    private class CustomerInfoReceiver(
        private val scope: ProducerScope<CustomerInfo?>
    ) : ReceiveCustomerInfoCallback {
        override fun onReceived(customerInfo: CustomerInfo) {
            // trySend never suspends; if the channel cannot take the value, the value is dropped
            // and not retried.
            scope.trySend(customerInfo)
        }

        override fun onError(error: PurchasesError) {
            Log.e("MiraLog", "获取 CustomerInfo 失败: ${error.message}")
            // Null tells collectors that the initial fetch failed.
            scope.trySend(null)
        }
    }

    private class UpdatedCustomerInfoReceiver(
        private val scope: ProducerScope<CustomerInfo?>
    ) : UpdatedCustomerInfoListener {
        override fun onReceived(customerInfo: CustomerInfo) {
            scope.trySend(customerInfo)
        }
    }
}
