/*
 * Picks a preview for a task from the media type of its first output and draws it cropped into the
 * caller's modifier. Multi-image results show directly when there is exactly one URL and otherwise
 * go to a two-column grid of at most four square cells. Videos show a still image. Any other type,
 * including a null type when outputs is empty, shows the primary result URL.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.zaldavo.goglowai.data.Task

@Composable
fun SmartTaskImage(task: Task, modifier: Modifier = Modifier) {
    val mediaFileType = task.task_info.outputs.firstOrNull()?.media_file_type
    
    when (mediaFileType) {
        "multiple_images" -> {
            val allImages = task.getAllMediaFiles().map { it.url }
            // An empty URL list also takes the grid path, which then draws nothing.
            if (allImages.size == 1) {
                AsyncImage(model = allImages[0], contentDescription = "图片", modifier = modifier, contentScale = ContentScale.Crop)
            } else {
                MultiImageGrid(allImages, modifier)
            }
        }
        "single_video" -> {
            // The first history entry's image is preferred; when history is empty or that entry
            // has no image URL, getImageUrl() supplies the thumbnail.
            val thumb = task.task_history.firstOrNull()?.firstImageUrl ?: task.getImageUrl()
            AsyncImage(model = thumb, contentDescription = "视频缩略图", modifier = modifier, contentScale = ContentScale.Crop)
        }
        else -> {
            AsyncImage(model = task.getPrimaryResultUrl(), contentDescription = "任务结果", modifier = modifier, contentScale = ContentScale.Crop)
        }
    }
}

/**
 * Up to four result images in a two-column grid of square cells; an empty list draws nothing.
 */
@Composable
fun MultiImageGrid(imageUrls: List<String>, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // URLs beyond four are dropped and pairs form rows. Three URLs give a row of two and a row
        // of one, and that lone cell takes the full width through weight(1f), making a square
        // about twice as wide as the others.
        imageUrls.take(4).chunked(2).forEach { rowUrls ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                rowUrls.forEach { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = "图片",
                        modifier = Modifier.weight(1f).aspectRatio(1f),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
