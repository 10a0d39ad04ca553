/*
 * Shows an analyzing screen that ticks through a list of step labels over a fixed four-second
 * span, then calls a completion callback. AnalyzingPage owns the timing: a LaunchedEffect keyed on
 * visibility and the step list advances completedStepCount one step at a time. Each recomposition
 * derives per-step flags from that count and passes them to AnalyzingStepItem. AnalyzingStepItem
 * only renders: it animates text and circle colours toward those flags and draws an animated
 * dotted connector under every step except the last.
 */
package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.GrayedText
import kotlinx.coroutines.delay

/**
 * The total time is split evenly across steps with integer division, so 4 steps wait 1000 ms each
 * and 3 steps wait 1333 ms each, which ends slightly under 4000 ms.
 */
private const val AnalyzingTotalDurationMs = 4_000L

@Composable
fun AnalyzingPage(
    title: String,
    steps: List<String>,
    isVisible: Boolean,
    onComplete: () -> Unit
) {
    // Counts the steps already ticked off, from 0 to steps.size. Keying remember on steps resets
    // it to zero when a new list arrives.
    var completedStepCount by remember(steps) { mutableStateOf(0) }
    // Holds the newest callback so the running effect calls it without restarting when the caller
    // passes a new lambda.
    val latestOnComplete by rememberUpdatedState(onComplete)
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.references_analye_step))

    // The effect restarts whenever visibility or the list changes, which cancels any delay in
    // progress. Hiding resets the count, so showing the page again replays from the first step.
    LaunchedEffect(isVisible, steps) {
        if (!isVisible) {
            completedStepCount = 0
            return@LaunchedEffect
        }
        // An empty list completes at once, which also keeps the division below from dividing by
        // zero.
        if (steps.isEmpty()) {
            latestOnComplete()
            return@LaunchedEffect
        }
        completedStepCount = 0
        val delayPerStep = AnalyzingTotalDurationMs / steps.size
        // Each step waits and is then marked, so the callback runs only after the last step shows
        // as completed.
        steps.indices.forEach { index ->
            delay(delayPerStep)
            completedStepCount = index + 1
        }
        latestOnComplete()
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(top = 21.dp),
            fontSize = 26.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color.White,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp
        )

        // weight(1f) gives the animation all the vertical space left between the title and the
        // step list.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            LottieAnimation(
                composition = composition,
                iterations = LottieConstants.IterateForever,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // IntrinsicSize.Max sizes the column to its widest row, so the fillMaxWidth rows share one
        // left edge while the whole block stays centred.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Example with 3 steps and a count of 2: steps 0 and 1 are reached and completed, and
            // step 1 is current because 2 is in 1 until 3. Step 0 is done because 2 > 1. isCurrent
            // is false at count 0 and at count == steps.size, so no connector animates before the
            // run starts or after it ends.
            steps.forEachIndexed { index, step ->
                AnalyzingStepItem(
                    title = step,
                    showConnector = index != steps.lastIndex,
                    isReached = completedStepCount > index,
                    isCompleted = completedStepCount > index,
                    isCurrent = completedStepCount in 1 until steps.size && completedStepCount - 1 == index,
                    isDone = completedStepCount > index + 1
                )
            }
        }
        Spacer(Modifier.height(108.dp))
    }
}

@Composable
private fun AnalyzingStepItem(
    title: String,
    showConnector: Boolean,
    isReached: Boolean,
    isCompleted: Boolean,
    isCurrent: Boolean,
    isDone: Boolean
) {
    val color by animateColorAsState(
        targetValue = if (isReached) Color.White else GrayedText,
        animationSpec = tween(240),
        label = "analyzingStepTextColor"
    )
    val fill by animateColorAsState(
        targetValue = if (isCompleted) Brand else Color.Transparent,
        animationSpec = tween(240),
        label = "analyzingStepCircleFill"
    )
    // Sweeps from 0 to 8 every 900 ms in every item, whether or not it is current. The integer
    // part picks the highlighted dot pair, so the pair moves down one dot about every 112 ms.
    val connectorStep by rememberInfiniteTransition(label = "analyzingConnectorTransition").animateFloat(
        initialValue = 0f,
        targetValue = 8f,
        animationSpec = infiniteRepeatable(animation = tween(900, easing = LinearEasing)),
        label = "analyzingConnectorProgress"
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circle is transparent with a grey 2 dp ring until completed, then it takes the brand
        // fill, drops the border and shows a white check.
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(fill, CircleShape)
                .border(if (isCompleted) 0.dp else 2.dp, GrayedText.copy(alpha = 0.64f), CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            if (isCompleted) {
                Icon(
                    painter = painterResource(R.drawable.ic_check_2),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp).align(Alignment.Center),
                    tint = Color.White
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        Text(
            text = title,
            color = color,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 21.sp
        )
    }

    // The connector is emitted after the Row, so the caller's Column stacks it under the 16 dp
    // circle at the same width.
    if(showConnector) {
        Box(modifier = Modifier.width(16.dp).height(32.dp)) {
            // Vertical line of 8 dots; two neighbouring dots are highlighted and move down while the step is current
            Canvas(modifier = Modifier.fillMaxSize()) {
                val dotRadius = 1.5.dp.toPx()
                val inset = 2.dp.toPx()
                // The insets keep dots off the edges, and coercion avoids negative spacing if the
                // box is shorter than 4 dp. With a height of 32 dp, the usable height is 28 dp and
                // the dots are 4 dp apart.
                val usableHeight = (size.height - inset * 2).coerceAtLeast(0f)
                val step = usableHeight / 7
                // connectorStep stays in [0, 8), so the index is 0 to 7. At 7 the second dot wraps
                // to 0, lighting the last and first dots together.
                val activeIndex = connectorStep.toInt() % 8
                val firstActiveIndex = (activeIndex + 8) % 8
                val secondActiveIndex = (firstActiveIndex + 1) % 8

                repeat(8) { index ->
                    val centerY = inset + step * index
                    // The moving pair on the current connector takes priority. Next, connectors
                    // above a step that is itself completed are full grey, since isDone means the
                    // following step is also complete. All other dots are faint.
                    val dotColor = when {
                        isCurrent && (index == firstActiveIndex || index == secondActiveIndex) -> GrayedText.copy(alpha = 0.64f)
                        isDone -> GrayedText
                        else -> GrayedText.copy(alpha = 0.32f)
                    }
                    drawCircle(
                        color = dotColor,
                        radius = dotRadius,
                        center = Offset(size.width / 2f, centerY)
                    )
                }
            }
        }
    }
}
