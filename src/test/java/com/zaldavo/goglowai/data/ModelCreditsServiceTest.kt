/*
 * Checks that fetchCreditsByModel returns a model's credit cost as a string for a signed-in user,
 * and FALLBACK_CREDITS for an unknown model or when no one is signed in. Each test signs in with
 * freshAnonymousUser first, because the service reads the user through AuthRepository.
 */
package com.zaldavo.goglowai.data

import app.analytics2.AnalyticsManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.zaldavo.goglowai.auth.AuthRepository
import com.zaldavo.goglowai.freshAnonymousUser
import com.zaldavo.goglowai.initFirebase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelCreditsServiceTest {
    private val context = initFirebase()
    private val service = ModelCreditsService(
        AuthRepository(
            FirebaseAuth.getInstance(), context, UserDocumentService(FirebaseFirestore.getInstance(), context),
            AnalyticsManager(FirebaseAnalytics.getInstance(context))
        ),
        FirebaseFunctions.getInstance()
    )

    @Test
    fun creditsComeFromCalculateCredits() = runBlocking {
        freshAnonymousUser()
        // The cost comes back as the string "10", not as a number.
        assertEquals("10", service.fetchCreditsByModel("apimart_sd_v45"))
    }

    @Test
    fun unknownModelAndSignedOutUserGetTheFallback() = runBlocking {
        freshAnonymousUser()
        // retryDelayMs = 0 means retries of the failing lookup do not wait. The signed-out call
        // below keeps the default delay.
        assertEquals(ModelCreditsService.FALLBACK_CREDITS, service.fetchCreditsByModel("no_such_model", retryDelayMs = 0))
        FirebaseAuth.getInstance().signOut()
        assertEquals(ModelCreditsService.FALLBACK_CREDITS, service.fetchCreditsByModel("apimart_sd_v45"))
    }
}
