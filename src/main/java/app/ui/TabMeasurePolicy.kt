/*
 * Measures a row of equal-width tabs. The tabs are subcomposed, and each gets an equal share of
 * the maximum width and the height of the tallest tab at that width. One TabPosition is built per
 * tab for the indicator, and placement is left to TabPlacement, which receives the placeables, the
 * shared width reference and the positions.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

class TabMeasurePolicy(
    val tabContent: @Composable () -> Unit,
    val tabIndicator: @Composable () -> Unit,
    val tabScope: Function3,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(measureScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val totalWidth = constraints.maxWidth

        val measurables = measureScope.subcompose(TabSlots.Tabs, tabContent)
        val tabCount = measurables.size
        // Shared with the placement block, so it is kept as a reference.
        val tabWidth = Ref.IntRef()
        // Guards against division by zero, so with no tabs the width stays 0. Any remainder is
        // dropped: 361 px over 4 tabs gives 90 px each.
        if (tabCount > 0) {
            tabWidth.element = totalWidth / tabCount
        }
        val maxHeight = measurables.fold(0) { maxVal, m -> maxOf(m.maxIntrinsicHeight(tabWidth.element), maxVal) }
        val placeables = measurables.map { it.measure(Constraints.fixed(tabWidth.element, maxHeight)) }
        val indicators = ArrayList<TabPosition>(tabCount)
        for (i in 0 until tabCount) {
            // The indicator width is the smaller of the content's intrinsic width and the tab
            // width, minus padding on both sides, and is never below 24 dp.
            val indicatorWidth =
                with(measureScope) { minOf(measurables[i].maxIntrinsicWidth(maxHeight), tabWidth.element).toDp() } -
                    2 * TabMetrics.horizontalTextPadding
            val width2 = indicatorWidth.coerceAtLeast(24.dp)
            // Tabs sit end to end, so with 90 px tabs the tab at index 2 starts 180 px in,
            // expressed in dp.
            val startPx = with(measureScope) { tabWidth.element.toDp() } * i
            indicators.add(TabPosition(startPx, with(measureScope) { tabWidth.element.toDp() }, width2))
        }
        return measureScope.layout(
            width = totalWidth,
            height = maxHeight,
            placementBlock = TabPlacement(
                placeables,
                measureScope,
                tabIndicator,
                tabWidth,
                constraints,
                maxHeight,
                tabScope,
                indicators,
                totalWidth
            )
        )
    }
}
