/*
 * Serializable config pairing prompt text with a key-sorted map of prompt inputs.
 */
package com.zaldavo.goglowai.data

import java.io.Serializable
import java.util.TreeMap

data class ProcessingConfigItem(
    val promptsInputList: Map<String, Any?> = TreeMap(),
    val prompts: String = ""
) : Serializable
