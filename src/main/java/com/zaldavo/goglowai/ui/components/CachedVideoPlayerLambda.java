package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.DisposableEffectScope;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CachedVideoPlayerLambda implements Function1 {

    /**
     * The parameter order here differs from the listener's, where thirdListener (the error
     * callback) goes before text. The three Function1 arguments share a type, so swapping them still compiles
     * but hands each listener the wrong role.
     */
    public CachedVideoPlayerLambda(Function1 function1, ExoPlayer exoPlayer, Function0 function0, Function1 function12, String str, Function1 function13) {
        this.exoPlayer = exoPlayer;
        this.firstListener = function1;
        this.action = function0;
        this.secondListener = function12;
        this.thirdListener = function13;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
        PooledVideoItemListener listener = new PooledVideoItemListener(this.firstListener, this.exoPlayer, this.action, this.secondListener, this.thirdListener, this.text);
        this.exoPlayer.addListener(listener);
        return new ListenerDisposable(this.exoPlayer, listener);
    }

    public final ExoPlayer exoPlayer;
    public final Function1 firstListener;
    public final Function0 action;
    public final Function1 secondListener;
    public final Function1 thirdListener;
    public final String text;
}
