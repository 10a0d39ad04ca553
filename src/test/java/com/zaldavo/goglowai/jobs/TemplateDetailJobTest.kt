package com.zaldavo.goglowai.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.linkIntent
import com.zaldavo.goglowai.settle
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.runWithMainLooper
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J13: on a template's detail page, "Generate" leads to photo selection and the favourite is saved on the user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class TemplateDetailJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun generateOpensPhotoSelection() {
        launchDetail()
        // The pager holds the neighbours too; the linked template is its middle page.
        compose.onAllNodesWithText("Generate")[1].performClick()
        compose.settle(3000)
        val texts = compose.screenTexts()
        assertTrue("texts on the screen: $texts", "Film Look" in texts && "Select album" in texts && "Generate" !in texts)
    }

    @Test
    fun favouriteIsSavedOnTheUser() {
        val uid = launchDetail()
        compose.onAllNodesWithContentDescription("Add to favorites")[1].performClick()
        // The write goes through the Firestore stand-in off the main thread: wait in real time too.
        var favourites: Any? = null
        compose.settleUntil {
            favourites = runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_users").document(uid).get().await() }
                .get("favorite_template")
            favourites != null
        }
        assertEquals(listOf("tpl_film_look"), favourites)
    }

    /** A returning user opens tpl_film_look's detail page from its app link; answers the user's uid. */
    private fun launchDetail(): String {
        returningFreeUser()
        val app = RuntimeEnvironment.getApplication()
        val intent = linkIntent("https://app.example/template?id=tpl_film_look")
        ActivityScenario.launch<MainActivity>(intent)
        compose.settle(5000)
        return FirebaseAuth.getInstance().currentUser!!.uid
    }
}
