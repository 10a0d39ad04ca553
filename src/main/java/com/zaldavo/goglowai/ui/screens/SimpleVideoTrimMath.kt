/*
 * Holds the 3-to-10-second bounds on a trimmed clip's length, in milliseconds.
 */
package com.zaldavo.goglowai.ui.screens

private const val MIN_TRIM_DURATION_MS = 3_000L

private const val MAX_TRIM_DURATION_MS = 10_000L
