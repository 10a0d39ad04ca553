/*
 * A Function0 with no captured data in which id selects a static message: 0 for compression done,
 * 1 for clearing template search results, 2 for the video player's playback-ended log, and null
 * for every other id.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.components.CachedVideoPlayerKt$CachedVideoPlayer$1$1$listener$1;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

public final class ImageUploadOrTemplateCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;

    public ImageUploadOrTemplateCall(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return ImageUploadManager.describeCompressionDone();
            case 1:
                return TemplateRepository.clearSearchResultsMessage();
            case 2:
                return CachedVideoPlayerKt$CachedVideoPlayer$1$1$listener$1.playbackEndedLogMessage();
            default:
                // This branch touches LocalViewModelStoreOwner.INSTANCE, which loads that class,
                // and then yields null, so callers of invoke() must accept a null result for any
                // id outside 0 to 2.
                LocalViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE;
                return null;
        }
    }
}
