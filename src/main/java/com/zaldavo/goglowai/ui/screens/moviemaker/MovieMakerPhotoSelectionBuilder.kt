/*
 * Turns the chosen start and end photos into an ordered selection list for the frame mode. The
 * start photo comes first as first_image and the end photo follows as last_image. Both are tagged
 * as camera-roll picks with grid index -1.
 */
package com.zaldavo.goglowai.ui.screens.moviemaker

import com.zaldavo.goglowai.data.FrameType
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoSource
import com.zaldavo.goglowai.data.PhotoSourceType

internal fun buildSelectedPhotos(
    startImage: Photo?,
    endImage: Photo?,
    frameMode: MovieMakerFrameMode,
): List<PhotoSelectionItem> {
    val selected = mutableListOf<PhotoSelectionItem>()
    // displayOrder starts at 1 and only advances after a start photo is added. For example,
    // START_END with both photos gives orders 1 and 2, while ONLY_END gives the end photo order 1.
    var index = 1
    if (frameMode != MovieMakerFrameMode.ONLY_END) {
        startImage?.let { photo ->
            selected.add(
                PhotoSelectionItem(
                    photo = photo,
                    displayOrder = index,
                    source = PhotoSource(sourceType = PhotoSourceType.CAMERA_ROLL, gridItemIndex = -1),
                    frameType = FrameType.first_image,
                ),
            )
            index++
        }
    }
    // A null photo is skipped, so the list can be shorter than the mode implies, or even empty.
    if (frameMode != MovieMakerFrameMode.ONLY_START) {
        endImage?.let { photo ->
            selected.add(
                PhotoSelectionItem(
                    photo = photo,
                    displayOrder = index,
                    source = PhotoSource(sourceType = PhotoSourceType.CAMERA_ROLL, gridItemIndex = -1),
                    frameType = FrameType.last_image,
                ),
            )
        }
    }
    return selected
}
