// Stand-in for RevenueCat's Period: a billing period such as 1 week or 3 days (read from ISO 8601 text such as "P1W" or "P3D").
package com.revenuecat.purchases.models

data class Period(val value: Int, val unit: Unit) {
    enum class Unit(internal val days: Double) { DAY(1.0), WEEK(7.0), MONTH(365.0 / 12), YEAR(365.0), UNKNOWN(0.0) }

    internal val days: Double get() = value * unit.days

    companion object {
        internal fun parse(iso8601: String): Period {
            val match = Regex("P(\\d+)([DWMY])").matchEntire(iso8601)
                ?: return Period(0, Unit.UNKNOWN)
            val unit = when (match.groupValues[2]) {
                "D" -> Unit.DAY
                "W" -> Unit.WEEK
                "M" -> Unit.MONTH
                else -> Unit.YEAR
            }
            return Period(match.groupValues[1].toInt(), unit)
        }
    }
}
