/*
 * Builds a deferred log line with the product id of the package whose purchase flow failed to
 * start.
 */
package app.subscription

import com.revenuecat.purchases.Package

internal class PurchaseErrorMessage(
    private val purchasePackage: Package
) : Function0<Any?> {
    override fun invoke(): Any? {
        return "[RC][购买异常] 发起购买流程失败 | productId=${purchasePackage.product.id}"
    }
}
