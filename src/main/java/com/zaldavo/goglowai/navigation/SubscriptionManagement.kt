package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

/**
 * Subscription management page (current plan, manage in Google Play, restore).
 */
@Serializable
object SubscriptionManagement
