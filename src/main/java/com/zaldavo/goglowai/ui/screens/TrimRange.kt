/*
 * A start and end time in milliseconds, and nothing here enforces start before end.
 */
package com.zaldavo.goglowai.ui.screens

data class TrimRange(
    val startMs: Long,
    val endMs: Long
)
