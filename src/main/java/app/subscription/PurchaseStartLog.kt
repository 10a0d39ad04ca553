/*
 * Builds the purchase-start log text from the product id, title and formatted price, but only when
 * it is invoked.
 */
package app.subscription

import com.revenuecat.purchases.Package

class PurchaseStartLog(private val purchasePackage: Package) : () -> String {
    override fun invoke(): String =
        "[RC][购买开始] 发起购买 | productId=" +
            purchasePackage.product.id +
            " | title=" +
            purchasePackage.product.title +
            " | price=" +
            purchasePackage.product.price.formatted
}
