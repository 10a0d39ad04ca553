/*
 * Submits feedback through FeedbackViewModel for a fresh anonymous user and a random task id. It
 * then queries user_feedback by that taskId to confirm that exactly one document holds the text
 * and the user id. The random id keeps documents from other runs out of the query.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.freshAnonymousUser
import com.zaldavo.goglowai.initFirebase
import com.zaldavo.goglowai.runWithMainLooper
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {
    @Test
    fun feedbackIsStoredAndEmptyTextRefused() {
        initFirebase()
        val firestore = FirebaseFirestore.getInstance()
        val viewModel = FeedbackViewModel(firestore)
        val uid = freshAnonymousUser().uid
        val taskId = "task_" + UUID.randomUUID()
        // Turns the callback API into a suspend call: the coroutine resumes with the Boolean
        // passed to the completion callback, and runWithMainLooper drives it to the end.
        fun submit(text: String) = runWithMainLooper {
            suspendCoroutine { c -> viewModel.submitFeedback(uid, taskId, text) { c.resume(it) } }
        }

        // Whitespace-only text reports false. The query below also shows that nothing was stored
        // for it.
        assertFalse(submit("   "))
        assertTrue(submit("The colours are too dark"))
        val stored = runBlocking { firestore.collection("user_feedback").whereEqualTo("taskId", taskId).get().await() }
        assertEquals(listOf("The colours are too dark"), stored.documents.map { it.getString("feedback") })
        assertEquals(uid, stored.documents.single().getString("userId"))
    }
}
