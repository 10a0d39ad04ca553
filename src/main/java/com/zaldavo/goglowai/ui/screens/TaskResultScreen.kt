/*
 * Shows the result page for one generated task, identified by taskId. The task comes from a
 * SingleTaskViewModel flow that starts as null, and the remake loading flag comes from
 * TaskResultViewModel's uiState. A fixed title bar shows the template name and a back button. The
 * system back key and that button both call onBackClick. Only when the task's status string equals
 * "2000" is success content drawn below the bar; its remake action hands the task and every remake
 * callback to TaskResultViewModel.remakeTask and then logs the click, while error and in-progress
 * statuses only write log lines.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.data.TaskStatus
import com.zaldavo.goglowai.ui.components.TaskResultSuccessContent
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SingleTaskViewModel
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import logging.DebugFlags as Logger

/**
 * 生成结果页面
 */
@Composable
fun TaskResultScreen(
    taskId: String,
    onBackClick: () -> Unit,
    onViewInProjects: (Task) -> Unit,
    onNavigateToGenerating: (templateId: String, originalTaskId: String) -> Unit,
    onTextChange: (String) -> Unit = {},
    onInputChange: (String) -> Unit = {},
    onRemake: (prompts: String, inputFileUrls: List<String>, sessionId: String?) -> Unit = { _, _, _ -> },
    onPhotoDanceRemake: (TaskResultViewModel.PhotoDanceRemakePayload) -> Unit = {},
    onHairstyleRemake: (TaskResultViewModel.HairstyleStudioRemakePayload) -> Unit = {},
    onDressingRoomRemake: (TaskResultViewModel.DressingRoomRemakePayload) -> Unit = {},
    onCallback: (List<String>, String) -> Unit = { _, _ -> },
    onAiMakeupRemake: (TaskResultViewModel.AiMakeupRemakePayload) -> Unit = {},
    modifier: Modifier = Modifier,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel()
) {
    // Both view models are resolved here through Hilt instead of being parameters, so a caller can
    // substitute only analyticsViewModel.
    val singleTaskViewModel: SingleTaskViewModel = hiltViewModel()
    val taskResultViewModel: TaskResultViewModel = hiltViewModel()

    // 获取任务数据
    val taskFlow = singleTaskViewModel.getTaskFlow(taskId)
    // Because the initial value is null, the first composition has no task: the title is blank and
    // the body takes the null branch until the flow emits.
    val task by taskFlow.collectAsStateWithLifecycle(initialValue = null)
    // Only isLoading is read from this state, and it is passed to the success content while a
    // remake is running.
    val uiState by taskResultViewModel.uiState.collectAsStateWithLifecycle()
    
    // 页面浏览日志
    LaunchedEffect(taskId, task == null) {
        // The effect is keyed on the task id and whether a task has arrived, so later emissions
        // (for example a status change) do not log another page show.
        val t = task ?: return@LaunchedEffect
        // template_info is nullable, so templateName can be null and is then passed to logPageShow
        // as is.
        val templateName = t.task_info.template_info?.template_name
        analyticsViewModel.logPageShow("生成结果页", null, templateName)
    }

    // 处理系统返回键
    BackHandler {
        // The screen never pops itself; both back paths defer entirely to the caller's
        // onBackClick.
        onBackClick()
    }

    val colorScheme = MaterialTheme.colorScheme
    // The system-bar insets padding keeps the 56dp title bar clear of the status and navigation
    // bars.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        // 标题栏
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(8.dp)
                .align(Alignment.TopStart)
        ) {
            // 标题
            Text(
                text = task?.task_info?.template_info?.template_name ?: "",
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
                color = colorScheme.onBackground,
                modifier = Modifier.align(Alignment.Center)
            )
            
            // 返回按钮
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(MaterialTheme.shapes.small)
                    .background(adaptiveFieldColor())
                    .align(Alignment.CenterStart)
                    .clickable { onBackClick() },
                contentAlignment = Alignment.Center
            ) {
                // The contentDescription "返回" is what accessibility services read for this back
                // button.
                Icon(
                    painter = painterResource(id = R.drawable.arrow_back),
                    contentDescription = "返回",
                    tint = colorScheme.onBackground
                )
            }
        }


        // 结果内容区域：状态码2000显示成功内容
        task?.let { taskInfo ->
            Logger.debug { "📊 当前任务状态: [${taskInfo.task_info.status}]" }
            Logger.debug { "📊 COMPLETED常量: [2000]" }
            Logger.debug { "📊 状态比较结果: ${taskInfo.task_info.status == "2000"}" }
            Logger.debug { "📊 结果URL: ${taskInfo.getPrimaryResultUrl()}" }
            // Status is compared as a string, so only the exact text "2000" selects success. Any
            // other value goes on to TaskStatus.isErrorStatus, and anything that check rejects is
            // treated as still processing.
            if (taskInfo.task_info.status == "2000") {
                // 显示成功内容
                Logger.debug { "✅ 显示成功内容" }
                // Arguments are positional. The 72dp top padding clears the 56dp title bar plus
                // 16dp, and the three trailing empty lambdas leave those actions of the success
                // content doing nothing on this screen.
                TaskResultSuccessContent(
                    taskInfo,
                    { task -> onViewInProjects(task) },
                    Modifier
                        .fillMaxSize()
                        .padding(top = 72.dp),
                    uiState.isLoading,
                    {
                        // Every remake callback is forwarded so the view model can choose the
                        // route. Callbacks left at their defaults are no-ops, so a route the
                        // caller did not wire silently does nothing.
                        taskResultViewModel.remakeTask(
                            taskInfo,
                            onNavigateToGenerating,
                            onTextChange,
                            { sessionId -> onInputChange(sessionId) },
                            { prompts, inputFileUrls, sessionId -> onRemake(prompts, inputFileUrls, sessionId) },
                            onPhotoDanceRemake,
                            onHairstyleRemake,
                            onDressingRoomRemake,
                            onCallback,
                            onAiMakeupRemake
                        )
                        // The click is logged right after the remakeTask call returns, whatever
                        // that call did, and the template name is read from the task state rather
                        // than from taskInfo.
                        analyticsViewModel.logElementClick(
                            "生成结果页-重做",
                            extraInfo = task?.task_info?.template_info?.template_name
                        )
                    },
                    { template -> },
                    {},
                    {}
                )
            } else if (TaskStatus.isErrorStatus(taskInfo.task_info.status)) {
                // An error status draws no body, so only the title bar stays visible.
                Logger.debug { "❌ 显示错误内容" }
            } else {
                // 处理中状态
                Logger.debug { "⏳ 任务仍在处理中: ${taskInfo.task_info.status}" }
            }
        } ?: run {
            // This branch also runs on the first composition of a valid task, before the flow's
            // first emission replaces the null initial value.
            Logger.error { "❌ 任务不存在或为空" }
        }
    }
}
