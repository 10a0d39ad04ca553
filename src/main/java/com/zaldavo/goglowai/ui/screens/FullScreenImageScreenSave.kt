/*
 * Suspends while MediaSaver.save runs with the given activity.
 */
package com.zaldavo.goglowai.ui.screens

import android.app.Activity
import media.MediaSaver

internal suspend fun saveFullScreenImage(activity: Activity) {
    MediaSaver.save(activity)
}
