package com.zaldavo.goglowai.jobs

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import app.analytics2.PageState
import app.media.RouteNavigator
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.allTexts
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.freshAnonymousUser
import com.zaldavo.goglowai.data.task.ImageTaskDataBuilder
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowEnvironment

/**
 * J22/J24/J26: the account tab's works grid (WorksContent, TasksViewModel) shows the signed-in user's mira_tasks or the
 * empty state; a work opens in the viewer (marked viewed) and is soft-deleted there; the grid's download saves it to the
 * album; an image pack opens its own screen; the profile page offers the membership.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class, qualifiers = "h1200dp")
class WorksJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun accountTabListsTheUsersTasks() {
        val uid = freshAnonymousUser().uid
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settle(1000)
            RouteNavigator.navigate(Main(Main.TAB_ACCOUNT))
            compose.settle(1500)
            // A user with no tasks sees the empty history.
            val empty = app.getString(R.string.create_your_first_image)
            assertTrue("texts: ${compose.screenTexts()}", empty in compose.screenTexts())

            val data = ImageTaskDataBuilder(uid, listOf("file:///in.jpg"), "a kite").buildTaskData() +
                mapOf("created_at" to Timestamp.now(), "updated_at" to Timestamp.now())
            runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_tasks").document("${uid}_work").set(data).await() }
            // The task's tile (its name is also a tab's label) replaces the empty history.
            val texts = compose.settleUntilTexts { empty !in it }
            assertFalse("texts: $texts", empty in texts)
            assertTrue("texts: $texts", app.getString(R.string.works_badge_new) in texts)
        }
    }

    /** Launches a returning free user's app on the account tab, with their finished work written first. */
    private fun openWorks(type: String = "single_image", files: Int = 1): Pair<String, ActivityScenario<MainActivity>> {
        returningFreeUser()
        val id = writeWork(FirebaseAuth.getInstance().currentUser!!.uid, "Kite work", type, files)
        val scenario = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java))
        compose.settle(3000)
        compose.closePaywall()
        compose.onNodeWithText("Account", useUnmergedTree = true).performClick()
        compose.settleUntilTexts { "Kite work" in it }
        return id to scenario
    }

    @Test
    fun workOpensViewedAndIsDeletedSoftly() {
        val (id, scenario) = openWorks()
        scenario.use {
            val badge = app.getString(R.string.works_badge_new)
            assertTrue(badge in compose.screenTexts())
            // A tap on the tile opens the viewer, which marks the work viewed.
            compose.onNodeWithText(badge, useUnmergedTree = true).performClick()
            assertTrue("waited in vain", compose.settleUntil { taskDoc(id)["is_viewed"] == true })
            // More options → delete → confirm: the work is flagged deleted and the grid goes back to empty.
            compose.onNodeWithContentDescription(app.getString(R.string.tts_incon)).performClick()
            compose.settle(1000)
            compose.onNodeWithText(app.getString(R.string.full_screen_image_result_action_delete_image)).performClick()
            compose.settle(1000)
            compose.onNodeWithText(app.getString(R.string.full_screen_image_delete_confirm)).performClick()
            assertTrue("waited in vain", compose.settleUntil { taskDoc(id)["is_delete"] == true })
            val texts = compose.settleUntilTexts { app.getString(R.string.create_your_first_image) in it }
            assertFalse("texts: $texts", "Kite work" in texts)
        }
    }

    @Test
    fun gridDownloadSavesTheWorkToTheAlbum() {
        val album = captureAlbum()
        val (id, scenario) = openWorks()
        scenario.use {
            val download = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
                hasAnySibling(hasText(app.getString(R.string.today)))
            compose.onNode(download, useUnmergedTree = true).performClick()
            val texts = compose.settleUntilTexts { app.getString(R.string.download_image_success) in it }
            assertTrue("texts: $texts", app.getString(R.string.download_image_success) in texts)
            assertAlbumHoldsTheWork(album)
            // Then the download asks whether the user likes the work; a "no" opens the feedback sheet.
            compose.settleUntilTexts { "I don't like it" in it }
            compose.onNodeWithText("I don't like it").performClick()
            val sheet = compose.settleUntilTexts { app.getString(R.string.report_title) in it }
            assertTrue("texts: $sheet", app.getString(R.string.report_title) in sheet)
            // The feedback is stored with the downloaded work's task id.
            compose.sendFeedback("Too dark", "taskId", id)
        }
    }

    @Test
    fun getStartedOfTheEmptyWorksOpensTheStudioTab() {
        freshAnonymousUser()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settle(1000)
            RouteNavigator.navigate(Main(Main.TAB_ACCOUNT))
            compose.settle(1500)
            // The new-template popup of homepage_popups covers the tab on a first visit: skip it.
            compose.awaitValue { compose.onAllNodesWithText("Skip").fetchSemanticsNodes().firstOrNull() }
            compose.onAllNodesWithText("Skip")[0].performClick()
            compose.settle(1000)
            compose.onNodeWithText(app.getString(R.string.get_started)).performClick()
            // The studio tab's templates replace the empty works.
            val texts = compose.settleUntilTexts { "Studio Portrait" in it }
            assertFalse("texts: $texts", app.getString(R.string.create_your_first_image) in texts)
        }
    }

    @Test
    fun imagePackOpensFromTheGridAndShowsEachImageInTheViewer() {
        val (_, scenario) = openWorks(type = "multiple_images", files = 3)
        scenario.use {
            compose.onNodeWithText(app.getString(R.string.works_badge_new), useUnmergedTree = true).performClick()
            compose.settleUntilTexts { app.getString(R.string.image_pack_multiple_images) in it }
            val images = compose.onAllNodesWithContentDescription("图片").fetchSemanticsNodes()
            assertEquals(3, images.size)
            compose.onAllNodesWithContentDescription("图片")[2].performClick()
            val texts = compose.settleUntilTexts { "[${app.getString(R.string.full_screen_image_download)}]" in it }
            assertTrue("texts: $texts", "[${app.getString(R.string.full_screen_image_download)}]" in texts)
        }
    }

    @Test
    fun profilePageOffersTheMembership() {
        val (_, scenario) = openWorks()
        scenario.use {
            compose.onNodeWithText(app.getString(R.string.my_profile)).performClick()
            val texts = compose.settleUntilTexts { app.getString(R.string.message_upgrade_title) in it }
            assertTrue("texts: $texts", app.getString(R.string.message_upgrade_title) in texts)
            compose.onNodeWithText(app.getString(R.string.message_upgrade_button)).performClick()
            compose.settle(1500)
            assertTrue(PageState.currentRoute.orEmpty(), PageState.currentRoute.orEmpty().startsWith(Paywall::class.qualifiedName!!))
        }
    }

    @Test
    fun olderWorksStillLoadAtTheFooterAfterANewWorkArrives() {
        returningFreeUser()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // 21 works: the grid shows a page of 20 (Work 21 down to Work 02), Work 01 waits behind the footer.
        for (n in 1..21) writeWork(uid, "Work %02d".format(n), "single_image", id = "${uid}_work%02d".format(n))
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).use {
            compose.settle(3000)
            compose.closePaywall()
            compose.onNodeWithText("Account", useUnmergedTree = true).performClick()
            compose.settleUntilTexts { "Work 21" in it }
            // A new work finishes while the grid is open; it joins the top of the grid.
            writeWork(uid, "Work 22", "single_image", id = "${uid}_work22")
            val texts = compose.settleUntilTexts { "Work 22" in it }
            assertTrue("texts: $texts", "Work 21" in texts && app.getString(R.string.load_more) !in texts)
            // Scrolling down past the footer loads the rest: the oldest work appears.
            val grid = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasScrollToIndexAction() and
                hasAnyDescendant(hasText(app.getString(R.string.today)))
            compose.onNode(grid).performScrollToNode(hasText("Work 01"))
        }
    }
}

/** Writes [uid]'s finished work named [name] whose [files] results of [type] are PNG files; answers its id. */
internal fun writeWork(
    uid: String, name: String, type: String, files: Int = 1, extra: Map<String, Any> = emptyMap(), id: String = "${uid}_work"
): String {
    val app = RuntimeEnvironment.getApplication()
    val urls = (1..files).map { n ->
        val out = File(app.cacheDir, "work$n.png")
        out.outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Uri.fromFile(out).toString()
    }
    val base = ImageTaskDataBuilder(uid, urls.take(1), "a kite").buildTaskData()
    val info = (base["task_info"] as Map<*, *>) + mapOf(
        "status" to "2000", "template_info" to mapOf("template_name" to name) + extra,
        "outputs" to listOf(mapOf("media_file" to urls.map { mapOf("url" to it) }, "media_file_type" to type))
    )
    val data = base + mapOf("task_info" to info, "created_at" to Timestamp.now(), "updated_at" to Timestamp.now())
    runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_tasks").document(id).set(data).await() }
    return id
}

/**
 * Mounts the shared storage and lets the first MediaStore image row of the activity (Robolectric records the insert)
 * take the bytes written to it and answer its file path, as the device's MediaStore does; answers those bytes.
 */
internal fun captureAlbum(): ByteArrayOutputStream {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
    val row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
    val bytes = ByteArrayOutputStream()
    resolver.registerOutputStream(row, bytes)
    resolver.setCursor(row, object : BaseCursor() {
        override fun moveToFirst() = true
        override fun getColumnIndex(name: String) = if (name == MediaStore.MediaColumns.DATA) 0 else -1
        override fun getString(index: Int) = "/storage/emulated/0/DCIM/GoGlow/saved.png"
        override fun close() {}
    })
    return bytes
}

/** The album row is a PNG in DCIM/GoGlow, no longer pending, holding the work's 30x40 image. */
internal fun assertAlbumHoldsTheWork(album: ByteArrayOutputStream) {
    val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
    val row = resolver.insertStatements.last { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }.contentValues
    assertEquals("image/png", row.getAsString(MediaStore.MediaColumns.MIME_TYPE))
    assertEquals("DCIM/GoGlow", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    assertEquals(0, resolver.updateStatements.last().contentValues.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
    val image = BitmapFactory.decodeByteArray(album.toByteArray(), 0, album.size())
    assertEquals(30 to 40, image.width to image.height)
}

internal fun taskDoc(id: String): Map<String, Any?> =
    runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_tasks").document(id).get().await().data.orEmpty() }

/** Lets the app run until the texts of all its windows (dialogs and sheets too) satisfy [done]; answers them. */
internal fun ComposeTestRule.settleUntilTexts(done: (List<String>) -> Boolean): List<String> {
    settleUntil { done(allTexts()) }
    return allTexts()
}
