/*
 * Runs one template generation from start to finish and checks what it leaves in Firestore. First
 * a marked image is added to the device media store. The UI helpers then open a template's photo
 * selection for a user holding 50 credits and generate with that image. The test polls mira_tasks
 * for that user's task until it reports status "2000" or 20 seconds pass. Last, it checks the
 * uploaded files and the remaining credits.
 */
package com.zaldavo.goglowai.jobs

import android.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.MediaStoreTestSupport
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.runWithMainLooper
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
 * J17: a user with credits picks a device photo for a template and generates: the photo is uploaded (a `files`
 * document of the user), a mira_tasks document is created, process_aigc_task runs it to done with an output, and the
 * template's credits are taken.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class CreateTaskJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun templatePhotoBecomesAFinishedTask() {
        // The image is drawn in two colours so it counts as a real photo, and its name is what the
        // picker selects later.
        MediaStoreTestSupport.install().addImage("face.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        // The returned uid links the later mira_tasks, files and mira_users queries to this run's
        // user.
        val uid = compose.openPhotoSelection("Studio Portrait", credits = 50)
        compose.generateWith("face.jpg")

        val db = FirebaseFirestore.getInstance()
        var info: Map<*, *>? = null
        // The task is processed in the background, so the test polls for up to 20 seconds instead
        // of reading once.
        val deadline = System.currentTimeMillis() + 20_000
        // info starts null, so the loop always queries at least once before the deadline.
        while (info?.get("status") != "2000" && System.currentTimeMillis() < deadline) {
            // Advancing the UI and sleeping briefly between reads lets pending app work finish
            // before the next query.
            compose.settle(200)
            Thread.sleep(50)
            // singleOrNull yields null for zero or several matching tasks, and that keeps the loop
            // polling.
            info = runWithMainLooper { db.collection("mira_tasks").whereEqualTo("task_info.user_id", uid).get().await() }
                .documents.singleOrNull()?.get("task_info") as Map<*, *>?
        }
        assertEquals("task: $info", "2000", info?.get("status"))
        assertTrue("task: $info", (info?.get("outputs") as List<*>).isNotEmpty())
        val files = runWithMainLooper { db.collection("files").whereEqualTo("uploadedBy", uid).get().await() }
        assertEquals(1, files.documents.size)
        val credits = runWithMainLooper { db.collection("mira_users").document(uid).get().await() }.get("credit_info") as Map<*, *>
        // Starting from 50, a balance of 40 means 10 credits were taken. Casting to Number accepts
        // whatever numeric type Firestore returns.
        assertEquals(40L, (credits["onetime_purchase_credit"] as Number).toLong())
    }
}
