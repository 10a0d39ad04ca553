/*
 * Only DirectToGenerating or DirectToGeneratingAI counts as a created task; every other upload
 * flow returns false.
 */
@file:JvmName("UploadFlowUtilsKt")

package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.PhotoUploadService

fun PhotoUploadService.UploadFlow.isTaskCreated(): Boolean {
    return this is PhotoUploadService.UploadFlow.DirectToGenerating || this is PhotoUploadService.UploadFlow.DirectToGeneratingAI
}
