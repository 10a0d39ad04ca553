/*
 * Renders the content of a more-options bottom sheet for a finished task: a centered style name
 * with a close button, a horizontal row of the task's input-file thumbnails, a disclaimer, and
 * grouped action rows for download, share, video creation, regeneration and delete. Everything
 * comes in through the constructor: the task to read, pre-resolved strings, two coroutine scopes,
 * navigation lambdas and MutableState flags owned by the caller. Every action row clears
 * showMoreOptionsDialog before it acts. The row then either forwards the strings and flags to
 * handleDownload or handleShare, calls a navigation lambda, or sets another dialog flag such as
 * showRemakeDialog or showDeleteDialog. The first output's media_file_type decides whether the
 * video row appears and whether the delete label is singular or plural.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.MediaFile
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.PressedDark
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.DebugFlags as AppLog

// 图片全屏查看 - 更多操作底部弹窗内容（风格名称/关闭按钮/输入文件列表/更多操作按钮组）
@OptIn(ExperimentalMaterial3Api::class)
internal class FullScreenImageColumnContent(
    private val currentTask: Task?,
    private val referenceImageDescription: String,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: SheetState,
    private val closeDescription: String,
    private val styleName: MutableState<String>,
    private val showMoreOptionsDialog: MutableState<Boolean>,
    private val analyticsViewModel: AnalyticsViewModel,
    private val context: Context,
    private val coroutineScope1: CoroutineScope,
    private val storagePermissionNeededFmt: String,
    private val saveAction: String,
    private val videoSaved: String,
    private val saveFailed: String,
    private val mediaTypeVideoLowercase: String,
    private val imageSaved: String,
    private val mediaTypeImageLowercase: String,
    private val mediaTypeVideo: String,
    private val mediaTypeImage: String,
    private val savingFailedFmt: String,
    private val worksSaveFailed: String,
    private val shareAction: String,
    private val shareVideoText: String,
    private val shareImageText: String,
    private val sharingFailedFmt: String,
    private val onNavigateToMovieMaker: (String, List<String>, String?) -> Unit,
    private val taskResultViewModel: TaskResultViewModel,
    private val onNavigateToAccount: () -> Unit,
    private val onNavigateToPaywall: (String) -> Unit,
    private val onNavigateToCredit: (String) -> Unit,
    private val onNavigateToPhotoDance: (TaskResultViewModel.PhotoDanceRemakePayload) -> Unit,
    private val onNavigateToHairstyleStudio: (TaskResultViewModel.HairstyleStudioRemakePayload) -> Unit,
    private val onNavigateToDressingRoom: (TaskResultViewModel.DressingRoomRemakePayload) -> Unit,
    private val onNavigateToImageCreator: (List<String>, String) -> Unit,
    private val onNavigateToAiMakeup: (TaskResultViewModel.AiMakeupRemakePayload) -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val showDownloadDialog: MutableState<Boolean>,
    private val currentMediaUrl: MutableState<String>,
    private val showFeedbackDialog: MutableState<Boolean>,
    private val showShareDialog: MutableState<Boolean>,
    private val showRemakeDialog: MutableState<Boolean>,
    private val showDeleteDialog: MutableState<Boolean>
) {
    // Declared as operator invoke so a holder instance can be called like a composable function.
    // Because the flags are MutableState held by the caller, writes made in these click handlers
    // recompose both this sheet and whatever the caller drives from the same flags.
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The outer column stacks its sections top-down and centers them horizontally; the 8dp
        // horizontal padding here is added to the inner Box's own 8dp start and end padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box layers its children, so the title can sit at the true center while the close
            // button is aligned to the end edge independently of the title's width.
            Box(
               modifier = Modifier
                   .fillMaxWidth()
                   .padding(start = 8.dp, end = 8.dp, bottom = 10.dp)
           ) {
               // 风格名称居中
               if (styleName.value.isNotEmpty()) {
                   // Only composed when styleName holds a non-empty value, so an empty name leaves
                   // just the close button in this header.
                   Text(
                       text = styleName.value,
                       modifier = Modifier.align(Alignment.Center),
                       color = androidx.compose.ui.graphics.Color.White,
                       fontSize = 17.sp,
                       fontWeight = FontWeight.ExtraBold,
                       lineHeight = 24.sp
                   )
               }

               // 右侧关闭按钮（右对齐）
               CircleIconButton(
                   onClick = {
                       coroutineScope.launch {
                           // hide() suspends until the sheet's hide animation completes, which is
                           // why it runs inside coroutineScope.launch and the flag is cleared only
                           // afterwards.
                           bottomSheetState.hide()
                           // Clearing the flag after hide() returns keeps the flag false only once
                           // the sheet is already hidden; reversing the two lines would drop the
                           // flag before the animation finishes.
                           showMoreOptionsDialog.value = false
                       }
                   },
                   icon = R.drawable.popup_close,
                   modifier = Modifier.align(Alignment.CenterEnd),
                   background = androidx.compose.ui.graphics.Color(0xFF4D4D4D).copy(alpha = 0.48f),
                   tint = androidx.compose.ui.graphics.Color.White,
                   contentDescription = closeDescription,
                   40.dp
               )
           }

            // 输入文件横向列表
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally)
            ) {
                // Any null along task, task_info or input_files yields an empty list, and an empty
                // list makes the LazyRow compose no items.
                val input_files = currentTask?.task_info?.input_files ?: emptyList()
                // Passes the shared description through so each thumbnail label is built from it
                // in the companion helper.
                inputFiles(input_files, referenceImageDescription)
            }

            // 提示文本（在横条和按钮组之间）
            Spacer(modifier = Modifier.height(12.dp))
            // The disclaimer string is resolved through stringResource at composition time, unlike
            // the constructor's strings, which arrive already resolved.
            Text(
                text = androidx.compose.ui.res.stringResource(com.zaldavo.goglowai.R.string.full_screen_image_result_disclaimer),
                modifier = Modifier.fillMaxWidth(),
                color = GrayedText,
                fontSize = 13.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center
            )

            // The 40dp gap separates the disclaimer from the rounded action group below it.
            Spacer(modifier = Modifier.height(40.dp))

            // 更多操作按钮组
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = PressedDark,
                        shape = MaterialTheme.shapes.extraLarge
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // Unlike the close button, this handler only clears the flag and does not call
                // bottomSheetState.hide(); the download work, its snackbar messages and its dialog
                // flags are all handed to handleDownload, using coroutineScope1 rather than
                // coroutineScope.
                MoreOptionItem(
                    iconRes = R.drawable.full_screen_image_result_download,
                    text = androidx.compose.ui.res.stringResource(com.zaldavo.goglowai.R.string.full_screen_image_result_action_download),
                    onClick = {
                        showMoreOptionsDialog.value = false
                        handleDownload(
                            analyticsViewModel,
                            currentTask,
                            context,
                            coroutineScope1,
                            snackbarHostState,
                            storagePermissionNeededFmt,
                            saveAction,
                            videoSaved,
                            saveFailed,
                            mediaTypeVideoLowercase,
                            imageSaved,
                            mediaTypeImageLowercase,
                            mediaTypeVideo,
                            mediaTypeImage,
                            savingFailedFmt,
                            worksSaveFailed,
                            showDownloadDialog,
                            currentMediaUrl,
                            showFeedbackDialog
                        )
                    }
                )
                // Mirrors the download row: the flag is cleared first, then handleShare receives
                // the share strings, showShareDialog and currentMediaUrl together with
                // coroutineScope1.
                MoreOptionItem(
                        iconRes = R.drawable.full_screen_image_result_share,
                        text = androidx.compose.ui.res.stringResource(com.zaldavo.goglowai.R.string.full_screen_image_result_action_share),
                        onClick = {
                            showMoreOptionsDialog.value = false
                            handleShare(
                                analyticsViewModel,
                                currentTask,
                                context,
                                coroutineScope1,
                                snackbarHostState,
                                storagePermissionNeededFmt,
                                shareAction,
                                shareVideoText,
                                shareImageText,
                                mediaTypeVideo,
                                mediaTypeImage,
                                sharingFailedFmt,
                                showShareDialog,
                                currentMediaUrl
                            )
                        }
                    )

                // Only the first output is inspected. A null task, null outputs or an empty
                // outputs list all give null here, which hides the video row below.
                val mediaType = currentTask?.task_info?.outputs?.firstOrNull()?.media_file_type

                // Exactly three type strings enable the row; any other value, including null,
                // leaves it out.
                if (mediaType == "single_image" || mediaType == "multiple_images" || mediaType == "stickers") {
                    // The click logs the action with the template name, using null when that name
                    // is empty, then builds the image list and always navigates, even when the
                    // list ends up empty.
                    MoreOptionItem(
                        iconRes = R.drawable.full_screen_image_result_movie,
                        text = androidx.compose.ui.res.stringResource(com.zaldavo.goglowai.R.string.full_screen_image_result_action_movie),
                        onClick = {
                            analyticsViewModel.logWorkDetailAction(
                                "生成视频",
                                currentTask?.task_info?.template_info?.template_name?.takeIf { it.isNotEmpty() }
                            )
                            showMoreOptionsDialog.value = false
                            // 从图片创建视频
                            val imageUrls = mutableListOf<String>()
                            
                            // 检查当前媒体URL是否有效
                            if (currentMediaUrl.value.isNotBlank()) {
                                // A non-blank current URL wins on its own. For example, with
                                // currentMediaUrl "a.jpg" and a task holding three outputs, only
                                // ["a.jpg"] is sent.
                                imageUrls.add(currentMediaUrl.value)
                            } else {
                                // 如果当前媒体URL为空，从 task 获取并过滤空值
                                imageUrls.addAll(currentTask?.getAllMediaFiles()?.map { it.url }?.filter { it.isNotBlank() } ?: emptyList())
                                // The input files are the second fallback, consulted only when no
                                // media file has a non-blank URL; when both sources are empty, an
                                // empty list is passed to onNavigateToMovieMaker.
                                if (imageUrls.isEmpty()) {
                                    // 如果媒体文件中没有有效内容，从input_files获取
                                    imageUrls.addAll(currentTask?.task_info?.input_files?.map { it.url }?.filter { it.isNotBlank() } ?: emptyList())
                                }
                            }
                            
                            // 跳转到视频制作，Prompt为"make photo come to life"
                            onNavigateToMovieMaker(
                                "make photo come to life",
                                imageUrls,  // 传递处理后的图片URL列表
                                "ONLY_START"
                            )
                        }
                    )
                }

                // A missing task, template_info or credit_cost falls back to 0L, so the cost
                // string is still formatted. For example, a template whose credit_cost is 5 fills
                // the format with 5, and a null task fills it with 0.
                val creditCost = currentTask?.task_info?.template_info?.credit_cost ?: 0L
                // The first three arguments are positional: the icon, the title given as a
                // resource id and not yet resolved, and the already formatted cost text.
                GenerateOptionItem(
                    R.drawable.full_screen_image_result_reset,
                    com.zaldavo.goglowai.R.string.full_screen_image_result_action_generate,
                    androidx.compose.ui.res.stringResource(com.zaldavo.goglowai.R.string.full_screen_image_result_action_credit_cost_fmt, creditCost),
                    onClick = {
                        analyticsViewModel.logWorkDetailAction(
                            "重新制作",
                            currentTask?.task_info?.template_info?.template_name?.takeIf { it.isNotEmpty() }
                        )
                        showMoreOptionsDialog.value = false
                        // 显示重新制作加载对话框
                        showRemakeDialog.value = true
                        
                        // 使用 TaskResultViewModel 处理重新制作逻辑
                        if (currentTask != null) {
                            // The nine callbacks are passed positionally, so their order must
                            // match remakeTask's parameter order. Each one first clears
                            // showRemakeDialog so the loading dialog opened just above closes
                            // before navigation happens.
                            taskResultViewModel.remakeTask(
                                currentTask,
                                { taskId, templateId ->
                                    showRemakeDialog.value = false
                                    // This two-argument callback receives taskId and templateId,
                                    // closes the loading dialog and calls onNavigateToAccount.
                                    onNavigateToAccount()
                                },
                                { reason ->
                                    showRemakeDialog.value = false
                                    // Receives a reason string and hands it unchanged to the
                                    // paywall navigation.
                                    onNavigateToPaywall(reason)
                                },
                                { reason ->
                                    showRemakeDialog.value = false
                                    // Same shape as the paywall callback, but the reason goes to
                                    // the credit navigation.
                                    onNavigateToCredit(reason)
                                },
                                { prompts, inputFileUrls, mode ->
                                    showRemakeDialog.value = false
                                    // Forwards the three values straight into the same
                                    // onNavigateToMovieMaker lambda that the video row uses.
                                    onNavigateToMovieMaker(prompts, inputFileUrls, mode)
                                },
                                { payload ->
                                    showRemakeDialog.value = false
                                    // Each payload-typed callback from here on passes its
                                    // TaskResultViewModel payload through unchanged to the
                                    // matching navigation lambda.
                                    onNavigateToPhotoDance(payload)
                                },
                                { payload ->
                                    showRemakeDialog.value = false
                                    // Uses HairstyleStudioRemakePayload, so it can only be matched
                                    // against the parameter that takes that type.
                                    onNavigateToHairstyleStudio(payload)
                                },
                                { payload ->
                                    showRemakeDialog.value = false
                                    // Uses DressingRoomRemakePayload and forwards it to the
                                    // dressing-room navigation lambda.
                                    onNavigateToDressingRoom(payload)
                                },
                                { referenceImageUrls, prompt ->
                                    showRemakeDialog.value = false
                                    // Takes a list of reference image URLs plus a prompt, which
                                    // matches onNavigateToImageCreator's parameter order.
                                    onNavigateToImageCreator(referenceImageUrls, prompt)
                                },
                                { payload ->
                                    showRemakeDialog.value = false
                                    // The last callback takes AiMakeupRemakePayload and forwards
                                    // it the same way.
                                    onNavigateToAiMakeup(payload)
                                }
                            )
                        } else {
                            // When there is no task, the loading flag set true a few lines above
                            // is reset within the same click, so no remake call is made.
                            showRemakeDialog.value = false
                            // The message is built lazily in a lambda handed to AppLog.warn.
                            AppLog.warn {
                                "⚠️ 当前任务为空，无法重新创建"
                            }
                        }
                    }
                )
            }

            // The 12dp gap visually splits the main action group from the separate delete block.
            Spacer(modifier = Modifier.height(12.dp))

            // The delete row sits in its own rounded Box with the same background and shape as the
            // action group, so it renders as a second card.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = PressedDark,
                        shape = MaterialTheme.shapes.extraLarge
                    )
            ) {
                // Recomputes the first output's media type the same way as mediaType, because that
                // value is scoped to the previous Column's lambda and is not visible here.
                val deleteMediaType = currentTask?.task_info?.outputs?.firstOrNull()?.media_file_type
                // "multiple_images" and "stickers" count as plural; "single_image", any other
                // value and null all count as singular.
                val isMultipleImages = deleteMediaType == "multiple_images" || deleteMediaType == "stickers"
                // Both strings are resolved through stringResource, and the plural flag only
                // chooses which resource id is shown.
                val deleteText = if (isMultipleImages) androidx.compose.ui.res.stringResource(com.zaldavo.goglowai.R.string.full_screen_image_result_action_delete_images) else androidx.compose.ui.res.stringResource(com.zaldavo.goglowai.R.string.full_screen_image_result_action_delete_image)

                // The click logs the action, clears the options flag and raises showDeleteDialog;
                // no deletion is performed inside this handler.
                MoreOptionItem(
                    iconRes = R.drawable.full_screen_image_result_delete,
                    text = deleteText,
                    onClick = {
                        analyticsViewModel.logWorkDetailAction(
                            "删除",
                            currentTask?.task_info?.template_info?.template_name?.takeIf { it.isNotEmpty() }
                        )
                        showMoreOptionsDialog.value = false
                        showDeleteDialog.value = true
                    }
                )
            }

            // The footer is drawn in PureWhite, bold at 15sp, which sets it apart from the smaller
            // grayed disclaimer above the actions.
            Text(
                text = androidx.compose.ui.res.stringResource(com.zaldavo.goglowai.R.string.full_screen_image_result_disclaimer_footer),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                color = PureWhite,
                fontSize = 15.sp,
                lineHeight = 21.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // The 16dp trailing spacer is the last child of the outer column.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
    // The helper lives in the companion object so it keeps no reference to the instance and works
    // only on the list and description passed in.
    companion object {
        // 输入文件缩略图，无 key
        private fun LazyListScope.inputFiles(input_files: List<MediaFile>, referenceImageDescription: String) {
            // Labels get a 1-based suffix only when there is more than one file: with two files
            // and description "ref", they read "ref_1" and "ref_2", while a single file is
            // labelled just "ref". isVideo matches a "video" prefix in mimeType ignoring case, and
            // the aspect key is built as "width:height", such as "1080:1920", only when both
            // dimensions are positive, otherwise an empty string is passed.
            itemsIndexed(input_files) { index, file ->
                val label = if (input_files.size > 1) "${referenceImageDescription}_${index + 1}" else referenceImageDescription
                CommonThumbnail(
                    imageUrl = resolveInputFileUrl(file),
                    isVideo = file.mimeType.startsWith("video", true),
                    label = label,
                    width = 192.dp,
                    height = 192.dp,
                    aspectRatioKey = if (file.width > 0 && file.height > 0) "${file.width}:${file.height}" else "",
                    showLabel = true
                )
            }
        }
    }
}
