/*
 * Checks the task list of TasksViewModel over the mira_tasks collection. writeTask stores tasks
 * built by ImageTaskDataBuilder with a chosen created_at and optional extra fields. The tests then
 * expect the list to hold only the signed-in user's tasks that are not deleted, newest first. The
 * list is paged twenty at a time, and markTaskAsViewed is expected to lower the unviewed count.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.data.TaskRepository
import com.zaldavo.goglowai.data.task.ImageTaskDataBuilder
import com.zaldavo.goglowai.freshAnonymousUser
import com.zaldavo.goglowai.initFirebase
import com.zaldavo.goglowai.runWithMainLooper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TasksViewModelTest {
    /**
     * initFirebase runs before the Firestore instance is taken, and let discards its return value.
     */
    private val firestore = initFirebase().let { FirebaseFirestore.getInstance() }

    /** Writes a task of [owner] created at [seconds], as the task creation path does. */
    private fun writeTask(id: String, owner: String, seconds: Long, extra: Map<String, Any> = emptyMap()) = runBlocking {
        // created_at is seconds since the epoch. extra is added last, so its keys override any key
        // of the built data.
        val data = ImageTaskDataBuilder(owner, listOf("file:///in.jpg"), "a kite").buildTaskData() +
            mapOf("created_at" to Timestamp(seconds, 0)) + extra
        firestore.collection("mira_tasks").document(id).set(data).await()
    }

    private fun viewModel() = TasksViewModel(TaskRepository(firestore), FirebaseAuth.getInstance())

    @Test
    fun listShowsOwnTasksNewestFirstAndCountsUnviewed() {
        val uid = freshAnonymousUser().uid
        writeTask("${uid}_old", uid, 1_000)
        writeTask("${uid}_new", uid, 2_000)
        // This task is marked is_delete and the next belongs to another owner. Both carry the uid
        // prefix in their ids, yet neither is expected in the list.
        writeTask("${uid}_deleted", uid, 3_000, mapOf("is_delete" to true))
        writeTask("${uid}_other", "someone_else", 4_000)

        val viewModel = viewModel()
        val tasks = runWithMainLooper { viewModel.tasks.first { it.isNotEmpty() } }
        assertEquals(listOf("${uid}_new", "${uid}_old"), tasks.map { it.task_id })
        // Both visible tasks start unviewed. The deleted task and the other owner's task are not
        // counted.
        assertEquals(2, viewModel.unviewedTaskCount.value)

        viewModel.markTaskAsViewed("${uid}_old")
        // The count updates asynchronously, so the test waits for it to drop from 2 to 1 rather
        // than reading it at once.
        runWithMainLooper { viewModel.unviewedTaskCount.first { it == 1 } }
    }

    @Test
    fun listIsPagedByTwenty() {
        val uid = freshAnonymousUser().uid
        // Twenty-five tasks with created_at from 1 to 25 seconds give one full page of twenty plus
        // five more.
        for (i in 1..25) writeTask("${uid}_$i", uid, i.toLong())

        val viewModel = viewModel()
        assertEquals(20, runWithMainLooper { viewModel.tasks.first { it.isNotEmpty() } }.size)
        assertTrue(viewModel.hasMoreTasks.value)
        // After the second page loads, all 25 tasks are listed and hasMoreTasks is expected to
        // turn false.
        viewModel.loadMoreTasks()
        assertEquals(25, runWithMainLooper { viewModel.tasks.first { it.size > 20 } }.size)
        assertFalse(viewModel.hasMoreTasks.value)
    }
}
