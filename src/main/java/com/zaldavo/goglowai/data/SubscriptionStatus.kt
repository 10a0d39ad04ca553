/*
 * Possible outcomes of a subscription check; no separate value exists for errors.
 */
package com.zaldavo.goglowai.data

enum class SubscriptionStatus {
    ACTIVE,
    NONE,
    EXPIRED
}
