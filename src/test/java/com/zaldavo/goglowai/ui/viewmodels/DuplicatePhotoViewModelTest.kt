/*
 * Verifies that DuplicatePhotoViewModel groups visually similar photos. It generates three PNGs in
 * the cache directory: two share the white-left, black-right pattern at 128 and 256 pixels, and
 * one is the mirrored 128-pixel image. After loading ends with all three processed, exactly one
 * group is expected, holding the larger match first and leaving the mirrored photo out.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.runWithMainLooper
import java.io.File
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DuplicatePhotoViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A PNG file, white on the left and black on the right (or the other way round). */
    private fun photo(id: String, size: Int, inverted: Boolean): Photo {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        for (x in 0 until size) for (y in 0 until size) {
            // For size 128 and inverted false, x from 0 to 63 is white and 64 to 127 is black.
            // Setting inverted to true swaps the halves.
            bitmap.setPixel(x, y, if ((x < size / 2) != inverted) Color.WHITE else Color.BLACK)
        }
        val file = File(context.cacheDir, "$id.png")
        // PNG is lossless, so the quality argument of 100 is ignored and the decoded pixels match
        // the bitmap.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Photo(id = id, uri = Uri.fromFile(file), name = id, width = size, height = size)
    }

    @Test
    fun similarPhotosAreGroupedLargestFirst() {
        val viewModel = DuplicatePhotoViewModel(context)
        viewModel.startSimilarityDetection(listOf(photo("small", 128, false), photo("other", 128, true), photo("large", 256, false)))
        val state = runWithMainLooper { viewModel.uiState.first { !it.isLoading && it.processedCount == 3 } }
        assertEquals(listOf(listOf("large", "small")), state.duplicateGroups.map { group -> group.photos.map { it.id } })
    }
}
