package com.zaldavo.goglowai.ui.viewmodels.upload

import com.zaldavo.goglowai.data.ImageSource
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget

/**
 * 上传策略接口
 * 不同的功能模块通过实现此接口来定义各自的上传逻辑
 */
interface UploadStrategy {
    /**
     * 创建任务
     * @param userId 用户ID
     * @param imageUrls 已上传的图片URL列表
     * @return [PhotoUploadService.UploadFlow] 包装好的任务创建结果，用于统一处理
     */
    suspend fun createTask(userId: String, imageUrls: List<String>): PhotoUploadService.UploadFlow?

    /**
     * 获取日志标签
     */
    val logTag: String

    /**
     * 处理任务创建结果，返回下一个页面的导航目标
     */
    fun handleResult(result: PhotoUploadService.UploadFlow): NavigationTarget?

    /**
     * 获取内容来源
     */
    val imageSource: ImageSource
}
