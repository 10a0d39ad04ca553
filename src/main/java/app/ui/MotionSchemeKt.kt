package app.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composable
import app.motion.MotionKind

/**
 * 根据指定的[MotionKind]从[MotionScheme]中选择一个[FiniteAnimationSpec].
 */
fun <T> MotionScheme.selectSpec(motionKind: MotionKind): FiniteAnimationSpec<T> =
    when (motionKind) {
        // This when has no else branch, so adding a MotionKind without a matching branch here
        // fails to compile.
        MotionKind.DefaultSpatial -> defaultSpatialSpec<T>()
        MotionKind.FastSpatial -> fastSpatialSpec<T>()
        MotionKind.FastEffects -> fastEffectsSpec<T>()
        MotionKind.DefaultEffects -> defaultEffectsSpec<T>()
        MotionKind.SlowEffects -> slowEffectsSpec<T>()
        MotionKind.SlowSpatial -> slowSpatialSpec<T>()
    }

/** 从当前主题的[MotionScheme]中取出此[MotionKind]对应的动画规格 */
@Composable
fun <T> MotionKind.value(): FiniteAnimationSpec<T> =
    AppTheme.motionScheme.selectSpec(this)
