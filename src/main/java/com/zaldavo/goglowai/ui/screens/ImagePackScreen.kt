/*
 * Shows one task's media files as a two-column grid of square, cropped images under a top bar with
 * a back button. ImagePackScreen collects the task by id from SingleTaskViewModel. While that
 * value is null it draws only the top bar and a centered unavailable message. Once a task is
 * present it logs a page-show event, picks a title from the first output's media_file_type and
 * lays out every file from getAllMediaFiles() as an ImagePackItem. A tap reports the task and the
 * item's grid index through onImageClick, and both states share ImagePackTopBar.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.media.debounceClickable
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SingleTaskViewModel

/**
 * Clicks go through debounceClickable on the wrapping box. The caller's modifier sets the cell
 * size (the grid passes aspectRatio(1f)); the image fills that cell, cropped to keep its
 * proportions and clipped to the theme's medium shape.
 */
@Composable
fun ImagePackItem(
    url: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = modifier.debounceClickable(onClick = onClick)
    ) {
        AsyncImage(
            model = url,
            contentDescription = "图片",
            modifier = Modifier.fillMaxSize().clip(androidx.compose.material3.MaterialTheme.shapes.medium),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun ImagePackScreen(
    taskId: String,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onImageClick: (Task, Int) -> Unit = { _, _ -> },
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // Obtained in the body rather than taken as a parameter, so callers cannot pass in their own
    // instance.
    val singleTaskViewModel: SingleTaskViewModel = hiltViewModel()

    // With initialValue = null the first composition always takes the unavailable branch until the
    // flow emits, and again whenever it emits null.
    val task by singleTaskViewModel.getTaskFlow(taskId).collectAsStateWithLifecycle(initialValue = null)

    // Keyed on task, so the event is logged again only when a new non-null value differs from the
    // previous one, not on every recomposition.
    LaunchedEffect(task) {
        if (task != null) {
            analyticsViewModel.logPageShow("账户页-作品-作品列表")
        }
    }

    // Used for both the top bar title and the centered error message of the null branch.
    val unavailableText = stringResource(R.string.image_pack_unavailable)

    if (task == null) {
        Box(
            modifier = modifier.fillMaxSize()
        ) {
            ImagePackTopBar(
                title = unavailableText,
                onBackClick = onBackClick,
                modifier = Modifier.align(Alignment.TopStart)
            )
            Text(
                text = unavailableText,
                modifier = Modifier.align(androidx.compose.ui.Alignment.Center),
                color = androidx.compose.material3.MaterialTheme.colorScheme.error,
                style = androidx.compose.material3.MaterialTheme.typography.bodyLarge
            )
        }
        // Returning here keeps everything below limited to a non-null task.
        return
    }

    // task is a delegated property, so no smart cast is possible; the non-null assertion holds
    // only because the null case returned above.
    val currentTask = task!!

    // 从任务中获取所有类型的媒体文件
    val allMediaFiles = currentTask.getAllMediaFiles()

    // 动态确定标题
    val mediaFileType = currentTask.task_info.outputs.firstOrNull()?.media_file_type
    // For example, a first output of "stickers" selects the stickers title. A task with no outputs
    // gives a null type and falls to the pictures title, as does any unrecognized type.
    val title = when (mediaFileType) {
        "stickers" -> stringResource(R.string.image_pack_stickers)
        "multiple_images" -> stringResource(R.string.image_pack_multiple_images)
        else -> stringResource(R.string.image_pack_pictures)
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            ImagePackTopBar(title = title, onBackClick = onBackClick)
        }
    ) { padding ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The index handed to onImageClick is the position in allMediaFiles, not in
            // task_info.outputs.
            itemsIndexed(items = allMediaFiles) { index, mediaFile ->
                ImagePackItem(
                    url = mediaFile.url,
                    modifier = Modifier.aspectRatio(1f),
                    onClick = {
                        onImageClick(currentTask, index)
                    }
                )
            }
        }
    }
}

@Composable
fun ImagePackTopBar(title: String, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    // Equal-weight spacers around the title plus a 48dp empty box on the right balance the back
    // button. The title therefore sits at the row's center only when that button is also 48dp
    // wide.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 返回按钮
        CircleIconButton(
            onClick = onBackClick,
            background = adaptiveFieldColor(),
            tint = MaterialTheme.colorScheme.onSurface,
            contentDescription = "Back"
        )
        
        // 弹性布局空间
        Spacer(modifier = Modifier.weight(1f))
        
        // 标题 - 居中显示
        Text(
            modifier = Modifier,
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        
        // 再次弹性布局空间
        Spacer(modifier = Modifier.weight(1f))
        
        // 右侧占位 - 使标题居中
        Box(
            modifier = Modifier.size(48.dp)
        )
    }
}
