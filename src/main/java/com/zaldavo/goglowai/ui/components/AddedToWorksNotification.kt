/*
 * Shows a short-lived banner that slides in as a circle, widens into a pill with a one-line
 * message, shrinks back, then sinks and fades before calling onDismiss. AddedToWorksNotification
 * holds one AnimationState and moves it through a timed coroutine each time visible changes.
 * AddedToWorksNotificationContent maps that state to targets for offset, size, corner radius,
 * alpha, scale and icon size, and Compose animates each value separately. Because the effect is
 * keyed only on visible, replaying needs visible to go false and then true again.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PureBlack
import kotlinx.coroutines.delay

/**
 * Animação iOS-style: quadrado puro → bounce horizontal → squash vertical →
 * expande em largura → pausa → encolhe → desce → desvanece
 */
enum class AnimationState {
    HIDDEN,      // Estado inicial oculto (fora da tela)
    ENTER,       // Saindo da esquerda, quadrado, spring
    /**
     * This is the only state that grows the width to the measured text width, drops the height to
     * 40dp and shows the text.
     */
    EXPAND,      // Squash vertical, expande em largura
    COLLAPSE,    // Encolhe de volta ao quadrado
    /**
     * After the exit wait nothing changes the state again, so each new run first resets to HIDDEN.
     */
    EXIT         // Desce, desvanece e encolhe
}

/**
 * A full run from visible = true waits 50 + 500 + 700 + 1500 + 500 + 600 = 3850 ms before
 * onDismiss.
 */
@Composable
fun AddedToWorksNotification(
    visible: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Brand,
    iconTint: Color = PureBlack,
    textColor: Color = PureBlack
) {
    // remember keeps the state across recompositions but not across configuration changes.
    var animationState by remember { mutableStateOf(AnimationState.HIDDEN) }

    // Each change of visible cancels the running coroutine, including any pending delay, and
    // starts this block again.
    LaunchedEffect(visible) {
        if (visible) {
            // Resetar estado para nova animação
            animationState = AnimationState.HIDDEN
            // Forcing HIDDEN first makes a replay start off-screen even when the last run ended at
            // EXIT, and the delay lets HIDDEN targets take effect before ENTER retargets them.
            delay(50)  // Pequeno delay para garantir reset
            
            // Sequência de animação
            animationState = AnimationState.ENTER
            // This covers the 500 ms alpha and scale tweens; only offsetX uses the spring.
            delay(500)  // Tempo de entrada
            
            animationState = AnimationState.EXPAND
            // With the next delay, EXPAND holds for 2200 ms; the text fade starts 200 ms in and
            // finishes at 500 ms.
            delay(700)  // Tempo expandido (inclui delay do texto)
            
            delay(1500) // Tempo visível
            
            // COLLAPSE targets equal ENTER's, and the text leaves with its 200 ms exit.
            animationState = AnimationState.COLLAPSE
            delay(500)
            
            animationState = AnimationState.EXIT
            // The EXIT tweens run at most 500 ms, so this wait ends 100 ms after them.
            delay(600)  // Aguardar animação de saída
            
            onDismiss()
        } else if (animationState != AnimationState.HIDDEN && animationState != AnimationState.EXIT) {
            // Hidden mid-sequence: play the exit animation so the banner does not stay on screen.
            animationState = AnimationState.EXIT
            // A false that arrives while the state is HIDDEN or EXIT skips this branch entirely.
            delay(600)  // Aguardar animação de saída
            // Calling onDismiss here too gives the caller the callback whether the run finished or
            // was cut short.
            onDismiss()
        }
    }

    // Mostrar enquanto não estiver completamente oculto
    if (visible || animationState != AnimationState.HIDDEN) {
        // This condition keeps the content composed while an exit plays after visible turns false;
        // since runs end at EXIT, the content stays composed afterwards at alpha 0.
        AddedToWorksNotificationContent(
            state = animationState,
            backgroundColor = backgroundColor,
            iconTint = iconTint,
            textColor = textColor,
            modifier = modifier
        )
    }
}

/**
 * Stateless: every value comes from state, and each state change retargets the animations from
 * their current values, so interruptions continue without jumps.
 */
@Composable
private fun AddedToWorksNotificationContent(
    state: AnimationState,
    backgroundColor: Color,
    iconTint: Color,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    val notificationText = stringResource(R.string.notification_added_to_works)
    
    // Medir largura ideal do texto
    val textMeasurer = androidx.compose.ui.text.rememberTextMeasurer()
    val density = androidx.compose.ui.platform.LocalDensity.current
    val textStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    
    // Measured only when the string changes, using the same 14sp bold style the Text uses, so the
    // pill fits the rendered text.
    val maxTextWidth = remember(notificationText) {
        val textWidth = textMeasurer.measure(
            androidx.compose.ui.text.AnnotatedString(notificationText),
            textStyle
        ).size.width
        val textWidthDp = with(density) { textWidth.toDp() }
        val paddingHorizontal = 16.dp * 2 // start + end
        val iconWidth = 20.dp
        val spacing = 8.dp
        // For text 120dp wide: 20 + 8 + 120 + 32 + 4 = 184dp. The terms match the icon size in
        // EXPAND, the Text's start padding and the two 16dp spacers.
        iconWidth + spacing + textWidthDp.value.dp + paddingHorizontal + 4.dp // 4.dp margem
    }
    
    // Easing suave (iOS-like)
    val easing = FastOutSlowInEasing

    // Animação de posição X (entrada/saída) - com mola para spring
    val offsetX by animateFloatAsState(
        targetValue = when (state) {
            // graphicsLayer translations are in pixels, so this is 400 px left of the laid-out
            // position.
            AnimationState.HIDDEN -> -400f   // Fora da tela (esquerda)
            // ENTER usa spring, demais usam tween suave
            else -> 0f // Centralizado
        },
        animationSpec = when (state) {
            // The spec is chosen by the current state, so only the move into ENTER uses the
            // underdamped spring, which overshoots 0 for the bounce.
            AnimationState.ENTER -> spring(dampingRatio = 0.5f, stiffness = 200f)
            else -> tween(300, easing = easing)
        },
        label = "offsetX"
    )

    // Animação de posição Y (descida na saída)
    val offsetY by animateFloatAsState(
        targetValue = when (state) {
            // 60 px downward, applied together with the fade and the shrink to 0.3.
            AnimationState.EXIT -> 60f     // Desce para fora
            else -> 0f
        },
        animationSpec = tween(500, easing = easing),
        label = "offsetY"
    )

    // Animação de largura (squash-and-stretch)
    val width by animateDpAsState(
        targetValue = when (state) {
            AnimationState.HIDDEN -> 56.dp
            AnimationState.COLLAPSE -> 56.dp
            // The pill widens only here; every other state returns to the 56dp circle.
            AnimationState.EXPAND -> maxTextWidth
            else -> 56.dp
        },
        animationSpec = tween(400, easing = easing),
        label = "width"
    )

    // Animação de altura
    val height by animateDpAsState(
        targetValue = when (state) {
            AnimationState.HIDDEN -> 56.dp
            // Height shrinks while width grows, giving the squash.
            AnimationState.EXPAND -> 40.dp
            else -> 56.dp
        },
        animationSpec = tween(400, easing = easing),
        label = "height"
    )

    // Border radius
    val cornerRadius by animateDpAsState(
        targetValue = when (state) {
            // 28dp is half of 56dp, so the collapsed shape is a full circle.
            AnimationState.EXPAND -> 16.dp
            else -> 28.dp
        },
        animationSpec = tween(400, easing = easing),
        label = "cornerRadius"
    )

    // Alpha
    val alpha by animateFloatAsState(
        targetValue = when (state) {
            AnimationState.HIDDEN -> 0f
            AnimationState.EXIT -> 0f
            else -> 1f
        },
        animationSpec = tween(500, easing = easing),
        label = "alpha"
    )

    // Escala geral
    val scale by animateFloatAsState(
        targetValue = when (state) {
            // Entry grows from half size while fading in.
            AnimationState.HIDDEN -> 0.5f
            AnimationState.EXIT -> 0.3f
            else -> 1f
        },
        animationSpec = tween(500, easing = easing),
        label = "scale"
    )

    // Tamanho do ícone
    val iconSize by animateDpAsState(
        targetValue = when (state) {
            // 20dp matches the icon width reserved in maxTextWidth.
            AnimationState.EXPAND -> 20.dp
            else -> 28.dp
        },
        animationSpec = tween(400, easing = easing),
        label = "iconSize"
    )

    // Arrangement and spacers switch at once on this flag, while sizes animate and the text waits
    // 200 ms.
    val isExpanded = state == AnimationState.EXPAND

    Box(
        modifier = modifier
            .graphicsLayer {
                // Translation and scale are applied at draw time in the graphics layer, so the
                // banner's layout size and neighbours do not move.
                translationX = offsetX
                translationY = offsetY
                scaleX = scale
                scaleY = scale
            }
            .alpha(alpha)
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // The Row follows the animated height and fills the animated width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            horizontalArrangement = if (isExpanded) Arrangement.Start else Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Espaço no início quando expandido
            if (isExpanded) {
                // Together with the trailing spacer, this supplies the 32dp padding counted in
                // maxTextWidth.
                Spacer(modifier = Modifier.width(16.dp))
            }
            
            // Ícone sempre presente
            Icon(
                painter = painterResource(id = R.drawable.ic_folder_plus),
                contentDescription = "Studio",
                modifier = Modifier.size(iconSize),
                tint = iconTint
            )
            
            // Texto aparece apenas quando expandido
            androidx.compose.animation.AnimatedVisibility(
                visible = isExpanded,
                enter = fadeIn(animationSpec = tween(300, delayMillis = 200, easing = LinearOutSlowInEasing)) +
                        expandHorizontally(
                            animationSpec = tween(300, delayMillis = 200, easing = easing)
                        ),
                exit = fadeOut(animationSpec = tween(200, easing = FastOutLinearInEasing)) +
                       shrinkHorizontally(
                           animationSpec = tween(200, easing = FastOutLinearInEasing)
                       )
            ) {
                // softWrap false and maxLines 1 keep the text on one line while the width
                // animates.
                Text(
                    text = stringResource(R.string.notification_added_to_works),
                    modifier = Modifier.padding(start = 8.dp),  // Espaço entre ícone e texto
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    softWrap = false,
                    maxLines = 1
                )
            }
            
            // Espaço no final quando expandido
            if (isExpanded) {
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}

/**
 * With visible = true, the preview plays the sequence once.
 */
@Preview(showBackground = true)
@Composable
private fun AddedToWorksNotificationPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5)),
        contentAlignment = Alignment.BottomCenter
    ) {
        AddedToWorksNotification(
            visible = true,
            onDismiss = {},
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 40.dp, bottom = 100.dp)
        )
    }
}
