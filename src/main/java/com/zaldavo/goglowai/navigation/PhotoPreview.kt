/*
 * Declares a serializable singleton object with no fields, which carries no data.
 */
package com.zaldavo.goglowai.navigation

import kotlinx.serialization.Serializable

@Serializable
object PhotoPreview
