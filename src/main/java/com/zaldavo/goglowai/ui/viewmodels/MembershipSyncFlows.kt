/*
 * Turns a stream of optional data maps into user profiles, skipping null maps and null
 * conversions.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.toUserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal fun Flow<Map<String, Any>?>.toUserProfileFlow() =
    mapNotNull { data -> data?.toUserProfile() }
