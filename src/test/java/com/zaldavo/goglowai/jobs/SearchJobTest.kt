package com.zaldavo.goglowai.jobs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J12: the account screen's search icon opens Search with the recommended words of search_word_recommend; a query
 * shows its templates, is kept in the search history and recorded in search_record for the user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class SearchJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun queryShowsResultsAndIsRecorded() {
        openSearch { uid ->
            val hot = compose.screenTexts()
            assertTrue("texts on the screen: $hot", "Hot searches" in hot && "Recommended" in hot && "Neon" in hot)
            search("film")
            val texts = compose.screenTexts()
            assertTrue("texts on the screen: $texts", "Film Look" in texts && "Studio Portrait" !in texts && "Beach Day" !in texts)
            compose.onNodeWithText("Cancel").performClick()
            // The history is written to its DataStore off the main thread: wait in real time too.
            var history = compose.screenTexts()
            compose.settleUntil { history = compose.screenTexts(); "Search history" in history && "film" in history }
            assertTrue("texts on the screen: $history", "Search history" in history && "film" in history)
            assertEquals(1L, (awaitRecord(uid, "film").get("search_result") as Number).toLong())
        }
    }

    /** An empty search: no template is shown (the code shows an empty message line), and a record with 0 results. */
    @Test
    fun emptySearchShowsNoTemplates() {
        openSearch { uid ->
            search("zzqx")
            val texts = compose.screenTexts()
            assertTrue(
                "texts on the screen: $texts",
                "zzqx" in texts && "Cancel" in texts && listOf("Film Look", "Neon Night", "Beach Day", "Recommended").none { it in texts }
            )
            assertEquals(0L, (awaitRecord(uid, "zzqx").get("search_result") as Number).toLong())
        }
    }

    /** A returning user opens Search from the account screen and runs [block] there with the user's uid. */
    private fun openSearch(block: (String) -> Unit) {
        returningFreeUser()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settle(5000)
            compose.closePaywall()
            compose.onNodeWithText("Account", useUnmergedTree = true).performClick()
            compose.settle(2000)
            compose.onNodeWithContentDescription("Search").performClick()
            compose.settle(2000)
            block(uid)
        }
    }

    private fun search(query: String) {
        compose.onNode(hasSetTextAction()).performTextInput(query)
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.settle(2000)
    }

    /** The user's search_record document for [word]; the write completes off the main thread, so wait in real time. */
    private fun awaitRecord(uid: String, word: String): DocumentSnapshot {
        val records = FirebaseFirestore.getInstance().collection("search_record")
        var found: DocumentSnapshot? = null
        compose.settleUntil {
            found = runWithMainLooper { records.get().await() }.documents
                .firstOrNull { it.getString("user_id") == uid && it.getString("search_word") == word }
            found != null
        }
        return found ?: throw AssertionError("no search_record for $word")
    }
}
