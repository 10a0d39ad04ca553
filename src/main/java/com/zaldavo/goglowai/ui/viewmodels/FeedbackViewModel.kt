/*
 * Saves feedback as a new document in the Firestore user_feedback collection and reports the
 * outcome through a callback. Blank text is refused before any network work. Otherwise the write
 * runs on the IO dispatcher, and the callback runs on the main dispatcher on both success and
 * failure.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.DebugFlags

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val firestore: FirebaseFirestore
) : ViewModel() {

    fun submitFeedback(userId: String, taskId: String, feedback: String, onResult: (Boolean) -> Unit) {
        // Whitespace-only text also counts as blank, so it fails synchronously on the caller's
        // thread.
        if (feedback.isBlank()) {
            DebugFlags.log { "反馈内容为空，取消提交" }
            onResult(false)
            return
        }
        
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The server timestamp sentinel makes Firestore stamp the write with its own
                // clock.
                val feedbackData = hashMapOf(
                    "userId" to userId,
                    "taskId" to taskId,
                    "feedback" to feedback,
                    "timestamp" to FieldValue.serverTimestamp()
                )
                // await suspends until the write is confirmed, and any failure lands in the catch.
                firestore.collection("user_feedback").add(feedbackData).await()
                DebugFlags.log { "反馈提交成功 | userId=$userId | taskId=$taskId" }
                withContext(Dispatchers.Main) { onResult(true) }
            } catch (e: Exception) {
                Log.e("MiraLog", "反馈提交失败 | userId=$userId | taskId=$taskId | ${e.message}", e)
                withContext(Dispatchers.Main) { onResult(false) }
            }
        }
    }
}
