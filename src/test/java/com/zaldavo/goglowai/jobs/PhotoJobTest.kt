package com.zaldavo.goglowai.jobs

import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.zaldavo.goglowai.allTexts
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MediaStoreTestSupport
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.screenshot
import com.zaldavo.goglowai.settle
import java.io.File
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J14/J16/J17/J18/J52 from the program's start, over MediaStore photos and videos (MediaStoreTestSupport): photo selection,
 * preview and crop, a user without credits, the prompt input, the video trim of photo dance, the duplicate-photo cleaner.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class PhotoJobTest {
    // The v2 rule runs the screens' effects on the test's StandardTestDispatcher: under v1's unconfined one, the album
    // effect went on, after its MediaStore read, on the IO thread (scrollToItem beside the main thread's layout).
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The grid lists the MediaStore photos; a picked landscape photo opens its preview, and Edit + Confirm crops it to the template's 3:4. */
    @Test
    fun pickedPhotoIsPreviewedAndCropped() {
        val media = MediaStoreTestSupport.install()
        media.addImage("portrait.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        media.addImage("wide.jpg", MediaStoreTestSupport.markedBitmap(Color.YELLOW, Color.BLUE, w = 400, h = 300))
        compose.openPhotoSelection("Studio Portrait")
        compose.waitForText("[wide.jpg]")
        val grid = compose.allTexts()
        assertTrue("texts on the screen: $grid", "[portrait.jpg]" in grid && "[wide.jpg]" in grid)

        compose.onNodeWithContentDescription("wide.jpg").performClick()
        compose.settle(2000)
        compose.waitForText("Use this photo?")
        compose.onNodeWithContentDescription("Edit").performClick()
        compose.settle(1000)
        compose.onNodeWithContentDescription("Confirm").performClick()
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "cropped_photos")
        compose.settleUntil { dir.listFiles().orEmpty().isNotEmpty() }
        val cropped = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            .also { BitmapFactory.decodeFile(dir.listFiles()!!.single().path, it) }
        assertEquals(listOf(225, 300), listOf(cropped.outWidth, cropped.outHeight))
        assertTrue(compose.allTexts().contains("Use this photo?"))
    }

    /** A free user without credits who generates from the preview is sent to the subscription paywall. */
    @Test
    fun userWithoutCreditsGetsThePaywall() {
        MediaStoreTestSupport.install().addImage("face.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        compose.openPhotoSelection("Studio Portrait")
        compose.generateWith("face.jpg")
        compose.waitForText("Subscribe to keep editing")
        val texts = compose.allTexts()
        assertTrue("texts on the screen: $texts", "Subscribe to keep editing" in texts && "Use this photo?" !in texts)
    }

    /** J18: a template that asks for text leads from the picked photo to the prompt input; the typed text reaches the task. */
    @Test
    fun promptTemplateTakesTheTypedText() {
        MediaStoreTestSupport.install().addImage("pet.jpg", MediaStoreTestSupport.markedBitmap(Color.GREEN, Color.RED))
        val templates = FirebaseFirestore.getInstance().collection("templates")
        val base = runWithMainLooper { templates.document("tpl_film_look").get().await() }.data!!
        runWithMainLooper {
            templates.document("tpl_pet_prompt").set(base + mapOf(
                "name" to "Pet Prompt",
                "processingConfig" to listOf(mapOf("prompts_input_list" to mapOf("subject" to "a cat"), "prompts" to "A pet"))
            )).await()
        }
        // The stand-in's documents are shared by the whole run (and cannot be deleted): the template is switched off after.
        try {
            val uid = compose.openPhotoSelection("Pet Prompt", credits = 50)
            compose.generateWith("pet.jpg")
            compose.settle(3000)
            compose.waitForText("a cat")
            val input = compose.allTexts()
            assertTrue("texts on the screen: $input", "Pet Prompt" in input && "a cat" in input)
            compose.onNode(hasSetTextAction()).performTextReplacement("a red fox")
            compose.settle(500)
            compose.assertTypedTextReadsOnItsField()
            compose.onNodeWithText("Next").performClick()
            var config: Any? = null
            compose.settleUntil {
                config = runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_tasks").whereEqualTo("task_info.user_id", uid).get().await() }
                    .documents.singleOrNull()?.get("task_info.processing_config")
                config != null
            }
            assertEquals(listOf(mapOf("prompts_input_list" to mapOf("subject" to "a red fox"))), config)
        } finally {
            runWithMainLooper { templates.document("tpl_pet_prompt").update("is_active", false).await() }
        }
    }

    /** Photo selection's three tabs carry their names. */
    @Test
    fun photoTabsShowTheirNames() {
        MediaStoreTestSupport.install().addImage("face.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        compose.openPhotoSelection("Studio Portrait")
        compose.waitForText("[face.jpg]")
        val texts = compose.allTexts()
        assertTrue("texts on the screen: $texts", listOf("Camera roll", "Portrait", "Albums").all { it in texts })
    }

    /**
     * While the picked photo uploads, the processing dialog shows its message (not the progress object's text). The
     * stand-ins upload at once, so the clock stops at the click and frames are drawn one at a time until the dialog shows.
     */
    @Test
    fun uploadShowsTheProcessingMessage() {
        MediaStoreTestSupport.install().addImage("face.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        compose.openPhotoSelection("Studio Portrait", credits = 50)
        compose.generateWith("face.jpg", next = false)
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Next").performClick()
        var texts = emptyList<String>()
        for (frame in 1..30) {
            compose.mainClock.advanceTimeByFrame()
            texts = compose.allTexts()
            if (texts.any { "Compressing photo" in it }) break
        }
        compose.mainClock.autoAdvance = true
        assertTrue("texts on the screen: $texts", "Compressing photo…" in texts)
        compose.settleUntil { compose.allTexts().none { "Compressing photo" in it } }
    }

    /** Choosing an album in the album sheet closes the sheet and lists that album's photos; Camera roll lists all again. */
    @Test
    fun chosenAlbumShowsItsPhotos() {
        val media = MediaStoreTestSupport.install()
        media.addImage("cam.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        media.addImage("shot.jpg", MediaStoreTestSupport.markedBitmap(Color.BLUE, Color.YELLOW), bucket = "Screenshots", relativePath = "Pictures/Screenshots/")
        compose.openPhotoSelection("Studio Portrait")
        compose.waitForText("[cam.jpg]")
        compose.onNodeWithText("Albums").performClick()
        compose.waitForText("Screenshots")
        compose.onNodeWithText("Screenshots").performClick()
        compose.settle(2000)
        val album = compose.allTexts()
        assertTrue("texts on the screen: $album", "[shot.jpg]" in album && "[cam.jpg]" !in album)
        compose.onNodeWithText("Camera roll").performClick()
        compose.waitForText("[cam.jpg]")
    }

    /**
     * J16 trim from photo dance: the dance-video card opens the video picker (MediaStore videos), Next opens the trim
     * editor, and Confirm hands the video back to photo dance, whose card then holds it.
     */
    @Test
    fun danceVideoGoesThroughTrimBackToPhotoDance() {
        MediaStoreTestSupport.install().addVideo("dance.mp4", durationMs = 20_000)
        returningFreeUser()
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit().putBoolean("is_first_photo_dance_visit", false)
            .putBoolean("is_photo_dance_video_selector_auto_guide_shown", true).commit()
        ActivityScenario.launch(MainActivity::class.java)
        compose.settle(5000)
        compose.closePaywall()
        compose.waitForText("AI Video")
        compose.onAllNodesWithText("AI Video")[0].performClick()
        compose.settle(2000)
        compose.onAllNodesWithText("Photo Dance")[0].performScrollTo().performClick()
        compose.settle(4000)
        compose.onAllNodesWithText("Upload your dance video")[0].performScrollTo().performClick()
        compose.settle(4000)
        compose.waitForText("[dance.mp4]")
        compose.onNode(hasClickAction() and hasParent(hasContentDescription("dance.mp4"))).performClick()
        compose.settle(1000)
        compose.onAllNodesWithText("Next")[0].performClick()
        compose.settle(4000)
        compose.waitForText("up to 10 s")
        val trim = compose.allTexts()
        assertTrue("texts on the screen: $trim", "up to 10 s" in trim && "[Confirm]" in trim)
        compose.onNodeWithContentDescription("Confirm").performClick()
        compose.waitForText("[Delete]")
        val dance = compose.allTexts()
        assertTrue("texts on the screen: $dance", "Photo Dance" in dance && "0:20" in dance && "[Delete]" in dance)
    }

    /**
     * J52: Settings' "Duplicate photos" opens the cleaner, which compares the MediaStore photos and lists the one group
     * of near-identical photos (a photo and its smaller copy), without the different one.
     */
    @Test
    fun duplicateCleanerFindsTheSimilarPair() {
        val media = MediaStoreTestSupport.install()
        media.addImage("beach.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        media.addImage("beach_copy.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED, w = 240, h = 320))
        media.addImage("night.jpg", MediaStoreTestSupport.markedBitmap(Color.BLUE, Color.YELLOW))
        returningFreeUser()
        ActivityScenario.launch(MainActivity::class.java)
        compose.settle(5000)
        compose.closePaywall()
        compose.waitForText("Account")
        compose.onNodeWithText("Account", useUnmergedTree = true).performClick()
        compose.settle(1500)
        compose.onNodeWithText("My profile").performClick()
        compose.settle(3000)
        compose.onNodeWithText("Settings").performScrollTo().performClick()
        compose.settle(1500)
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Duplicate photos"))
        compose.onNodeWithText("Duplicate photos").performClick()
        compose.settle(2000)
        compose.waitForText("Duplicate photos: 1")
        val texts = compose.allTexts()
        assertTrue("texts on the screen: $texts", "Duplicate photos: 1" in texts && "[beach.jpg]" in texts && "[beach_copy.jpg]" in texts && "[night.jpg]" !in texts)
    }
}

/**
 * A returning free user with [credits] one-time credits opens [template] from the home screen and taps its Generate,
 * which leads to photo selection. Answers the user's uid.
 */
internal fun ComposeTestRule.openPhotoSelection(template: String, credits: Long = 0): String {
    returningFreeUser()
    val uid = FirebaseAuth.getInstance().currentUser!!.uid
    if (credits > 0) runWithMainLooper {
        FirebaseFirestore.getInstance().collection("mira_users").document(uid).set(
            mapOf("credit_info" to mapOf("subscription_credit" to 0L, "onetime_purchase_credit" to credits)), SetOptions.merge()
        ).await()
    }
    ActivityScenario.launch(MainActivity::class.java)
    settle(5000)
    closePaywall()
    waitForText(template)
    onAllNodesWithText(template)[0].performClick()
    settle(3000)
    clickShown("Generate")
    settle(4000)
    waitForText("Select album")
    return uid
}

/** In photo selection: opens [photo]'s preview, ticks "Use this photo?" and (unless [next] is false) taps the generate area's Next. */
internal fun ComposeTestRule.generateWith(photo: String, next: Boolean = true) {
    waitForText("[$photo]")
    onNodeWithContentDescription(photo).performClick()
    settle(2000)
    waitForText("Use this photo?")
    onNode(hasClickAction() and hasAnySibling(hasText("Use this photo?"))).performClick()
    settle(2000)
    if (next) onNodeWithText("Next").performClick()
}

/**
 * The prompt field's text is drawn in a colour other than its container's: the colour its text layout uses against
 * the pixel at the field's empty right end in a screenshot (written to target/prompt.png).
 */
private fun ComposeTestRule.assertTypedTextReadsOnItsField() {
    val field = onNode(hasSetTextAction()).fetchSemanticsNode()
    val layouts = mutableListOf<TextLayoutResult>()
    field.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
    val png = File("target/prompt.png").apply { parentFile?.mkdirs() }
    screenshot(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single(), png)
    val bounds = field.boundsInWindow
    val container = BitmapFactory.decodeFile(png.path).getPixel(bounds.right.toInt() - 24, bounds.center.y.toInt())
    assertNotEquals(container, layouts.single().layoutInput.style.color.toArgb())
}

/** Clicks the node with [text] that lies on the screen (a pager also holds its off-screen neighbours). */
internal fun ComposeTestRule.clickShown(text: String) {
    val width = onRoot().fetchSemanticsNode().size.width
    val nodes = onAllNodesWithText(text)
    val i = nodes.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.width > 0f && it.boundsInRoot.left >= 0f && it.boundsInRoot.right <= width }
    nodes[i].performClick()
}

/** Lets the app and the stand-ins run until [text] is on the screen (see allTexts). */
internal fun ComposeTestRule.waitForText(text: String) {
    settleUntil { text in allTexts() }
}
