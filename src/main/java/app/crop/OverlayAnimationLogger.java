/*
 * Formats a log line recording the auto-zoom inputs on entry to the overlay-bounds animation.
 */
package app.crop;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class OverlayAnimationLogger implements Function0 {
    public final boolean forceAutoZoom;
    public final boolean alwaysAutoZoom;
    public final AnimatedCrop crop;

    public OverlayAnimationLogger(boolean forceAutoZoom, boolean alwaysAutoZoom, AnimatedCrop crop) {
        this.forceAutoZoom = forceAutoZoom;
        this.alwaysAutoZoom = alwaysAutoZoom;
        this.crop = crop;
    }

    @Override
    public final Object invoke() {
        AnimatedCrop animatedCrop = this.crop;
        boolean autoZoomPending = animatedCrop.autoZoomPending;
        boolean ratioLocked = animatedCrop.ratioLocked;
        // The two constructor flags are frozen when the logger is created, while the crop's
        // pending and locked-ratio flags are read when invoke runs, so one line can mix two
        // moments.
        StringBuilder builder = MessageFormatter.startPairs("进入 animateTransformationToOverlayBounds | forceAutoZoom:", ", alwaysAutoZoom:", ", initialAutoZoomPending:", forceAutoZoom, alwaysAutoZoom);
        builder.append(autoZoomPending);
        builder.append(", fixedAspectRatio:");
        builder.append(ratioLocked);
        return builder.toString();
    }
}
