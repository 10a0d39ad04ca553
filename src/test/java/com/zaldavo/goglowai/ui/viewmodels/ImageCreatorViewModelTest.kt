/*
 * Builds ImageCreatorViewModel from Firebase-backed dependencies and checks two parts of its
 * state: the credit count shown for a new anonymous user, and the prompt returned by
 * generatePromptWithRetry. The anonymous sign-in happens after AuthRepository exists but before
 * the view model is created, so the view model starts with a signed-in user.
 */
package com.zaldavo.goglowai.ui.viewmodels

import app.analytics2.AnalyticsManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.zaldavo.goglowai.auth.AuthRepository
import com.zaldavo.goglowai.data.ModelCreditsService
import com.zaldavo.goglowai.data.SensitiveWordRepository
import com.zaldavo.goglowai.data.UserDocumentService
import com.zaldavo.goglowai.freshAnonymousUser
import com.zaldavo.goglowai.initFirebase
import com.zaldavo.goglowai.runWithMainLooper
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageCreatorViewModelTest {
    @Test
    fun showsCreditsAndOptimisesThePrompt() {
        val context = initFirebase()
        val firestore = FirebaseFirestore.getInstance()
        val authRepository = AuthRepository(
            FirebaseAuth.getInstance(), context, UserDocumentService(firestore, context),
            AnalyticsManager(FirebaseAnalytics.getInstance(context))
        )
        freshAnonymousUser()
        val viewModel = ImageCreatorViewModel(
            authRepository, FirebaseFunctions.getInstance(), SensitiveWordRepository(firestore),
            ModelCreditsService(authRepository, FirebaseFunctions.getInstance())
        )

        // credits holds the string "N/A" until it is loaded. The test waits for that change and
        // then expects "10" for a fresh user.
        assertEquals("10", runWithMainLooper { viewModel.uiState.first { it.credits != "N/A" } }.credits)
        // The input has a run of three spaces. The assertion below expects them collapsed to one,
        // with a capital first letter and a closing period.
        runWithMainLooper { viewModel.generatePromptWithRetry(ImageCreatorViewModel.GeneratePromptRequest("a fox   in snow")) }
        // Reading value directly is enough because runWithMainLooper has already run the call
        // above to completion.
        assertEquals("A fox in snow.", viewModel.uiState.value.promptResult)
    }
}
