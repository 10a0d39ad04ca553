/*
 * Writes the config document, has SensitiveWordRepository listen to it, and checks
 * checkSensitiveWords while the list is active and after it is switched off. startListening must
 * run before waiting on config, and stopListening ends the test. A match returns the word as it is
 * spelled in the list; a miss returns null.
 */
package com.zaldavo.goglowai.data

import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.initFirebase
import com.zaldavo.goglowai.runWithMainLooper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SensitiveWordRepositoryTest {
    @Test
    fun promptWithSensitiveWordIsCaughtWhileTheListIsActive() {
        initFirebase()
        val firestore = FirebaseFirestore.getInstance()
        val doc = firestore.collection("ai_prompt_sensitive_word").document("config")
        // The document is written before the repository exists, so the first snapshot already
        // holds the word list.
        runBlocking { doc.set(mapOf("is_active" to true, "sensitive_word" to listOf("Nude", "gore"), "updated_at" to 1L)).await() }

        val repository = SensitiveWordRepository(firestore)
        runWithMainLooper {
            repository.startListening()
            // Waits up to 5 s for an active config; otherwise withTimeout throws and the test
            // fails.
            withTimeout(5_000) { repository.config.first { it.isActive } }
        }
        // "NUDE" in the prompt matches "Nude", so matching ignores case while the result keeps the
        // list's spelling.
        assertEquals("Nude", repository.checkSensitiveWords("A NUDE portrait at dusk"))
        assertNull(repository.checkSensitiveWords("A portrait at dusk"))

        // The listener follows the document: switched off, nothing is caught.
        runBlocking {
            doc.update("is_active", false).await()
            // Waits until the listener has delivered the change before checking again.
            withTimeout(5_000) { repository.config.first { !it.isActive } }
        }
        assertNull(repository.checkSensitiveWords("A NUDE portrait at dusk"))
        repository.stopListening()
    }
}
