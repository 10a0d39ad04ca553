package app.navigation2

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.data.TaskStatus
import com.zaldavo.goglowai.navigation.FullScreenImage
import com.zaldavo.goglowai.navigation.TaskFailure

/**
 * Router: routes a completed/in-progress task click to the appropriate destination.
 *
 *   error status      → [TaskFailure] screen
 *   processing status → Toast with [stillGeneratingMessage]
 *   any other status  → [FullScreenImage] screen
 */
internal class TaskClickHandler(
    private val navController: NavController,
    private val context: Context,
    private val stillGeneratingMessage: String
) : Function1<Task, Unit> {
    /**
     * Error is checked before processing, so a status matching both opens TaskFailure.
     */
    override fun invoke(task: Task) {
        if (TaskStatus.isErrorStatus(task.task_info.status)) {
            // Use TaskFailure screen
            navController.navigate(TaskFailure(taskId = task.task_id))
        } else if (TaskStatus.isProcessingStatus(task.task_info.status)) {
            // For in-progress tasks, show toast instead of navigating
            Toast.makeText(
                context,
                stillGeneratingMessage,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Navigate to full screen image for successful tasks
            navController.navigate(FullScreenImage(taskId = task.task_id))
        }
    }
}
