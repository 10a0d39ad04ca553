/*
 * Suspends while ReviewPrompter requests an app review for the given activity.
 */
package com.zaldavo.goglowai.ui.screens

import android.app.Activity
import app.media.ReviewPrompter

internal suspend fun requestReviewAction(activity: Activity) {
    ReviewPrompter.requestReview(activity)
}
