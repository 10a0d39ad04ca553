/*
 * Tests MovieMakerViewModel against shared Firebase-backed dependencies built once per test
 * instance. The first test seeds the sensitive-word config in Firestore and waits for
 * SensitiveWordRepository to deliver it. It then checks the credit count, the word check and the
 * prompt clean-up. The second test checks the error messages for a blank prompt and for a
 * signed-out user. A new view model is built per test, after a fresh anonymous sign-in.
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
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MovieMakerViewModelTest {
    /**
     * JUnit creates a new instance for each test method, so initFirebase and these dependencies
     * are set up again before every test.
     */
    private val context = initFirebase()
    private val firestore = FirebaseFirestore.getInstance()
    private val authRepository = AuthRepository(
        FirebaseAuth.getInstance(), context, UserDocumentService(firestore, context),
        AnalyticsManager(FirebaseAnalytics.getInstance(context))
    )
    private val sensitiveWords = SensitiveWordRepository(firestore)

    private fun viewModel() = MovieMakerViewModel(
        authRepository, FirebaseFunctions.getInstance(), sensitiveWords,
        ModelCreditsService(authRepository, FirebaseFunctions.getInstance())
    )

    @Test
    fun showsCreditsRefusesSensitivePromptAndGeneratesPrompt() {
        runBlocking {
            // Seeds an active config whose words have mixed case. The check below finds "GORE"
            // against the stored "gore", so the expected match ignores case.
            firestore.collection("ai_prompt_sensitive_word").document("config")
                .set(mapOf("is_active" to true, "sensitive_word" to listOf("Nude", "gore"), "updated_at" to 1L)).await()
        }
        // Waits until the listener has delivered the active config. Otherwise the view model would
        // check prompts against a config that is not loaded yet.
        runWithMainLooper { sensitiveWords.startListening(); sensitiveWords.config.first { it.isActive } }
        freshAnonymousUser()
        val viewModel = viewModel()

        // A fresh user of this view model is expected to see "50" once credits leaves "N/A".
        assertEquals("50", runWithMainLooper { viewModel.uiState.first { it.credits != "N/A" } }.credits)
        assertEquals("gore", viewModel.checkSensitiveWord("A slow pan over GORE and rain"))
        assertNull(viewModel.checkSensitiveWord("A slow pan over a harbour in the rain"))

        // The double space in the request is expected to come back as a single space, capitalised
        // and ending in a period.
        runWithMainLooper { viewModel.generatePromptWithRetry(MovieMakerViewModel.GeneratePromptRequest("a slow  pan over a harbour")) }
        assertEquals("A slow pan over a harbour.", viewModel.uiState.value.promptResult)
        sensitiveWords.stopListening()
    }

    @Test
    fun emptyPromptAndSignedOutUserGiveErrors() {
        freshAnonymousUser()
        val viewModel = viewModel()
        // A whitespace-only prompt counts as empty and sets the same message as both the error and
        // the toast.
        runWithMainLooper { viewModel.generatePromptWithRetry(MovieMakerViewModel.GeneratePromptRequest("  ")) }
        assertEquals("The prompt is empty", viewModel.uiState.value.error)
        assertEquals("The prompt is empty", viewModel.uiState.value.toastMessage)

        // The sign-out happens after the view model exists, so the "User not logged in" error
        // shows that sign-in is checked on each call.
        FirebaseAuth.getInstance().signOut()
        runWithMainLooper { viewModel.generatePromptWithRetry(MovieMakerViewModel.GeneratePromptRequest("a harbour")) }
        assertEquals("User not logged in", viewModel.uiState.value.error)
    }
}
