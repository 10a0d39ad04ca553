/*
 * Exposes one task as a repository flow and deletes it, publishing progress and errors through
 * uiState. The screen collects uiState, calls deleteTask on viewModelScope and gets the outcome
 * through a callback, then calls clearDeleteError once the error has been shown.
 */
package com.zaldavo.goglowai.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.data.TaskRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * SingleTaskViewModel: observes a single task and handles its deletion.
 */
@HiltViewModel
class SingleTaskViewModel @Inject constructor(
    private val taskRepository: TaskRepository
) : ViewModel() {

    data class UiState(
        val isDeleting: Boolean = false,
        val deleteError: String? = null
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun clearDeleteError() {
        _uiState.value = _uiState.value.copy(deleteError = null)
    }

    /**
     * Clears any earlier error first; an exception stores its message, or a fixed fallback when it
     * has none, and reports false, while a normal return passes the repository's result through.
     */
    fun deleteTask(taskId: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                _uiState.value = _uiState.value.copy(isDeleting = true, deleteError = null)
                val ok = taskRepository.deleteTask(taskId)
                _uiState.value = _uiState.value.copy(isDeleting = false)
                onResult(ok)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isDeleting = false, deleteError = e.message ?: "Failed to delete")
                onResult(false)
            }
        }
    }

    /**
     * Each call asks the repository again; this view model keeps no copy.
     */
    fun getTaskFlow(taskId: String): Flow<Task?> = taskRepository.observeTask(taskId)
}
