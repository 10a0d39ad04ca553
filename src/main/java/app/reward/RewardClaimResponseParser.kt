/*
 * Turns an untyped claim response into a RewardedAdCreditClaimResult. It stops with a specific
 * reason code at the first field that is missing or invalid.
 */
package app.reward

object RewardClaimResponseParser {
    fun parseRewardClaimResult(result: Any?): RewardedAdCreditClaimResult {
        val payload = result as? Map<*, *> ?: return failedResult("malformed_response")
        val success = payload["success"] as? Boolean ?: return failedResult("missing_success")
        if (!success) {
            // A rejected claim keeps the server's reason only when that reason is a String.
            return failedResult(payload["reason"] as? String ?: "reward_claim_failed")
        }
        val duplicate = payload["duplicate"] as? Boolean ?: return failedResult("missing_duplicate")
        // Accepts whole numbers of any of these numeric types up to Int.MAX_VALUE, so 5.0 becomes
        // 5. A value of 5.5, or a String, yields missing_credits_added.
        val creditsAdded = when (val raw = payload["credits_added"]) {
            is Int -> raw
            is Long -> if (raw <= Int.MAX_VALUE) raw.toInt() else null
            is Double -> if (raw % 1.0 == 0.0 && raw <= Int.MAX_VALUE) raw.toInt() else null
            is Float -> if (raw % 1f == 0f && raw <= Int.MAX_VALUE) raw.toInt() else null
            else -> null
        } ?: return failedResult("missing_credits_added")
        // Negative counts are refused even when they parse.
        if (creditsAdded < 0) return failedResult("invalid_credits_added")
        return RewardedAdCreditClaimResult(
            success = true,
            duplicate = duplicate,
            creditsAdded = creditsAdded
        )
    }

    /**
     * 返回统一的失败 claim 结果。
     */
    fun failedResult(reason: String): RewardedAdCreditClaimResult {
        return RewardedAdCreditClaimResult(success = false, reason = reason)
    }
}
