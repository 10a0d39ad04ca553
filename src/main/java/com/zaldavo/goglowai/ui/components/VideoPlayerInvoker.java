/*
 * Acts as a DisposableEffect body for an ExoPlayer. When invoked, it builds one listener from the
 * stored callbacks and URL, registers that listener on the player, and returns a disposable
 * holding both the player and the listener.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VideoPlayerInvoker implements Function1 {
    public final ExoPlayer player;
    public final Function1 onReady;
    public final Function0 onError;
    public final Function1 onProgress;
    public final String videoUrl;
    public final Function1 onComplete;

    public VideoPlayerInvoker(Function1 onReady, ExoPlayer player, Function0 onError, Function1 onProgress, String videoUrl, Function1 onComplete) {
        this.player = player;
        this.onReady = onReady;
        this.onError = onError;
        this.onProgress = onProgress;
        this.videoUrl = videoUrl;
        this.onComplete = onComplete;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        Function1 onComplete = this.onComplete;
        DisposableEffectScope scope = (DisposableEffectScope) arg;
        IndependentVideoPlayerListener listener = new IndependentVideoPlayerListener(this.onReady, this.player, this.onError, this.onProgress, this.videoUrl, onComplete);
        // A new listener is created and added on each invocation. The returned
        // IndependentVideoListenerDisposable gets that same listener instance.
        this.player.addListener(listener);
        return new IndependentVideoListenerDisposable(this.player, listener);
    }
}
