/*
 * Defines six animation specs, spatial and effects at fast, default and slow speed, along with two
 * fixed implementations built from springs. Each implementation creates its springs once as
 * Any-typed specs. Each request returns that same instance for any type through an unchecked cast,
 * which holds because these springs carry no visibility threshold. The two implementations share
 * identical effects springs and differ only in their spatial springs.
 */
package app.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring

/**
 * 运动方案接口。
 *
 * 提供空间动画规格与效果动画规格，各分默认、快速、慢速三档。
 */
interface MotionScheme {


    /** 快速空间动画规格 */
    fun <T> fastSpatialSpec(): FiniteAnimationSpec<T>

    /** 默认效果动画规格 */
    fun <T> defaultEffectsSpec(): FiniteAnimationSpec<T>

    /** 慢速空间动画规格 */
    fun <T> slowSpatialSpec(): FiniteAnimationSpec<T>

    /** 慢速效果动画规格 */
    fun <T> slowEffectsSpec(): FiniteAnimationSpec<T>

    /** 快速效果动画规格 */
    fun <T> fastEffectsSpec(): FiniteAnimationSpec<T>

    /** 默认空间动画规格 */
    fun <T> defaultSpatialSpec(): FiniteAnimationSpec<T>

    companion object

    /**
     * 标准运动方案。
     *
     * 空间动画使用阻尼比 0.9 的弹簧，效果动画使用无回弹的弹簧。
     */
    object StandardMotionSchemeImpl : MotionScheme {

        /**
         * At damping 0.9 the spatial springs overshoot slightly. Stiffness doubles from default to
         * fast (700 to 1400) and drops to 300 for slow.
         */
        private val defaultSpatialSpec = spring<Any>(
            dampingRatio = 0.9f,
            stiffness = 700f
        )

        private val fastSpatialSpec =spring<Any>(
            dampingRatio = 0.9f,
            stiffness = 1400f
        )

        private val slowSpatialSpec =spring<Any>(
            dampingRatio = 0.9f,
            stiffness = 300f
        )

        /**
         * Damping 1 means effects settle without overshoot, and stiffness values of 800, 1600 and
         * 3800 set the slow, default and fast speeds.
         */
        private val defaultEffectsSpec = spring<Any>(
            dampingRatio = 1f,
            stiffness = 1600f,
        )

        private val fastEffectsSpec = spring<Any>(
            dampingRatio = 1f,
            stiffness = 3800f,
        )

        private val slowEffectsSpec = spring<Any>(
            dampingRatio = 1.0f,
            stiffness = 800f
        )

        override fun <T> fastSpatialSpec(): FiniteAnimationSpec<T> {
            // This unchecked cast returns the shared instance for every T and never builds a new
            // spec.
            return fastSpatialSpec as FiniteAnimationSpec<T>
        }

        override fun <T> defaultEffectsSpec(): FiniteAnimationSpec<T> {
            return defaultEffectsSpec as FiniteAnimationSpec<T>
        }

        override fun <T> slowSpatialSpec(): FiniteAnimationSpec<T> {
            return slowSpatialSpec as FiniteAnimationSpec<T>
        }

        override fun <T> slowEffectsSpec(): FiniteAnimationSpec<T> {
            return slowEffectsSpec as FiniteAnimationSpec<T>
        }

        override fun <T> fastEffectsSpec(): FiniteAnimationSpec<T> {
            return fastEffectsSpec as FiniteAnimationSpec<T>
        }

        override fun <T> defaultSpatialSpec(): FiniteAnimationSpec<T> {
            return defaultSpatialSpec as FiniteAnimationSpec<T>
        }

    }

    /** 表现型运动方案，空间动画带有更明显的回弹。 */
    object ExpressiveMotionSchemeImpl : MotionScheme {

        /**
         * Lower damping than the standard scheme lets spatial motion bounce visibly, and lower
         * stiffness (380, 800 and 200 against 700, 1400 and 300) makes it slower.
         */
        private val defaultSpatialSpec: FiniteAnimationSpec<Any> = spring(
            dampingRatio = 0.8f,
            stiffness = 380f
        )

        /**
         * Damping 0.6 is the lowest of all twelve springs, which gives the fast spatial spec the
         * strongest bounce.
         */
        private val fastSpatialSpec  = spring<Any>(
            dampingRatio = 0.6f,
            stiffness = 800f
        )

        private val slowSpatialSpec =spring<Any>(
            dampingRatio = 0.8f,
            stiffness = 200f
        )

        private val defaultEffectsSpec = spring<Any>(
            dampingRatio = 1f,
            stiffness = 1600f,
        )

        private val fastEffectsSpec = spring<Any>(
            dampingRatio = 1f,
            stiffness = 3800f,
        )

        private val slowEffectsSpec = spring<Any>(
            dampingRatio = 1.0f,
            stiffness = 800f
        )

        override fun <T> fastSpatialSpec(): FiniteAnimationSpec<T> {
            return fastSpatialSpec as FiniteAnimationSpec<T>
        }

        override fun <T> defaultEffectsSpec(): FiniteAnimationSpec<T> {
            return defaultEffectsSpec as FiniteAnimationSpec<T>
        }

        override fun <T> slowSpatialSpec(): FiniteAnimationSpec<T> {
            return slowSpatialSpec as FiniteAnimationSpec<T>
        }

        override fun <T> slowEffectsSpec(): FiniteAnimationSpec<T> {
            return slowEffectsSpec as FiniteAnimationSpec<T>
        }

        override fun <T> fastEffectsSpec(): FiniteAnimationSpec<T> {
            return fastEffectsSpec as FiniteAnimationSpec<T>
        }

        override fun <T> defaultSpatialSpec(): FiniteAnimationSpec<T> {
            return defaultSpatialSpec as FiniteAnimationSpec<T>
        }
    }
}
