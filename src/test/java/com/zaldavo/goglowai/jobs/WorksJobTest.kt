package com.zaldavo.goglowai.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.media.RouteNavigator
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.freshAnonymousUser
import com.zaldavo.goglowai.data.task.ImageTaskDataBuilder
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J22: the account tab's works grid (WorksContent, TasksViewModel) shows the signed-in user's mira_tasks, or the empty state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class)
class WorksJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun accountTabListsTheUsersTasks() {
        val app = RuntimeEnvironment.getApplication()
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
            val name = ((data["task_info"] as Map<*, *>)["template_info"] as Map<*, *>)["template_name"].toString()
            // The task list's listener is called on the Firestore stand-in's own thread: wait in real time too.
            var texts = compose.screenTexts()
            for (i in 1..40) {
                compose.settle(300)
                Thread.sleep(50)
                texts = compose.screenTexts()
                if (name in texts) break
            }
            assertTrue("texts: $texts", name in texts)
            assertFalse("texts: $texts", empty in texts)
        }
    }
}
