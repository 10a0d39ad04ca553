/*
 * Saves a content preference locally after normalizing it. Then, if a signed-in user with a
 * non-blank uid exists, it writes the value to that user's document and, on success, sets the
 * "gender" analytics property. The local save comes first, so it persists even when there is no
 * user or the remote write fails.
 */
package com.zaldavo.goglowai.auth

import android.content.pm.ApplicationInfo
import android.util.Log
import app.auth.GenderSyncFailureLog
import app.auth.GenderSyncSuccessLog
import logging.DebugFlags
import com.zaldavo.goglowai.data.ContentPreference
import com.zaldavo.goglowai.ui.viewmodels.ImageScreens

internal class SaveContentGenderJob(
    private val model: UserViewModel,
    private val preference: String
) {
    suspend fun run() {
        val normalizedGender = ContentPreference.normalizeValue(preference)
        model.appPreferencesDataStore.saveContentPreference(normalizedGender)
        // A blank uid is treated the same as having no current user, so nothing is written
        // remotely.
        val uid = model._authState.value.currentUser?.uid?.takeIf { it.isNotBlank() }
        if (uid == null) {
            if (isDebuggable()) {
                Log.w("UserLog", ImageScreens(normalizedGender, 1).invoke())
            }
            return
        }
        // The analytics property is set only when the upsert reports true; a false result is only
        // logged.
        if (model.userDocumentService.upsertUserGender(uid, normalizedGender)) {
            model.analyticsManager.setUserProperty("gender", normalizedGender)
            if (isDebuggable()) {
                Log.d("UserLog", GenderSyncSuccessLog(uid, normalizedGender).invoke())
            }
        } else {
            if (isDebuggable()) {
                Log.w("UserLog", GenderSyncFailureLog(uid, normalizedGender).invoke())
            }
        }
    }

    // Debug and warning logs are only written in debuggable builds; the result is cached.
    private fun isDebuggable(): Boolean {
        val cached = DebugFlags.debuggable
        // A null cache means the check has not run yet; with no context available the result is
        // false, and that false is cached as well.
        if (cached != null) return cached
        val appContext = DebugFlags.context
        val debuggable = appContext != null &&
            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.debuggable = debuggable
        return debuggable
    }
}
