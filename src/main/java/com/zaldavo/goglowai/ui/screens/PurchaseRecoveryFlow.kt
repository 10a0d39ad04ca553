/*
 * Converts an upload-flow outcome into what purchase recovery needs: the session id of a credit or
 * subscription shortfall, whether a generation task was already created, or an error message. Each
 * helper returns null or false for any other variant, so callers can check them in turn.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.data.PhotoUploadService

fun PhotoUploadService.UploadFlow.creditSessionIdOrNull(): String? =
    when (this) {
        is PhotoUploadService.UploadFlow.CreditInsufficient -> sessionId
        is PhotoUploadService.UploadFlow.AICreditInsufficient -> sessionId
        else -> null
    }

fun PhotoUploadService.UploadFlow.subscriptionSessionIdOrNull(): String? =
    when (this) {
        is PhotoUploadService.UploadFlow.RequireSubscription -> sessionId
        is PhotoUploadService.UploadFlow.RequireAISubscription -> sessionId
        else -> null
    }

fun PhotoUploadService.UploadFlow.isRecoveredTaskCreated(): Boolean =
    this is PhotoUploadService.UploadFlow.DirectToGenerating ||
        this is PhotoUploadService.UploadFlow.DirectToGeneratingAI

fun PhotoUploadService.UploadFlow.errorMessageOrNull(): String? =
    (this as? PhotoUploadService.UploadFlow.Error)?.message
