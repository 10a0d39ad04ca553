/*
 * Shows a waiting screen for one generation task. It collects the task by id from
 * SingleTaskViewModel, shows the first input image dimmed under a shimmer layer with a status
 * line, and hands control to the caller once the status becomes final. Status "2000" calls
 * onTaskCompleted, and any code that TaskStatus.isErrorStatus accepts calls onTaskFailed. Both
 * calls come from an effect keyed on the status, so each one runs again only when the status value
 * changes. Separately, if AuthSessionManager.state is true when the screen first composes, a
 * celebration overlay appears after one second, and closing it sets that shared flag back to
 * false.
 */
@file:JvmName("GeneratingScreenKt")

package com.zaldavo.goglowai.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.TaskStatus
import com.zaldavo.goglowai.ui.components.LoginCelebrationOverlay
import com.zaldavo.goglowai.ui.components.GeneratingShimmerSkeleton
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SingleTaskViewModel
import app.media.AuthSessionManager
import app.media.debounceClickable
import logging.DebugFlags
import kotlinx.coroutines.delay

/**
 * 生成等待页面
 */
@Composable
fun GeneratingScreen(
    taskId: String,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onTaskCompleted: (String) -> Unit = {},
    onTaskFailed: (String) -> Unit = {},
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // ===== 使用统一的状态栏控制组件 =====
    StatusBarController()

    // 返回键执行返回操作
    BackHandler {
        // The system back key and the top-bar button both call the same onBackClick, so the caller
        // handles leaving the screen in one place.
        onBackClick()
    }

    // ===== 登录弹窗状态 =====
    var showLoginDialog by remember { mutableStateOf(false) }

    // ===== 监听登录提示状态 =====
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so the flag is read only once; if AuthSessionManager.state
        // turns true later while this screen is open, the overlay does not appear.
        if (AuthSessionManager.state.value) {
            // If the screen leaves composition within this second, the effect is cancelled and the
            // overlay never shows.
            delay(1000) // 延迟1秒显示登录弹窗
            showLoginDialog = true
        }
    }

    // 使用 SingleTaskViewModel 来管理任务状态
    val singleTaskViewModel: SingleTaskViewModel = hiltViewModel()

    // 获取当前任务信息
    val currentTask by singleTaskViewModel.getTaskFlow(taskId)
        .collectAsStateWithLifecycle(initialValue = null)

    // 页面显示埋点
    LaunchedEffect(currentTask) {
        // The effect is keyed on the whole task object, so it logs more than once: first with a
        // null template name for the initial null value, then again for each new task emission.
        analyticsViewModel.logPageShow("\u751f\u6210\u7b49\u5f85\u9875", null, currentTask?.task_info?.template_info?.template_name)
    }

    // 当任务状态变化时执行相应操作
    LaunchedEffect(currentTask?.task_info?.status) {
        // The task is null until the flow emits for the first time, and nothing happens before
        // then.
        currentTask?.let { task ->
            if (task.task_info.status == "2000") {
                // 任务完成/成功
                DebugFlags.debug { "\u4efb\u52a1\u5b8c\u6210\uff0c\u51c6\u5907\u8df3\u8f6c\u5230\u7ed3\u679c\u9875\u9762: $taskId" }
                // The success code is checked before isErrorStatus, so "2000" always takes this
                // path. If the callback does not navigate away, the status text below shows the
                // completed string.
                onTaskCompleted(taskId)
            } else if (TaskStatus.isErrorStatus(task.task_info.status)) {
                // 任务失败/错误
                DebugFlags.error {
                    "\u4efb\u52a1\u5931\u8d25\uff0c\u51c6\u5907\u8df3\u8f6c\u5230\u5931\u8d25\u9875\u9762: $taskId, status: ${task.task_info.status}"
                }
                // If the callback does not navigate away, the screen stays open and shows the
                // error message in the error color.
                onTaskFailed(taskId)
            }
        }
    }

    // The outer Box layers the top bar over the content column, and the system-bar insets padding
    // keeps both clear of the status and navigation bars.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // 顶部栏：模板名称与返回按钮
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(8.dp)
                .align(Alignment.TopStart)
        ) {
            // The title is blank until the task loads, because the elvis operator falls back to an
            // empty string.
            Text(
                text = currentTask?.task_info?.template_info?.template_name ?: "",
                modifier = Modifier.align(Alignment.Center),
                color = adaptiveMainBodyColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis
            )

            // The 40dp back button sits at CenterEnd inside the 56dp bar, on the opposite side
            // from where it is usually placed.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(MaterialTheme.shapes.small)
                    .background(adaptiveFieldColor())
                    .align(Alignment.CenterEnd)
                    .debounceClickable(onClick = { onBackClick() }),
                contentAlignment = Alignment.Center
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_arrow_back), contentDescription = "\u8fd4\u56de", tint = MaterialTheme.colorScheme.onBackground)
            }
        }

        // The 66dp top padding is the 56dp top bar plus a 10dp gap, so the column's content starts
        // below the bar it overlaps.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 24.dp, top = 66.dp, end = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 上部占大空间，预览原图区域
            Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(MaterialTheme.shapes.large)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            // 显示原图片
            val taskInfo = currentTask?.task_info
            // Only the first input file is previewed. A null task or an empty list gives a null
            // model, so no image is drawn on the surfaceVariant background.
            val imageUrl = taskInfo?.input_files?.firstOrNull()?.url

            AsyncImage(
                model = imageUrl,
                contentDescription = "\u751f\u6210\u4e2d",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // The surface colour at 0.7 alpha dims the preview, and the shimmer is drawn on top of
            // it, so the image stays visible but muted.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.7f))
            ) {
                // 骨架屏流光效果
                com.zaldavo.goglowai.ui.components.GeneratingShimmerSkeleton(
                    modifier = Modifier.fillMaxSize(),
                    shape = MaterialTheme.shapes.large
                )
            }
        }

        // The spacers and the texts have fixed heights, so the weighted preview Box above takes
        // whatever height is left in the column.
        Spacer(modifier = Modifier.height(32.dp))

        // 状态文本，任务未加载时为空
        val statusText: String? = currentTask?.let { task ->
            when (task.task_info.status) {
                "2010" -> stringResource(R.string.generating_status_queue)
                "2020", "2030" -> stringResource(R.string.generating_status_ai_processing)
                "2040" -> stringResource(R.string.generating_status_moderation)
                "2000" -> stringResource(R.string.generating_status_task_completed)
                else -> {
                    // For codes not listed above, error codes show the server message, and every
                    // other unknown code falls back to the moderation string.
                    if (TaskStatus.isErrorStatus(task.task_info.status)) {
                        // ifBlank turns an empty or whitespace-only message into null, so the
                        // elvis operator supplies the generic error string.
                        task.task_info.message.ifBlank { null }
                            ?: stringResource(R.string.generator_status_error_generic)
                    } else {
                        // Any code that is not listed and that isErrorStatus rejects shows the
                        // same text as "2040".
                        stringResource(R.string.generating_status_moderation)
                    }
                }
            }
        }
        // statusText is null only before the task loads, so the default string covers the loading
        // moment.
        val finalStatusText = statusText ?: stringResource(R.string.generating_status_default)
        // The colour uses the same isErrorStatus check as the text; before the task loads, the
        // status passed to it is null.
        Text(
            text = finalStatusText,
            color = if (TaskStatus.isErrorStatus(currentTask?.task_info?.status))
                MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // The gap between the status line and the fixed subtitle.
        Spacer(modifier = Modifier.height(16.dp))

        // 副标题
        Text(
            text = stringResource(R.string.generating_please_wait),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        // The bottom spacer keeps the text group clear of the bottom padding, so the preview
        // shrinks rather than the text being pushed off the screen.
        Spacer(modifier = Modifier.height(64.dp))
        }
    }

    // ===== 登录弹窗 =====
    if (showLoginDialog) {
        // The overlay's visibility is read straight from the shared flag. Dismissing it and the
        // end of its animation both clear the local flag and set the shared state to false, so
        // later screens that check it do not show the overlay again.
        com.zaldavo.goglowai.ui.components.LoginCelebrationOverlay(
            visible = AuthSessionManager.state.value,
            onDismiss = {
                showLoginDialog = false
                AuthSessionManager.setState(false)
            },
            onAnimationFinished = {
                showLoginDialog = false
                AuthSessionManager.setState(false)
            }
        )
    }
}
