/*
 * Outcome of a reward credit claim; the parser sets reason only on failure.
 */
package app.reward

data class RewardedAdCreditClaimResult(
    val success: Boolean,
    val duplicate: Boolean = false,
    val creditsAdded: Int = 0,
    val reason: String? = null
)
