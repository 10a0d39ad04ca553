/*
 * Measures a scrollable row of tabs. The tab content is subcomposed and measured at a shared
 * height, and the row width is the sum of the tab widths plus padding on both sides. Placement is
 * handed to a TabRowPlacementLambda, which receives the measured tabs, their content widths, the
 * stored indicator, the position spec, the selected index and the extra slot.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Dp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class TabRowMeasureLambda implements Function2 {

    public final Function2 tabContent;

    public final Function2 indicatorContent;

    public final float spacing;

    public final TabLayoutSpec tabPositions;

    public final int selectedTabIndex;

    public final Function3 scope;

    public TabRowMeasureLambda(float spacing, Function2 content,
                               Function2 indicatorContent, TabLayoutSpec positions,
                               int index, Function3 composableFunction3) {
        this.spacing = spacing;
        this.tabContent = content;
        this.indicatorContent = indicatorContent;
        this.tabPositions = positions;
        this.selectedTabIndex = index;
        this.scope = composableFunction3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Density density = (Density) p1;
        Constraints constraints = (Constraints) p2;

        int minTabWidth = density.roundToPx_0680j_4(ScrollableTabPadding.minTabWidth);
        int padding = density.roundToPx_0680j_4(this.spacing);

        List<Measurable> measurables = density.subcompose(TabLayoutId.Tabs, this.tabContent);

        // The height is the largest max intrinsic height of any tab at unbounded width, so every
        // tab gets the same height. With no tabs it stays 0.
        Integer layoutHeight = 0;
        Collection<Measurable> collection = measurables;
        int size = collection.size();
        for (int index = 0; index < size; index++) {
            Measurable measurable = measurables.get(index);
            layoutHeight = Math.max(layoutHeight, measurable.maxIntrinsicHeight(Integer.MAX_VALUE));
        }
        int height = layoutHeight;
        // The tab constraints combine minTabWidth and the shared height with the incoming
        // constraints.
        long tabConstraints = Constraints.copy(minTabWidth, 0, height, height, 2, constraints.value);

        List placeables = new ArrayList();
        List contentWidths = new ArrayList();

        int measurableCount = collection.size();
        for (int index = 0; index < measurableCount; index++) {
            Measurable measurable = measurables.get(index);
            Placeable placeable = measurable.measure(tabConstraints);
            // The content width in dp is the smaller of the tab's intrinsic width at its measured
            // height and its placed width, minus twice horizontalTextPadding. For example, 120 px
            // intrinsic and 180 px placed at density 2 give 60 dp before the padding is
            // subtracted.
            float coerceAtMost = density.toDp_u2uoSUM(
                    Math.min(measurable.intrinsicWidth(placeable.height), placeable.width)
            ) - TabMetrics.horizontalTextPadding * ((float) 2);
            placeables.add(placeable);
            contentWidths.add(new Dp(coerceAtMost));
        }

        // Example: padding of 8 px and tab widths of 100 and 150 px give a row width of 16 + 250 =
        // 266 px.
        Integer totalWidth = padding * 2;
        int placeableCount = placeables.size();
        for (int index = 0; index < placeableCount; index++) {
            int width = ((Placeable) placeables.get(index)).width;
            totalWidth = totalWidth + width;
        }

        int layoutWidth = totalWidth;

        // The incoming constraints are passed on to placement unchanged, alongside the computed
        // width and height.
        return MeasureScope.layout(density, layoutWidth, height,

                new TabRowPlacementLambda(
                        padding,
                        placeables,
                        density,
                        this.indicatorContent,
                        this.tabPositions,
                        this.selectedTabIndex,
                        contentWidths,
                        constraints,
                        layoutWidth,
                        height,
                        this.scope
                )
        );
    }
}
