/*
 * Navigates to the full-screen image viewer for one task, passing its task_id and the tapped image
 * index.
 */
package app.navigation2

import androidx.navigation.NavController
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.navigation.FullScreenImage

class FullScreenImageNavAction(private val navController: NavController) : (Task, Int) -> Unit {
    override fun invoke(task: Task, imageIndex: Int) {
        navController.navigate(
            FullScreenImage(task.task_id, imageIndex)
        )
    }
}
