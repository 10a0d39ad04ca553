/*
 * Bundles a type string with a list of FileInfo entries as one Java-serializable value.
 */
package com.zaldavo.goglowai.data

import java.io.Serializable

/**
 * Both fields have defaults, so it can be built with no arguments.
 */
data class TemplateOutput(
    val type: String = "",
    val files: List<FileInfo> = emptyList()
): Serializable
