/*
 * Maps each motion token to the matching spec of a scheme, and lets composables resolve a token
 * against the theme's current scheme.
 */
package app.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.material3.tokens.MotionSchemeKeyTokens

/**
 * 根据指定的[MotionSchemeKeyTokens]从[MotionScheme]中选择一个[FiniteAnimationSpec].
 */
fun <T> MotionScheme.selectSpec(motionKind: MotionSchemeKeyTokens): FiniteAnimationSpec<T> =
    when (motionKind) {
        // This when has no else branch, so adding a MotionSchemeKeyTokens without a matching branch here
        // fails to compile.
        MotionSchemeKeyTokens.DefaultSpatial -> defaultSpatialSpec<T>()
        // Each token maps to the method of the same name. For example, FastSpatial yields the fast
        // spatial spring, which has stiffness 1400 in the standard scheme and 800 in the
        // expressive one.
        MotionSchemeKeyTokens.FastSpatial -> fastSpatialSpec<T>()
        MotionSchemeKeyTokens.FastEffects -> fastEffectsSpec<T>()
        MotionSchemeKeyTokens.DefaultEffects -> defaultEffectsSpec<T>()
        MotionSchemeKeyTokens.SlowEffects -> slowEffectsSpec<T>()
        MotionSchemeKeyTokens.SlowSpatial -> slowSpatialSpec<T>()
    }

/** 从当前主题的[MotionScheme]中取出此[MotionSchemeKeyTokens]对应的动画规格 */
@Composable
fun <T> MotionSchemeKeyTokens.value(): FiniteAnimationSpec<T> =
    AppTheme.motionScheme.selectSpec(this)
