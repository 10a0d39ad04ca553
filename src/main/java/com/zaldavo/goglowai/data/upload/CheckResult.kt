package com.zaldavo.goglowai.data.upload

import com.zaldavo.goglowai.data.PhotoUploadService

/**
 * 订阅检查步骤的结果
 */
sealed class CheckResult {
    /** 通过，继续下一个检查步骤 */
    object Continue : CheckResult()
    
    /** 终止检查，返回对应的流程 */
    data class Stop(val flow: PhotoUploadService.UploadFlow) : CheckResult()
}
