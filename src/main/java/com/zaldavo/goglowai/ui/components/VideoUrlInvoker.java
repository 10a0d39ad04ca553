/*
 * Acts as a DisposableEffect body that registers nothing when it starts. It only returns a
 * disposable built from the player and the video URL, and the scope argument is only cast.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

public final class VideoUrlInvoker implements Function1 {
    public final String videoUrl;
    public final ExoPlayer player;

    public VideoUrlInvoker(ExoPlayer player, String videoUrl) {
        this.videoUrl = videoUrl;
        this.player = player;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        ExoPlayer player = this.player;
        DisposableEffectScope scope = (DisposableEffectScope) arg;
        return new IndependentVideoReleaseDisposable(player, this.videoUrl);
    }
}
