/*
 * Shows a full-screen page for a failed task, looked up by taskId from a flow in
 * SingleTaskViewModel, with the failure reason, a card holding the task ID and time that can be
 * copied, and Delete and Retry buttons. Delete goes through SingleTaskViewModel.deleteTask, and
 * its uiState.isDeleting flag both disables the button and shows the delete loading dialog. Retry
 * sets a local flag that shows the remake dialog, then calls TaskResultViewModel.remakeTask with
 * nine callbacks; each one clears the flag before passing its result to the matching screen
 * parameter. Page views and both button clicks are sent to AnalyticsViewModel, tagged with the
 * template name.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.DeleteTaskLoadingDialog
import com.zaldavo.goglowai.ui.components.PrimaryActionButton
import com.zaldavo.goglowai.ui.components.TaskRemakeLoadingDialog
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SingleTaskViewModel
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import logging.DebugFlags as AppLogger

/**
 * 任务失败屏幕（全屏）
 */
@Composable
fun TaskFailureScreen(
    taskId: String,
    onBackClick: () -> Unit,
    onNavigateToBack: () -> Unit,
    onPhotoDanceRemakeCallback: (String) -> Unit = {},
    onRemakeSessionCallback: (String) -> Unit = {},
    onRemakeSessionWithList: (String, List<String>, String?) -> Unit = { _, _, _ -> },
    onPhotoDanceRemake: (TaskResultViewModel.PhotoDanceRemakePayload) -> Unit = {},
    onHairstyleRemake: (TaskResultViewModel.HairstyleStudioRemakePayload) -> Unit = {},
    onDressingRoomRemake: (TaskResultViewModel.DressingRoomRemakePayload) -> Unit = {},
    onRemakeReason: (List<String>, String) -> Unit = { _, _ -> },
    onAiMakeupRemake: (TaskResultViewModel.AiMakeupRemakePayload) -> Unit = {},
    modifier: Modifier = Modifier,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // Both view models come from hiltViewModel() at this call site. The task flow and deletion go
    // through SingleTaskViewModel, and remaking goes through TaskResultViewModel, so the screen
    // depends on both.
    val singleTaskViewModel: SingleTaskViewModel = hiltViewModel()
    val taskResultViewModel: TaskResultViewModel = hiltViewModel()

    // 监听当前任务数据
    val task by singleTaskViewModel.getTaskFlow(taskId).collectAsStateWithLifecycle(initialValue = null)

    // 监听 UI 状态（用于删除 loading）
    val uiState by singleTaskViewModel.uiState.collectAsStateWithLifecycle()

    // The context is kept here because the click and delete callbacks run outside composition, and
    // they need it for the clipboard service and for toasts.
    val context = LocalContext.current

    // 重做任务 loading 弹窗状态
    var sessionShowRemakeDialog by remember { mutableStateOf(false) }

    // stringResource is composable and can't be called inside the click or delete callbacks. These
    // messages are resolved during composition and captured, so the toasts can use them later.
    val copiedMessage = stringResource(R.string.task_failure_copied)
    val deleteSuccessMessage = stringResource(R.string.task_failure_delete_success)
    val deleteFailedMessage = stringResource(R.string.task_failure_delete_failed)

    // 📊 页面曝光埋点
    LaunchedEffect(task) {
        // The effect is keyed on task, so it restarts each time the collected value changes by
        // equality. The initial null is skipped, and the page-show event is logged again for every
        // new non-equal emission.
        task?.let { t ->
            analyticsViewModel.logPageShow(
                "生成结果页-失败",
                null,
                t.task_info.template_info.template_name // 使用模板名称
            )
        }
    }

    // The system back gesture goes to the same onBackClick as the close button, so the caller
    // decides what leaving this screen means.
    BackHandler(onBack = {
        onBackClick()
    })

    // The system-bar inset padding keeps content clear of the status and navigation bars. The
    // header is overlaid at TopStart, and the body column is offset below it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // Header：标题 + 关闭按钮
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(8.dp)
                .align(Alignment.TopStart)
        ) {
            // 居中标题
            Text(
                text = task?.task_info?.template_info?.template_name ?: "",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp
            )

            // 关闭按钮：右侧
            CircleIconButton(
                {
                    // The close button calls onBackClick, not onNavigateToBack, which only the
                    // first remake callback uses.
                    onBackClick()
                },
                R.drawable.ic_shoot_back_white,
                Modifier.align(Alignment.CenterEnd),
                adaptiveFieldColor(),
                MaterialTheme.colorScheme.onBackground,
                "Close"
            )
        }

        // `let` returns Unit when task is non-null, so the elvis branch runs only when task is
        // null. The body's top padding is 56 + 72 = 128dp: the 56dp header plus 72dp of space.
        task?.let { currentTask ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .padding(top = 56.dp + 72.dp, bottom = 72.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_task_failed),
                    contentDescription = "任务失败",
                    modifier = Modifier.size(64.dp),
                    colorFilter = ColorFilter.tint(GrayedText)
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(R.string.task_failure_title),
                    color = GrayedText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )

                // The default message is used only when message is null. An empty string is shown
                // as is.
                Text(
                    text = currentTask.task_info.message
                        ?: stringResource(R.string.task_failure_default_message),
                    modifier = Modifier.padding(horizontal = 48.dp),
                    color = GrayedText,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )

                // This weighted spacer takes all leftover height, so the info card, buttons and
                // hint sit at the bottom while the icon and texts stay above.
                Spacer(modifier = Modifier.weight(1f))

                // 任务信息卡片：任务 ID + 时间 + 复制
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, adaptivePressedColor(), MaterialTheme.shapes.large)
                        .padding(horizontal = 32.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The weight lets this column shrink so the Copy label keeps its natural
                    // width. Each line is limited to one row and ellipsized when it would
                    // overflow.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "Task ID：${currentTask.task_id}",
                            color = GrayedText,
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // The time shown comes from updated_at, converted with toDate() and
                        // formatted as yyyy-MM-dd HH:mm:ss in the device locale. It is "Unknown"
                        // when either step yields null.
                        val createdTime = currentTask.updated_at?.toDate()?.let {
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(it)
                        } ?: "Unknown"
                        Text(
                            text = "Created Time：$createdTime",
                            color = GrayedText,
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    Text(
                        text = stringResource(R.string.task_failure_copy),
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clickable {
                                // The displayed createdTime is scoped to the inner column, so the
                                // same formatting is repeated here at click time. The copied text
                                // uses an ASCII ": " where the on-screen labels use a full-width
                                // colon.
                                val createdTime = currentTask.updated_at?.toDate()?.let {
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(it)
                                } ?: "Unknown"
                                val info = "Task ID: ${currentTask.task_id}\nCreated Time: $createdTime"
                                val clipboard =
                                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // The clip is plain text labeled "Task Info" and replaces whatever
                                // is on the primary clipboard.
                                clipboard.setPrimaryClip(ClipData.newPlainText("Task Info", info))
                                // The copied toast always shows after setPrimaryClip returns.
                                Toast.makeText(context, copiedMessage, Toast.LENGTH_SHORT).show()
                            },
                        color = GrayedText,
                        fontSize = 15.sp,
                        fontWeight = FontWeight(700),
                        lineHeight = 21.sp
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                // 删除任务
                PrimaryActionButton(
                    stringResource(R.string.task_failure_delete),
                    {
                        AppLogger.debug { "🗑️ 用户点击删除任务: ${currentTask.task_id}" }
                        // The result callback captures context and currentTask from the
                        // composition that built this button. On success it shows a toast and
                        // leaves through onBackClick; on failure the screen stays open.
                        singleTaskViewModel.deleteTask(currentTask.task_id) { success ->
                            if (success) {
                                AppLogger.debug { "✅ 任务删除成功: ${currentTask.task_id}" }
                                Toast.makeText(context, deleteSuccessMessage, Toast.LENGTH_SHORT).show()
                                onBackClick()
                            } else {
                                // Failures are written with Log.e under the "MiraLog" tag, while
                                // the other delete messages go through AppLogger.debug.
                                Log.e("MiraLog", "❌ 任务删除失败: ${currentTask.task_id}")
                                Toast.makeText(context, deleteFailedMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                        // This is logged once deleteTask has been called, whatever its result. The
                        // template name goes in extraInfo, the same value the page-show event
                        // uses.
                        analyticsViewModel.logElementClick(
                            "生成结果页-失败-删除",
                            extraInfo = task?.task_info?.template_info?.template_name
                        )
                    },
                    enabled = !uiState.isDeleting
                )

                Spacer(modifier = Modifier.height(16.dp))

                // 重做任务
                PrimaryActionButton(
                    stringResource(R.string.task_failure_retry),
                    {
                        // The flag is raised before remakeTask is called, so the loading dialog
                        // appears at once. It stays up until one of the callbacks below lowers it.
                        sessionShowRemakeDialog = true
                        AppLogger.debug { "🔄 用户点击重试，准备重新创建任务: ${currentTask.task_id}" }
                        // The callbacks are positional, so their order must match remakeTask's
                        // parameter list. Each one clears the dialog flag first and then forwards
                        // its arguments unchanged to the screen parameter of the same shape.
                        taskResultViewModel.remakeTask(
                            currentTask,
                            { taskId, templateId ->
                                sessionShowRemakeDialog = false
                                // This callback ignores its taskId and templateId arguments and
                                // only navigates back through onNavigateToBack.
                                onNavigateToBack()
                            },
                            { reason ->
                                sessionShowRemakeDialog = false
                                onPhotoDanceRemakeCallback(reason)
                            },
                            { sessionId ->
                                sessionShowRemakeDialog = false
                                onRemakeSessionCallback(sessionId)
                            },
                            { prompts, inputFileUrls, templateId ->
                                sessionShowRemakeDialog = false
                                onRemakeSessionWithList(prompts, inputFileUrls, templateId)
                            },
                            { payload ->
                                sessionShowRemakeDialog = false
                                onPhotoDanceRemake(payload)
                            },
                            { payload ->
                                sessionShowRemakeDialog = false
                                onHairstyleRemake(payload)
                            },
                            { payload ->
                                sessionShowRemakeDialog = false
                                onDressingRoomRemake(payload)
                            },
                            { referenceImageUrls, prompt ->
                                sessionShowRemakeDialog = false
                                onRemakeReason(referenceImageUrls, prompt)
                            },
                            { payload ->
                                sessionShowRemakeDialog = false
                                onAiMakeupRemake(payload)
                            }
                        )
                        // The retry click is logged right after remakeTask is called, without
                        // waiting for any callback. extraInfo reads the task state, which here has
                        // the same template name as currentTask.
                        analyticsViewModel.logElementClick(
                            "生成结果页-失败-重做",
                            extraInfo = task?.task_info?.template_info?.template_name
                        )
                    },
                    Modifier,
                    MaterialTheme.colorScheme.onBackground,
                    MaterialTheme.colorScheme.background
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.task_failure_hint),
                    color = GrayedText,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
            }
        } ?: run {
            // 任务不存在
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Because the flow starts from a null initialValue, this text also shows briefly
                // before the first emission, not only for a missing task.
                Text(
                    text = stringResource(R.string.task_failure_not_found),
                    color = GrayedText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // Both dialogs are placed after the Box, so they can show whether or not the task is loaded.
    // Their dismiss handlers are empty, so only the state flags decide when they disappear.
    DeleteTaskLoadingDialog(
        show = uiState.isDeleting,
        onDismiss = {}
    )

    // sessionShowRemakeDialog is held with remember, not rememberSaveable, so it resets to false
    // when this composable's state is recreated.
    TaskRemakeLoadingDialog(sessionShowRemakeDialog, {})
}
