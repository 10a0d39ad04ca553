/*
 * Shows a full-screen dialog that plays a one-shot confetti animation behind a card, which slides
 * down into view and can be swiped back up. The card's vertical position comes from an
 * anchored-drag state with two anchors. An entry effect snaps the card off-screen, then animates
 * it in. Only after that does a drag or fling toward the off-screen anchor call onDismiss, once.
 * Separately, onAnimationFinished is called once when the animation reaches its end.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldavo.goglowai.R
import kotlin.math.roundToInt

@Composable
fun LoginCelebrationOverlay(
    visible: Boolean,
    onAnimationFinished: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Returning here means nothing below is composed, so no dialog is shown while visible is
    // false.
    if (!visible) {
        return
    }

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.onboard_confetti))
    // With iterations = 1 and no clip spec, progress runs once from 0 to 1 over the whole
    // composition, then stays at the end.
    val progressState = animateLottieCompositionAsState(
        composition = composition,
        iterations = 1,
        clipSpec = null
    )

    // The dismiss effect does not restart when onDismiss changes, so it reads the newest lambda
    // through this state.
    val latestOnDismiss by rememberUpdatedState(onDismiss)
    // Guards onDismiss so it is called at most once per entry. The entry effect resets it.
    var hasDispatchedDismiss by remember { mutableStateOf(false) }
    var hasNotifiedFinish by remember { mutableStateOf(false) }
    // Stays false until the entry animation has run, so the starting Dismissed target is not taken
    // as a swipe.
    var canTriggerDismiss by remember { mutableStateOf(false) }

    val density = LocalDensity.current
    // For example, on a screen with density 2.0 this is 440 px between the two anchors.
    val dismissDistancePx = with(density) { 220.dp.toPx() }
    val dragState = remember {
        AnchoredDraggableState(initialValue = CelebrationOverlayPosition.Dismissed)
    }
    // With 440 px between anchors, a release past 154 px (0.35 of the distance) settles at the
    // other anchor, apart from fling velocity.
    val flingBehavior = AnchoredDraggableDefaults.flingBehavior(
        state = dragState,
        positionalThreshold = { distance -> distance * 0.35f },
        animationSpec = tween(durationMillis = 240)
    )

    LaunchedEffect(dismissDistancePx) {
        dragState.updateAnchors(
            DraggableAnchors {
                // Dismissed lies dismissDistancePx above the resting place, so a negative offset
                // moves the card up and out of view.
                CelebrationOverlayPosition.Dismissed at -dismissDistancePx
                CelebrationOverlayPosition.Expanded at 0f
            }
        )
    }

    LaunchedEffect(visible, dismissDistancePx) {
        hasDispatchedDismiss = false
        canTriggerDismiss = false
        // Snapping first makes the card always slide in from the off-screen anchor.
        dragState.snapTo(CelebrationOverlayPosition.Dismissed)
        try {
            dragState.animateTo(CelebrationOverlayPosition.Expanded)
        } finally {
            // This runs in finally, so dismissal becomes possible even if the entry animation is
            // interrupted or cancelled.
            canTriggerDismiss = true
        }
    }

    // Restarts whenever the drag target or either flag changes. It fires when a drag or fling
    // heads for Dismissed after entry.
    LaunchedEffect(dragState.targetValue, canTriggerDismiss, hasDispatchedDismiss) {
        if (
            canTriggerDismiss &&
            dragState.targetValue == CelebrationOverlayPosition.Dismissed &&
            !hasDispatchedDismiss
        ) {
            hasDispatchedDismiss = true
            latestOnDismiss()
        }
    }

    LaunchedEffect(progressState.isAtEnd, progressState.progress) {
        // The progress > 0f check needs the animation to have advanced, so an at-end report while
        // progress is still zero does not count.
        if (!hasNotifiedFinish && progressState.isAtEnd && progressState.progress > 0f) {
            hasNotifiedFinish = true
            onAnimationFinished()
        }
    }

    // Back press and outside taps are turned off and the request handler is empty, so only the
    // swipe leads to onDismiss. Turning off the platform default width lets the content fill the
    // screen.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn before the Column, so the card sits on top of the confetti.
            LottieAnimation(
                composition = composition,
                progress = { progressState.progress },
                modifier = Modifier.fillMaxSize()
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp)
                    .offset {
                        // The offset is NaN until the anchors have been set.
                        val offset = dragState.offset
                        // Rounds the pixel offset. For example, -439.6 becomes -440, which places
                        // the card fully at the Dismissed anchor.
                        IntOffset(
                            x = 0,
                            y = (if (offset.isNaN()) 0f else offset).roundToInt()
                        )
                    }
                    .anchoredDraggable(
                        state = dragState,
                        orientation = Orientation.Vertical,
                        flingBehavior = flingBehavior
                    )
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    shape = MaterialTheme.shapes.extraLarge,
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.background
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
                ) {}
            }
        }
    }
}

/**
 * The two resting places of the celebration card: on screen, or swiped up out of view.
 */
private enum class CelebrationOverlayPosition {
    Expanded,
    /**
     * Also the starting position, before the entry animation moves the card to Expanded.
     */
    Dismissed
}
