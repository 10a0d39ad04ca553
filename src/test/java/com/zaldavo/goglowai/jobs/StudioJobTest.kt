package com.zaldavo.goglowai.jobs

import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MediaStoreTestSupport
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/**
 * J40-J46: from the studio tab, each studio shows its options and its price (calculate_credits over model_credits) and
 * sends a run through the create-task flow (mira_tasks + process_aigc_task) to a finished task.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class StudioJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** A returning free user past each studio's first-visit guide; the app starts, the paywall closes, the tab opens. */
    private fun launchToStudioTab(): ActivityScenario<MainActivity> {
        returningFreeUser()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
        listOf("movie_maker", "image_creator", "hairstyle_studio", "makeup_studio", "dressing_room", "photo_dance")
            .forEach { prefs.putBoolean("is_first_${it}_visit", false) }
        prefs.putBoolean("is_dressing_room_photo_selector_auto_guide_shown", true)
            .putBoolean("is_hairstyle_studio_photo_selector_auto_guide_shown", true)
            .putBoolean("is_photo_dance_photo_selector_auto_guide_shown", true)
            .putBoolean("is_photo_dance_video_selector_auto_guide_shown", true).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.settle(5000)
        compose.closePaywall()
        compose.onAllNodesWithText("AI Video")[0].performClick()
        compose.settle(2000)
        val tab = compose.screenTexts()
        listOf("AI Movie Maker", "AI Hairstyle", "AI Image", "AI Dressing Room", "Photo Dance", "AI Makeup")
            .forEach { assertTrue("studio tab: $tab", it in tab) }
        return scenario
    }

    private fun openCard(card: String): List<String> {
        compose.onAllNodesWithText(card)[0].performScrollTo().performClick()
        compose.settle(4000)
        return compose.screenTexts()
    }


    /** The signed-in user's document, given 80 purchased credits. */
    private fun userWithCredits(): DocumentReference {
        val user = FirebaseFirestore.getInstance().collection("mira_users").document(FirebaseAuth.getInstance().currentUser!!.uid)
        runWithMainLooper { user.set(mapOf("credit_info" to mapOf("onetime_purchase_credit" to 80L)), SetOptions.merge()).await() }
        return user
    }

    /** In the photo selector: ticks the photo [name], then Next. */
    private fun pickPhoto(name: String) {
        val tick = hasClickAction() and hasParent(hasContentDescription(name))
        compose.settleUntil { compose.onAllNodes(tick).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(tick).performClick()
        compose.settle(1000)
        compose.onAllNodesWithText("Next")[0].performClick()
        compose.settle(3000)
    }

    /** The task the user's generate_history names, once process_aigc_task has finished it (status 2000). */
    private fun finishedTask(user: DocumentReference): Map<*, *>? {
        var taskId: String? = null
        compose.settleUntil { taskId = (runWithMainLooper { user.get().await() }.get("generate_history") as List<*>?)?.firstOrNull() as String?; taskId != null }
        assertNotNull("no task in generate_history", taskId)
        val task = FirebaseFirestore.getInstance().collection("mira_tasks").document(taskId!!)
        var info: Map<*, *>? = null
        compose.settleUntil { info = runWithMainLooper { task.get().await() }.get("task_info") as Map<*, *>?; info?.get("status") == "2000" }
        assertEquals("task: $info", "2000", info?.get("status"))
        assertEquals(user.id, info?.get("user_id"))
        return info
    }

    private fun creditsLeft(user: DocumentReference): Long =
        ((runWithMainLooper { user.get().await() }.get("credit_info") as Map<*, *>)["onetime_purchase_credit"] as Number).toLong()

    @Test
    fun movieMakerRefusesASensitivePromptThenCreatesAVideoTask() {
        val media = MediaStoreTestSupport.install()
        media.addImage("frame.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        launchToStudioTab().use {
            val user = userWithCredits()
            val texts = openCard("AI Movie Maker")
            // model_credits/minimax_hailuo_02 = 50 in the seed.
            assertTrue("movie maker: $texts", "AI video creation" in texts && "50" in texts)
            // The start frame comes from the photo selector: tick the photo, then Next.
            compose.onAllNodesWithContentDescription("Add frame")[0].performClick()
            pickPhoto("frame.jpg")

            // ai_prompt_sensitive_word in the seed lists "gore": the screen refuses with its toast and uploads nothing.
            compose.onNode(hasSetTextAction()).performTextInput("a gore scene")
            compose.settle(500)
            compose.onAllNodesWithText("Generate")[0].performClick()
            compose.settle(2000)
            val refusal = RuntimeEnvironment.getApplication().getString(R.string.parameters_parsing).format("gore")
            assertEquals(refusal, ShadowToast.getTextOfLatestToast())
            assertTrue(compose.screenTexts().contains("a gore scene"))
            assertEquals(null, runWithMainLooper { user.get().await() }.get("generate_history"))

            // A clean prompt goes to the create-task flow: a mira_tasks document that process_aigc_task finishes.
            compose.onNode(hasSetTextAction()).performTextReplacement("a walk on the beach")
            compose.settle(500)
            compose.onAllNodesWithText("Generate")[0].performClick()
            val info = finishedTask(user)
            assertTrue("task: $info", "a walk on the beach" in info.toString())
            // calculate_credits priced it at 50 (model_credits/minimax_hailuo_02).
            assertEquals(30L, creditsLeft(user))
        }
    }

    /** Raises or lowers the soft keyboard's insets, as the IME does. */
    private fun keyboard(scenario: ActivityScenario<MainActivity>, shown: Boolean) {
        scenario.onActivity {
            ViewCompat.dispatchApplyWindowInsets(
                it.window.decorView,
                WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, if (shown) 600 else 0))
                    .setVisible(WindowInsetsCompat.Type.ime(), shown).build()
            )
        }
        compose.settle(1000)
    }

    @Test
    fun imageCreatorOptimisesThePromptThenCreatesAnImageTask() {
        val media = MediaStoreTestSupport.install()
        media.addImage("ref.jpg", MediaStoreTestSupport.markedBitmap(Color.YELLOW, Color.BLUE))
        launchToStudioTab().use { scenario ->
            val user = userWithCredits()
            openCard("AI Image")
            compose.onNode(hasSetTextAction()).performClick()
            compose.onNode(hasSetTextAction()).performTextInput("a cat   on a roof")
            // The prompt tools show while the field is focused and the keyboard is up.
            keyboard(scenario, true)
            compose.onAllNodesWithText("Enhance prompt")[0].performSemanticsAction(SemanticsActions.OnClick)
            // generate_llm_prompt_image answers the tidied prompt, which replaces the text.
            compose.settleUntil { "A cat on a roof." in compose.screenTexts() }
            assertTrue(compose.screenTexts().toString(), "A cat on a roof." in compose.screenTexts())
            keyboard(scenario, false)

            compose.onAllNodesWithContentDescription("Add photo")[0].performClick()
            pickPhoto("ref.jpg")
            compose.onAllNodesWithText("Generate")[0].performClick()
            val info = finishedTask(user)
            assertTrue("task: $info", "A cat on a roof." in info.toString())
            assertEquals(70L, creditsLeft(user)) // apimart_sd_v45 = 10
        }
    }

    @Test
    fun makeupStudioShowsTheSeededStylesAndCreatesATask() {
        val media = MediaStoreTestSupport.install()
        media.addImage("face.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        launchToStudioTab().use {
            val user = userWithCredits()
            val makeup = openCard("AI Makeup")
            // ai_makeup in the seed (not the built-in styles); apimart_sd_v45 costs 10.
            assertTrue("makeup: $makeup", "Rose Glow" in makeup && "Smoky Night" in makeup && "10" in makeup)
            compose.onAllNodesWithText("Select photo")[0].performClick()
            pickPhoto("face.jpg")
            // The generate panel covers the bottom of the style row, so the card is tapped through its click action.
            compose.onAllNodesWithText("Smoky Night")[0].performSemanticsAction(SemanticsActions.OnClick)
            compose.settle(1000)
            compose.onAllNodesWithText("Generate")[0].performClick()
            // The chosen style's seeded prompt goes with the task.
            val info = finishedTask(user)
            assertTrue("task: $info", "dark smoky eye" in info.toString())
            assertEquals(70L, creditsLeft(user))
        }
    }

    @Test
    fun dressingRoomShowsTheSeededOutfitsAndCreatesATask() {
        val media = MediaStoreTestSupport.install()
        media.addImage("me.jpg", MediaStoreTestSupport.markedBitmap(Color.GREEN, Color.RED))
        launchToStudioTab().use {
            val user = userWithCredits()
            val room = openCard("AI Dressing Room")
            assertTrue("dressing room: $room", "Outfit templates" in room && "10" in room)
            // The template row holds one card per aioutfit_style document in the seed (2), not the 24 built-in ones.
            val templateCards = hasClickAction() and
                hasParent(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange) and hasAnyDescendant(hasContentDescription("Selected")))
            compose.settleUntil { compose.onAllNodes(templateCards).fetchSemanticsNodes().size == 2 }
            assertEquals(2, compose.onAllNodes(templateCards).fetchSemanticsNodes().size)
            compose.onAllNodesWithText("Upload photo")[0].performClick()
            pickPhoto("me.jpg")
            compose.onAllNodesWithText("Generate")[0].performClick()
            finishedTask(user)
            assertEquals(70L, creditsLeft(user))
        }
    }

    @Test
    fun hairstyleStudioCreatesATask() {
        val media = MediaStoreTestSupport.install()
        media.addImage("hair.jpg", MediaStoreTestSupport.markedBitmap(Color.MAGENTA, Color.BLACK))
        launchToStudioTab().use {
            val user = userWithCredits()
            val texts = openCard("AI Hairstyle")
            // model_credits/apimart_sd_v45 = 10 in the seed.
            assertTrue("hairstyle: $texts", "Hair color" in texts && "10" in texts)
            compose.onAllNodesWithText("Upload photo")[0].performClick()
            pickPhoto("hair.jpg")
            // Generate needs a style card: the one aihair_style document in the seed (the first colour is preselected).
            compose.onAllNodesWithText("Generate")[0].performClick()
            finishedTask(user)
            assertEquals(70L, creditsLeft(user))
        }
    }

    @Test
    fun photoDanceCreatesAVideoTaskFromAPhotoAndADanceVideo() {
        val media = MediaStoreTestSupport.install()
        media.addImage("dancer.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        val video = media.addVideo("dance.mp4", durationMs = 5_000)
        // The cover is the first sampled frame (8 % in, 0.4 s) that MediaMetadataRetriever gives.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video), 400_000L,
            MediaStoreTestSupport.markedBitmap(Color.WHITE, Color.RED, 360, 640))
        launchToStudioTab().use {
            val user = userWithCredits()
            val texts = openCard("Photo Dance")
            // model_credits/fal_wan_animate = 60 in the seed.
            assertTrue("photo dance: $texts", "Reference image" in texts && "Dance video" in texts && "60" in texts)
            compose.onAllNodesWithText("Reference image")[0].performClick()
            pickPhoto("dancer.jpg")
            // The dance video is picked, then confirmed in the trim editor (5 s is within 3-10 s).
            compose.onAllNodesWithText("Upload your dance video")[0].performClick()
            pickPhoto("dance.mp4")
            compose.onAllNodesWithContentDescription("Confirm")[0].performClick()
            compose.settle(3000)
            compose.onAllNodesWithText("Generate")[0].performClick()
            val info = finishedTask(user)
            assertTrue("task: $info", "reference_image" in info.toString() && "dance_video" in info.toString())
            assertEquals(20L, creditsLeft(user))
        }
    }

    /** Each studio's photo or video picker opens its own usage guide (image_upload_guides in the seed). */
    @Test
    fun studioPickersShowTheirUsageGuides() {
        launchToStudioTab().use { scenario ->
            listOf(
                Triple("AI Hairstyle", "Upload photo", "Face and hair in view"),
                Triple("AI Dressing Room", "Upload photo", "Whole body in view"),
                Triple("Photo Dance", "Reference image", "Standing in full view"),
                Triple("Photo Dance", "Upload your dance video", "One dancer in view"),
                Triple("AI Makeup", "Add makeup", "Made-up face in view")
            ).forEach { (card, picker, guide) ->
                openCard(card)
                compose.onAllNodesWithText(picker)[0].performClick()
                compose.settle(2000)
                compose.onAllNodesWithText(RuntimeEnvironment.getApplication().getString(R.string.album_usage_guide))[0].performClick()
                val texts = compose.settleUntilTexts { "✅ $guide" in it }
                assertTrue("$card: $texts", "✅ $guide" in texts)
                // Back from the picker, then from the studio, to the studio tab.
                repeat(2) { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; compose.settle(1500) }
            }
        }
    }
}
