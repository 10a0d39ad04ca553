/*
 * Holds one photo's URI string, id and display order for building selection items.
 */
package com.zaldavo.goglowai.ui.screens.components

public data class StudioPhotoSpec(public val uriString: String?,
                                  public val id: String,
                                  public val displayOrder: Int)
