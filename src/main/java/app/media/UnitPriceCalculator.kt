/*
 * Turns a RevenueCat package price into the two values of UnitPrices, with divisors chosen by
 * billing period.
 */
package app.media

import com.zaldavo.goglowai.utils.UnitPrices
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.Period

object UnitPriceCalculator {
    @JvmStatic
    fun calculate(pkg: Package): UnitPrices {
        // amountMicros counts millionths of the currency unit: 9,990,000 becomes 9.99, so a weekly
        // package gives 9.99/50 = 0.1998 and 9.99/8 = 1.24875.
        val priceValue = pkg.product.price.amountMicros.toDouble() / 1_000_000.0
        // A package with no period makes the unit null, which falls to the else branch.
        return when (pkg.product.period?.unit) {
            Period.Unit.WEEK -> UnitPrices(
                priceValue / 50.0,
                priceValue / 8.0
            )

            Period.Unit.MONTH -> UnitPrices(
                priceValue / 250.0,
                priceValue / 41.0
            )

            // 年付及其他周期均按年计算
            else -> UnitPrices(
                priceValue / 2650.0,
                priceValue / 338.0
            )
        }
    }
}
