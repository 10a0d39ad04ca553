/*
 * For a non-null task, fills the style-name and media-URL states from its template and first
 * output, then logs a work-detail analytics event. A null task changes nothing.
 */
package com.zaldavo.goglowai.ui.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

internal fun logTaskDetails(
    currentTask: Task?,
    defaultStyleName: String,
    analyticsViewModel: AnalyticsViewModel,
    styleName: MutableState<String>,
    currentMediaUrl: MutableState<String>
) {
    currentTask?.let { task ->
        Log.e("MiraLog", "${task.task_info.template_info}")
        val templateName = task.task_info.template_info.template_name
        // An empty template name falls back to the default style name.
        styleName.value = templateName.takeIf { it.isNotEmpty() } ?: defaultStyleName
        // Only the first media file of the first output is used. If either is missing, the URL is
        // an empty string.
        val mediaUrl = task.task_info.outputs.firstOrNull()?.media_file?.firstOrNull()?.url ?: ""
        val mediaType = task.task_info.outputs.firstOrNull()?.media_file_type
        val isVideo = mediaType == "single_video"
        currentMediaUrl.value = mediaUrl
        // Any type other than single_video, including a missing output, is logged as an image.
        val taskType = if (task.task_info.outputs.firstOrNull()?.media_file_type == "single_video") "视频" else "图片"

        //模板名称，为空时传 null
        var mTemplateName: String? = task.task_info.template_info.template_name
        // An empty or null name is sent as null, not as an empty string.
        if(mTemplateName?.isNotEmpty() == true){
            mTemplateName = mTemplateName
        }else{
            mTemplateName = null
        }

        analyticsViewModel.logWorkDetail(
            type = taskType,
            templateTitle = mTemplateName,
        )
    }

}
