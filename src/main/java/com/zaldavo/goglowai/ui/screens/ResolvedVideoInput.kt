/*
 * A video URI to use, plus the path of its temporary local file if one exists.
 */
package com.zaldavo.goglowai.ui.screens

internal data class ResolvedVideoInput(
    val resolvedVideoUri: String,
    val temporaryInputPath: String?
)
