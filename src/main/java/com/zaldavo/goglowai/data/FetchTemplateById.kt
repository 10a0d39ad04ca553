/*
 * Fetches one template document from Firestore by id and returns it only when it parses, the
 * current app version meets its start version, and the remote flag does not hide it. Any of these
 * failing, or any non-cancellation error, gives null.
 */
package com.zaldavo.goglowai.data

import android.util.Log
import kotlinx.coroutines.tasks.await
import logging.DebugFlags
import app.media.meetsMinVersion
import java.util.concurrent.CancellationException

private suspend fun TemplateRepository.fetchTemplateById(templateId: String): Template? {
    return try {
        val doc = firestore.collection("templates")
            .document(templateId)
            .get()
            .await()
        
        if (!doc.exists()) return null
        
        // An existing document that cannot be parsed into a Template is treated like a missing
        // one.
        val template = Template.fromFirestore(doc) ?: return null
        
        // 检查当前版本兼容性
        val currentVersion = getCurrentAppVersion()
        if (!meetsMinVersion(currentVersion, template.startVersion)) {
            DebugFlags.debugLog { "模板${template.name}要求最低版本${template.startVersion}，当前版本$currentVersion，不兼容" }
            return null
        }
        
        // Hiding needs both conditions, so with the feature disabled an isHideConfig template is
        // still returned.
        if (remoteConfigManager.currentConfig.isFeatureEnabled && template.isHideConfig) {
            DebugFlags.debugLog { "模板${template.name}被隐藏，不返回" }
            return null
        }
        
        template
    } catch (e: Exception) {
        // Coroutine cancellation is not logged as a failure and is passed on to the caller; every
        // other error yields null.
        if (e is CancellationException) throw e
        Log.e("TemplateRepository", "Failed to fetch template: ${e.message}", e)
        null
    }
}
