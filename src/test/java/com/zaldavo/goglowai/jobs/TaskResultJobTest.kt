/*
 * Seeds finished or failed task documents into mira_tasks and checks what the launched app does
 * with them: a task link opens the full-screen viewer, whose actions hand intents to the share
 * sheet, save into the MediaStore album, create a shopify_order or reopen a creation screen, and a
 * failed-task intent opens the failure screen. writeTask and the shared writeWork start from
 * ImageTaskDataBuilder output and then replace task_info's status, outputs and timestamps,
 * pointing outputs at a PNG in the cache dir. Each test launches MainActivity with a link or
 * extras, waits with settle or settleUntilTexts, then asserts on texts, started activities, the
 * current route or Firestore documents.
 */
package com.zaldavo.goglowai.jobs

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.task.ImageTaskDataBuilder
import com.zaldavo.goglowai.data.task.PhotoDanceTaskDataBuilder
import com.zaldavo.goglowai.navigation.PhotoDance
import com.google.firebase.firestore.SetOptions
import com.zaldavo.goglowai.freshAnonymousUser
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.linkIntent
import com.zaldavo.goglowai.settle
import java.io.File
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import app.analytics2.PageState
import com.google.firebase.auth.FirebaseAuth
import com.zaldavo.goglowai.navigation.WebView
import android.graphics.Color
import com.zaldavo.goglowai.MediaStoreTestSupport
import com.zaldavo.goglowai.navigation.Paywall
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J20/J21/J23/J25: a task link opens the finished task in the full-screen viewer, whose Share hands the image to the
 * share sheet and whose Download saves it to the album; a video's link is shared from More; a product work is made into
 * a product (create_shopify_product) and opened; a failed task's notification opens the failure screen with its message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class, qualifiers = "h1200dp")
class TaskResultJobTest {
    /**
     * An empty rule attaches to the activity that each test launches itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Supplies string resources, the cache dir for the written images, and the shadow through
     * which started activities are read.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Writes a task of a new signed-in user with [status], [message] and, when done, one output image. */
    private fun writeTask(status: String, message: String): String {
        // A new user per call keeps the derived task id apart from other tests' documents.
        val uid = freshAnonymousUser().uid
        val out = File(app.cacheDir, "out.png").apply {
            // A 30x40 PNG is written, or overwritten, at a fixed name; its file URI serves as the
            // task's input and, for a finished task, as its output.
            outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val base = ImageTaskDataBuilder(uid, listOf(Uri.fromFile(out).toString()), "a kite").buildTaskData()
        // Map plus replaces the builder's entries with the same keys. Outputs stay empty unless
        // status is "2000"; writeTask("5090", "Insufficient credits") yields no outputs at all.
        val info = (base["task_info"] as Map<*, *>) + mapOf(
            "status" to status, "message" to message,
            "outputs" to if (status != "2000") emptyList() else listOf(
                mapOf("media_file" to listOf(mapOf("url" to Uri.fromFile(out).toString())), "media_file_type" to "single_image")
            )
        )
        // One task per user: the id is the uid followed by "_task".
        val id = "${uid}_task"
        val data = base + mapOf("task_info" to info, "created_at" to Timestamp.now(), "updated_at" to Timestamp.now())
        // set replaces any document already at this id; await blocks until the write completes.
        runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_tasks").document(id).set(data).await() }
        return id
    }

    @Test
    fun taskLinkOpensTheFinishedResultAndSharesIt() {
        val id = writeTask("2000", "")
        val intent = linkIntent("https://app.example/task?id=$id")
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.settle(3000)
            val download = app.getString(R.string.full_screen_image_download)
            val share = app.getString(R.string.full_screen_image_share)
            // The viewer is recognized by both action labels in the bracketed form in which
            // screenTexts reports them.
            assertTrue(compose.screenTexts().containsAll(listOf("[$download]", "[$share]")))

            // Share hands the image to the share sheet.
            compose.onNodeWithContentDescription(share).performClick()
            compose.settle(3000)
            // nextStartedActivity takes the most recent recorded start, or null; the safe call
            // turns a missing start into a failed assertion rather than a crash.
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            // The chooser must wrap an ACTION_SEND whose EXTRA_STREAM carries a URI for the image.
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        }
    }

    @Test
    fun failedTaskNotificationOpensTheFailureScreen() {
        val id = writeTask("5090", "Insufficient credits")
        // The failure screen is reached through plain extras rather than a link, with the same
        // status code passed in the extras as in the document.
        val intent = Intent(app, MainActivity::class.java).putExtra("task_id", id).putExtra("status", "5090")
        // use returns the block's value, so the texts are captured while the activity is up and
        // asserted after the scenario closes.
        val texts = ActivityScenario.launch<MainActivity>(intent).use {
            compose.settle(3000)
            compose.screenTexts()
        }
        assertTrue("texts: $texts", texts.containsAll(listOf(app.getString(R.string.task_failure_title), "Insufficient credits")))
    }

    /** Opens the viewer of a returning free user's finished work through its task link. */
    private fun openViewer(type: String, extra: Map<String, Any> = emptyMap()): Pair<String, ActivityScenario<MainActivity>> {
        // The same user and work setup serves the save, product and video tests; only the type and
        // the extra template_info entries differ.
        returningFreeUser()
        val id = writeWork(FirebaseAuth.getInstance().currentUser!!.uid, "Mug", type, extra = extra)
        val intent = linkIntent("https://app.example/task?id=$id")
        // Launched outside use: the caller owns the returned scenario and must close it.
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        // The viewer is ready once the download label is present.
        compose.settleUntilTexts { "[${app.getString(R.string.full_screen_image_download)}]" in it }
        return id to scenario
    }

    @Test
    fun viewerSaveWritesTheImageToTheAlbum() {
        // The album must be captured before launch, so that the output stream and cursor are
        // already registered for the row the save inserts.
        val album = captureAlbum()
        openViewer("single_image").second.use {
            compose.onNodeWithContentDescription(app.getString(R.string.full_screen_image_download)).performClick()
            // settleUntilTexts reads every window, so the success message is found even outside
            // the main screen.
            val texts = compose.settleUntilTexts { app.getString(R.string.download_image_success) in it }
            assertTrue("texts: $texts", app.getString(R.string.download_image_success) in texts)
            // Checks the inserted row's type, folder and pending state, and that the saved bytes
            // decode to the 30x40 image.
            assertAlbumHoldsTheWork(album)
        }
    }

    @Test
    fun productWorkIsMadeIntoAProductAndOpened() {
        // writeWork merges the product tag into template_info, which gives the viewer its buy-it
        // action.
        val (id, scenario) = openViewer("single_image", mapOf("tags" to listOf("product")))
        scenario.use {
            compose.onNodeWithContentDescription(app.getString(R.string.full_screen_image_buy_it)).performClick()
            // The wait's result is asserted, so a route that never reaches the web view fails
            // here.
            assertTrue("waited in vain", compose.settleUntil { PageState.currentRoute.orEmpty().startsWith(WebView::class.qualifiedName!!) })
            val orders = runWithMainLooper {
                FirebaseFirestore.getInstance().collection("shopify_order").whereEqualTo("task_id", id).get().await().documents
            }
            // single() fails if no order or more than one order was made for this task.
            assertEquals("pending_payment", orders.single().getString("order_stage"))
        }
    }

    @Test
    fun videoWorkPlaysAndSharesItsLink() {
        openViewer("single_video").second.use {
            // More options → share hands the video's link to the share sheet.
            compose.onNodeWithContentDescription(app.getString(R.string.tts_incon)).performClick()
            compose.settleUntilTexts { app.getString(R.string.full_screen_image_result_action_share) in it }
            compose.onNodeWithText(app.getString(R.string.full_screen_image_result_action_share)).performClick()
            compose.settle(1000)
            // The chooser's inner intent is read directly; it must carry plain text.
            val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("text/plain", send.type)
            // writeWork names its first result file work1.png, so the shared link must end with
            // that name.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("work1.png"))
        }
    }

    /** A template task that the server ran carries its template: the works tile names it, and "Make again" shows its
     *  price and, with the credits spent, sends the user to subscribe instead of making a new task. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun templateWorkShowsItsNameAndItsRemakePrice() {
        MediaStoreTestSupport.install().addImage("face.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        // The user starts with 10 credits; the test expects the first generation to spend them.
        val uid = compose.openPhotoSelection("Studio Portrait", credits = 10)
        compose.generateWith("face.jpg")
        val tasks = FirebaseFirestore.getInstance().collection("mira_tasks").whereEqualTo("task_info.user_id", uid)
        // Waits up to 30 seconds; while no task exists, firstOrNull yields null and the wait
        // continues.
        compose.settleUntil(30_000) { runWithMainLooper { tasks.get().await() }.documents.firstOrNull()?.get("task_info.status") == "2000" }
        compose.onNodeWithText("Account", useUnmergedTree = true).performClick()
        val tile = compose.settleUntilTexts { "Studio Portrait" in it }
        assertTrue("texts: $tile", "Studio Portrait" in tile)
        // The new badge is the tile's tappable text, which opens the finished work in the viewer.
        compose.onNodeWithText(app.getString(R.string.works_badge_new), useUnmergedTree = true).performClick()
        compose.settleUntilTexts { "[${app.getString(R.string.full_screen_image_download)}]" in it }
        compose.onNodeWithContentDescription(app.getString(R.string.tts_incon)).performClick()
        val texts = compose.settleUntilTexts { app.getString(R.string.full_screen_image_result_action_generate) in it }
        assertTrue("texts: $texts", "10 credits" in texts)
        compose.onNodeWithText(app.getString(R.string.full_screen_image_result_action_generate)).performClick()
        compose.settleUntil { PageState.currentRoute.orEmpty().startsWith(Paywall::class.qualifiedName!!) }
        assertTrue(PageState.currentRoute, PageState.currentRoute.orEmpty().startsWith(Paywall::class.qualifiedName!!))
        // Exactly one task proves that Make again sent the user to the paywall without creating a
        // second task.
        assertEquals(1, runWithMainLooper { tasks.get().await() }.documents.size)
    }

    /** "Make again" on a finished photo dance opens Photo Dance with that task's photo and dance video, each in its own
     *  slot: Generate sends the photo as the reference image and the video, with its cover, as the dance video. */
    @Test
    fun photoDanceRemakeKeepsThePhotoAndTheDanceVideoInTheirSlots() {
        returningFreeUser()
        // commit writes synchronously, so the flag is stored before the activity reads it.
        app.getSharedPreferences("app_prefs", 0).edit().putBoolean("is_first_photo_dance_visit", false).commit()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val db = FirebaseFirestore.getInstance()
        runWithMainLooper {
            // merge keeps the user's other fields; 80 credits cover the 60 that the remake's price
            // shows.
            db.collection("mira_users").document(uid).set(mapOf("credit_info" to mapOf("onetime_purchase_credit" to 80L)), SetOptions.merge()).await()
        }
        val (photo, dance, cover) = Triple("https://cdn.example/me.jpg", "https://cdn.example/dance.mp4", "https://cdn.example/dance_cover.jpg")
        val id = writeWork(uid, "Photo Dance", "single_video")
        // Only input_files is taken from the builder's task_info; the remaining fields come from
        // writeWork.
        val inputs = (PhotoDanceTaskDataBuilder(uid, photo, dance, cover, "video/mp4", 0, 360, 640, 5_000).buildTaskData()["task_info"] as Map<*, *>)["input_files"]
        // The dotted path replaces just that nested field of the existing work.
        runWithMainLooper { db.collection("mira_tasks").document(id).update("task_info.input_files", inputs).await() }
        ActivityScenario.launch<MainActivity>(linkIntent("https://app.example/task?id=$id")).use {
            compose.settleUntilTexts { "[${app.getString(R.string.full_screen_image_download)}]" in it }
            compose.onNodeWithContentDescription(app.getString(R.string.tts_incon)).performClick()
            compose.settleUntilTexts { app.getString(R.string.full_screen_image_result_action_generate) in it }
            compose.onNodeWithText(app.getString(R.string.full_screen_image_result_action_generate)).performClick()
            // model_credits/fal_wan_animate = 60 in the seed.
            val opened = compose.settleUntil { PageState.currentRoute.orEmpty().startsWith(PhotoDance::class.qualifiedName!!) && "60" in compose.screenTexts() }
            assertTrue("route: ${PageState.currentRoute}", opened)
            compose.onAllNodesWithText("Generate")[0].performClick()
            val tasks = db.collection("mira_tasks").whereEqualTo("task_info.user_id", uid)
            var remade: Map<*, *>? = null
            // The remade task is the user's task whose id differs from the seeded work; it is kept
            // for the assertions below.
            val created = compose.settleUntil { remade = runWithMainLooper { tasks.get().await() }.documents.firstOrNull { it.id != id }?.get("task_info") as Map<*, *>?; remade != null }
            assertTrue("Generate created no photo dance task", created)
            // The stand-in server takes the task up on its own thread: wait until it is done, so nothing runs on.
            compose.settleUntil {
                // first cannot miss here, because the earlier wait already found the new task;
                // toString turns a missing status into "null", which matches neither end state.
                val status = (runWithMainLooper { tasks.get().await() }.documents.first { it.id != id }.get("task_info") as Map<*, *>)["status"]
                status == "2000" || status.toString().startsWith("5")
            }
            val files = (remade?.get("input_files") as List<*>?).orEmpty().map { it as Map<*, *> }
            // Order matters: the photo must be the first input as reference_image and the video
            // the second as dance_video.
            assertEquals("task: $remade", listOf("reference_image" to photo, "dance_video" to dance), files.map { it["image_type"] to it["url"] })
            // The cover travels with the second input, the dance video.
            assertEquals("task: $remade", cover, files[1]["cover_url"])
        }
    }
}
