package com.zaldavo.goglowai.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.zaldavo.goglowai.data.Task

@Composable
fun SmartTaskImage(task: Task, modifier: Modifier = Modifier) {
    // Only the first output decides the layout. With no outputs the type is null and the else
    // branch runs.
    val mediaFileType = task.task_info.outputs.firstOrNull()?.media_file_type
    
    when (mediaFileType) {
        "multiple_images" -> {
            val allImages = task.allMediaFiles.map { it.url }
            // A single URL is shown directly. An empty list goes to the grid.
            if (allImages.size == 1) {
                AsyncImage(model = allImages[0], contentDescription = "图片", modifier = modifier, contentScale = ContentScale.Crop)
            } else {
                MultiImageGrid(allImages, modifier)
            }
        }
        "single_video" -> {
            // Falls back to getImageUrl() when there is no history or no first image.
            val thumb = task.task_history.firstOrNull()?.firstImageUrl ?: task.getImageUrl()
            AsyncImage(model = thumb, contentDescription = "视频缩略图", modifier = modifier, contentScale = ContentScale.Crop)
        }
        else -> {
            AsyncImage(model = task.primaryResultUrl, contentDescription = "任务结果", modifier = modifier, contentScale = ContentScale.Crop)
        }
    }
}
