package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull

const val PURCHASE_SYNC_TIMEOUT_MS = 27_000L

/** Waits until the profile's total credit reaches [requiredCredit]; false on timeout. */
suspend fun Flow<UserProfile>.awaitCreditSync(
    requiredCredit: Long,
    timeoutMs: Long = PURCHASE_SYNC_TIMEOUT_MS,
): Boolean {
    // Nothing to wait for, so this returns true without collecting the flow.
    if (requiredCredit <= 0L) return true
    return withTimeoutOrNull(timeoutMs) {
        // A flow that completes before reaching the credit also yields null, so it reports false
        // like a timeout.
        this@awaitCreditSync.firstOrNull { it.creditInfo.totalCredit >= requiredCredit }
    } != null
}

/** Waits until the profile becomes premium; false on timeout. */
suspend fun Flow<UserProfile>.awaitMembershipSync(timeoutMs: Long = PURCHASE_SYNC_TIMEOUT_MS): Boolean =
    withTimeoutOrNull(timeoutMs) { this@awaitMembershipSync.firstOrNull { it.isPremium } } != null
