package app.subscription

/**
 * Billing period of a subscription plan, as read from a package type or a period text.
 */
enum class PlanPeriod {
    WEEK,
    MONTH,
    YEAR,
    UNKNOWN
}
