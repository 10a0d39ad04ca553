/*
 * Renders one prompt text field bound to a shared inputValues entry and manages how its default
 * value behaves around focus. invoke draws the field, a hint line and spacing, and sends focus
 * events to onFocusChange. onFocusChange clears a default on first focus and restores it when the
 * field is left blank. currentFocusedField and focusedFields are shared state, so several items
 * agree on which field is active and which have already had their default cleared.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.MiraTextField
import com.zaldavo.goglowai.ui.theme.GrayedText
import logging.DebugFlags

/**
 * 提示词输入项
 * 实现一个输入框的所有交互逻辑
 * @param label 输入框标签
 * @param key 输入框键
 * @param inputValues 输入值配置
 * @param defaultValues 默认值配置
 */
class PromptFieldItem(
    private val inputValues: SnapshotStateMap<String, String>,
    private val key: String,
    private val currentFocusedField: MutableState<String?>,
    private val defaultValues: Map<String, String>,
    private val label: String,
    private val focusedFields: MutableSet<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(verticalArrangement = Arrangement.Top) {
            val inputValue = inputValues[key] ?: ""
            // While this field is focused, the placeholder shows its default, or the label if
            // there is none, so a cleared default still shows as a hint.
            val placeholder = if (currentFocusedField.value == key) {
                defaultValues[key] ?: label
            } else {
                label
            }

            MiraTextField(
                value = inputValue,
                onValueChange = { inputValues[key] = it },
                label = label,
                placeholder = placeholder,
                onFocusChange = { isFocused ->
                    onFocusChange(currentFocusedField, key, focusedFields, inputValues, defaultValues, label, isFocused)
                },
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.input_hint),
                color = GrayedText,
                fontSize = 13.sp,
                fontWeight = FontWeight(400),
                lineHeight = 18.sp,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(16.dp))
        }
    }

    /**
     * Worked case: the default is "sunset" and the value is "sunset". First focus clears the value
     * to "" and records the key. Leaving the field blank restores "sunset" and removes the key, so
     * the next focus clears it again.
     */
    private fun onFocusChange(
        currentFocusedField: MutableState<String?>,
        key: String,
        focusedFields: MutableSet<String>,
        inputValues: SnapshotStateMap<String, String>,
        defaultValues: Map<String, String>,
        label: String,
        isFocused: Boolean
    ) {
        if (isFocused) {
            currentFocusedField.value = key

            // Clearing happens only on the first focus after the key is recorded. A value the user
            // later edits to match the default is therefore not wiped on refocus.
            if (!focusedFields.contains(key)) {
                focusedFields.add(key)

                val currentValue = inputValues[key] ?: ""
                val defaultValue = defaultValues[key] ?: ""

                if (currentValue == defaultValue && defaultValue.isNotEmpty()) {
                    inputValues[key] = ""
                    DebugFlags.logDebug("InputScreen") { "清空默认值: $label" }
                }
            }
        } else {
            // The shared focus marker is released only if it still names this key, so a blur does
            // not reset a field that another item has already claimed.
            if (currentFocusedField.value == key) {
                currentFocusedField.value = null
            }

            val currentValue = inputValues[key] ?: ""
            if (currentValue.isBlank()) {
                val defaultValue = defaultValues[key] ?: ""
                if (defaultValue.isNotEmpty()) {
                    inputValues[key] = defaultValue
                    focusedFields.remove(key)
                    DebugFlags.logDebug("InputScreen") { "恢复默认值: $label -> $defaultValue" }
                }
            }
        }
    }
}
