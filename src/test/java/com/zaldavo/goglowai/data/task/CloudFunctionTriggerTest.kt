/*
 * Runs an image task from start to end. It gives a user a set number of subscription credits,
 * writes a task to mira_tasks with ImageTaskDataBuilder, calls trigger(taskId), and then observes
 * the task through TaskRepository until its status is "2000" or starts with "5". It then checks
 * the task's output and how many credits the user has left. The trigger runs in its own IO scope
 * with a SupervisorJob, which keeps a failed child job from cancelling the scope.
 */
package com.zaldavo.goglowai.data.task

import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.data.TaskRepository
import com.zaldavo.goglowai.data.UserDocumentService
import com.zaldavo.goglowai.freshAnonymousUser
import com.zaldavo.goglowai.initFirebase
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudFunctionTriggerTest {
    private val context = initFirebase()
    private val firestore = FirebaseFirestore.getInstance()
    private val trigger = CloudFunctionTrigger(
        FirebaseFunctions.getInstance(), FirebaseAppCheck.getInstance(), CoroutineScope(SupervisorJob() + Dispatchers.IO), context
    )
    private val tasks = TaskRepository(firestore)

    /** A signed-in user with its mira_users document holding [credits] subscription credits. */
    private suspend fun userWithCredits(credits: Long): String {
        val user = freshAnonymousUser()
        // getOrThrow fails the test if the document cannot be created. The credits are then
        // overwritten with the given amount.
        UserDocumentService(firestore, context).createUserDocument(user, "anonymous", "1").getOrThrow()
        firestore.collection("mira_users").document(user.uid).update("credit_info.subscription_credit", credits).await()
        return user.uid
    }

    /** Writes an AI image task (model apimart_sd_v45, 10 credits), triggers it and waits until it leaves the queue. */
    private suspend fun runImageTask(uid: String, url: String): Task {
        // A random id keeps tasks from separate runs from sharing a document.
        val taskId = "test_" + UUID.randomUUID()
        firestore.collection("mira_tasks").document(taskId)
            .set(ImageTaskDataBuilder(uid, listOf(url), "a red balloon").buildTaskData()).await()
        trigger.trigger(taskId)
        return withTimeout(10_000) {
            // Skips the null emitted while the document is missing, as well as any status that is
            // not final. The !! cannot fail, because the predicate only passes non-null tasks. The
            // wait is limited to 10 s.
            tasks.observeTask(taskId).first { it != null && (it.task_info.status == "2000" || it.task_info.status.startsWith("5")) }!!
        }
    }

    @Test
    fun triggeredTaskEndsDoneWithResultAndDebitsCredits() = runBlocking {
        val uid = userWithCredits(15)
        val task = runImageTask(uid, "file:///input.jpg")
        assertEquals("2000", task.task_info.status)
        // The result's first media URL is the same as the input URL.
        assertEquals("file:///input.jpg", task.task_info.outputs.first().media_file.first().url)
        val credit = firestore.collection("mira_users").document(uid).get().await().get("credit_info") as Map<*, *>
        // 15 credits minus the 10 the task costs leaves 5.
        assertEquals(5L, credit["subscription_credit"])
    }

    @Test
    fun taskWithoutEnoughCreditsEndsFailed() = runBlocking {
        val uid = userWithCredits(5)
        val task = runImageTask(uid, "file:///input.jpg")
        // 5 credits is less than the 10 needed, so the task ends with "5090" and nothing is
        // debited.
        assertEquals("5090", task.task_info.status)
        val credit = firestore.collection("mira_users").document(uid).get().await().get("credit_info") as Map<*, *>
        assertEquals(5L, credit["subscription_credit"])
    }
}
