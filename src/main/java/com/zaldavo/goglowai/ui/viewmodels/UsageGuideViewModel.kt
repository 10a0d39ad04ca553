/*
 * Loads one image upload guide document from Firestore and publishes the outcome through uiState.
 * fetchGuide first swaps in a loading snapshot, then replaces it with the parsed guide or a
 * localized error message. resetState returns to the idle defaults.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.ImageUploadGuide
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * ViewModel for managing usage guide data
 */
@HiltViewModel
class UsageGuideViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val firestore: FirebaseFirestore
) : ViewModel() {
    private val _uiState = MutableStateFlow(UsageGuideUiState())
    val uiState: StateFlow<UsageGuideUiState> = _uiState.asStateFlow()

    /**
     * Fetch guide from Firestore
     */
    fun fetchGuide(guideId: String) {
        viewModelScope.launch {
            try {
                // A fresh state drops any earlier guide or error, so only the loading flag shows
                // while waiting.
                _uiState.value = UsageGuideUiState(isLoading = true)
                
                // await suspends until the Firestore get task finishes and throws if the task
                // failed, which sends control to the catch below.
                val documentSnapshot = firestore.collection("image_upload_guides")
                    .document(guideId)
                    .get()
                    .await()

                // A missing document is not an exception, so it gets its own message, separate
                // from fetch or parse failures.
                if (documentSnapshot.exists()) {
                    val guide = ImageUploadGuide.fromFirestore(documentSnapshot)
                    _uiState.value = _uiState.value.copy(
                        guide = guide,
                        isLoading = false,
                        error = null
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        guide = null,
                        isLoading = false,
                        error = context.getString(R.string.no_usage_guide_available)
                    )
                    Log.e("MiraLog", "Guide with id $guideId not found in Firestore")
                }
            } catch (e: Exception) {
                // Failures from the fetch or from fromFirestore both end here, where the user sees
                // a generic message and the detail goes only to the log.
                _uiState.value = _uiState.value.copy(
                    guide = null,
                    isLoading = false,
                    error = context.getString(R.string.failed_to_load_usage_guide)
                )
                Log.e("MiraLog", "Error fetching guide: ${e.message}")
            }
        } 
    }

    /**
     * Reset state
     */
    fun resetState() {
        _uiState.value = UsageGuideUiState()
    }
}
