/*
 * Measures and places the scaffold's five slots in one subcompose pass: top bar, snackbar,
 * floating action button, bottom bar and main content. Each slot is subcomposed under its own
 * ScaffoldSlot key and measured in that order. The FAB and bottom-bar results decide how high the
 * FAB and snackbar sit, and the bar sizes decide the content padding. That padding is written to
 * the shared paddingState before the main content is subcomposed.
 */
package app.ui;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLayoutLambda implements Function2 {
    public final WindowInsets insets;
    public final Function2 topBarSlot;
    public final Function2 snackbarSlot;
    public final Function2 fabSlot;
    /**
     * Compared with 0 for start alignment and with 2 or 3 for end alignment. A value of 3 also
     * ignores the bottom bar when working out the FAB's height from the bottom.
     */
    public final int fabPosition;
    public final Function2 bottomBarSlot;
    public final ContentPaddingHolder paddingState;
    public final Function2 mainContentSlot;

    public ScaffoldLayoutLambda(WindowInsets windowInsets, Function2 topBarSlot, Function2 snackbarSlot, Function2 fabSlot, int fabPosition, Function2 bottomBarSlot, ContentPaddingHolder bottomBarPaddingState, Function2 content) {
        this.insets = windowInsets;
        this.topBarSlot = topBarSlot;
        this.snackbarSlot = snackbarSlot;
        this.fabSlot = fabSlot;
        this.fabPosition = fabPosition;
        this.bottomBarSlot = bottomBarSlot;
        this.paddingState = bottomBarPaddingState;
        this.mainContentSlot = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubcomposeMeasureScope scope = (SubcomposeMeasureScope) obj;
        Constraints constraintsHolder = (Constraints) obj2;
        float edgeOffset = ScaffoldSpacing.fabSpacing;
        int width = Constraints.maxWidth(constraintsHolder.value);
        int height = Constraints.maxHeight(constraintsHolder.value);
        long constraints = Constraints.copy(0, 0, 0, 0, 10, constraintsHolder.value);
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        WindowInsets insets = this.insets;
        int left = insets.getLeft(scope, layoutDirection);
        int right = insets.getRight(scope, scope.getLayoutDirection());
        int bottom = insets.getBottom(scope);
        Placeable topBarPlaceable = ((Measurable) CollectionsKt.O(scope.subcompose(ScaffoldSlot.TopBar, this.topBarSlot))).measure(constraints);
        Measurable snackbarMeasurable = (Measurable) CollectionsKt.O(scope.subcompose(ScaffoldSlot.Snackbar, this.snackbarSlot));
        // These negative offsets shrink the space given to the snackbar and FAB by the side insets
        // and the bottom inset. For example, left 0, right 0 and bottom 48 take 48 px off the
        // available height.
        int horizontalOffset = -left - right;
        int verticalOffset = -bottom;
        Placeable snackbarPlaceable = snackbarMeasurable.measure(ConstraintsKt.offset(horizontalOffset, verticalOffset, constraints));
        Placeable fabPlaceable = ((Measurable) CollectionsKt.O(scope.subcompose(ScaffoldSlot.Fab, this.fabSlot))).measure(ConstraintsKt.offset(horizontalOffset, verticalOffset, constraints));
        int fabWidth = fabPlaceable.width;
        int fabPosition = this.fabPosition;
        FabPlacement fabPlacement;
        // A FAB that measures 0 by 0 counts as absent. It gets no placement, and so gives the
        // snackbar no FAB offset to stack on.
        if (fabWidth == 0 && fabPlaceable.height == 0) {
            fabPlacement = null;
        } else {
            int fabHeight = fabPlaceable.height;
            FabPosition.Companion.getClass();
            int startSpacing;
            int fabLeft;
            int endSpacing;
            // 0 is start, 2 and 3 are end-aligned, anything else is centered
            if (fabPosition == 0) {
                if (scope.getLayoutDirection() == LayoutDirection.Ltr) {
                    startSpacing = scope.roundToPx_0680j_4(edgeOffset);
                    fabLeft = startSpacing + left;
                } else {
                    endSpacing = scope.roundToPx_0680j_4(edgeOffset);
                    fabLeft = width - endSpacing - fabWidth - right;
                }
            } else if (fabPosition != 2 && fabPosition != 3) {
                // Centres the FAB between the insets. For example, width 1080, FAB width 168, left
                // 0 and right 0 give (1080 - 168) / 2 = 456.
                fabLeft = (width - fabWidth + left - right) / 2;
            } else if (scope.getLayoutDirection() != LayoutDirection.Ltr) {
                startSpacing = scope.roundToPx_0680j_4(edgeOffset);
                fabLeft = startSpacing + left;
            } else {
                // End alignment in left-to-right layout. If the spacing rounds to 44 px, width
                // 1080, FAB width 168 and no right inset give 1080 - 44 - 168 = 868.
                endSpacing = scope.roundToPx_0680j_4(edgeOffset);
                fabLeft = width - endSpacing - fabWidth - right;
            }
            fabPlacement = new FabPlacement(fabLeft, fabHeight);
        }
        Placeable bottomBarPlaceable = ((Measurable) CollectionsKt.O(scope.subcompose(ScaffoldSlot.BottomBar, this.bottomBarSlot))).measure(constraints);
        boolean bottomBarEmpty;
        if (bottomBarPlaceable.width == 0 && bottomBarPlaceable.height == 0) {
            bottomBarEmpty = true;
        } else {
            bottomBarEmpty = false;
        }
        Integer fabOffsetFromBottom;
        if (fabPlacement != null) {
            int placementHeight = fabPlacement.height;
            int offset;
            if (!bottomBarEmpty) {
                FabPosition.Companion.getClass();
                if (fabPosition != 3) {
                    // The FAB sits above the bar. For example, bar height 160, FAB height 168 and
                    // spacing 44 give an offset of 372 from the bottom.
                    int aboveBottomBar = bottomBarPlaceable.height + placementHeight;
                    offset = scope.roundToPx_0680j_4(edgeOffset) + aboveBottomBar;
                } else {
                    offset = scope.roundToPx_0680j_4(edgeOffset) + placementHeight + insets.getBottom(scope);
                }
            } else {
                // Without a bottom bar, the FAB clears only the bottom inset plus the spacing.
                offset = scope.roundToPx_0680j_4(edgeOffset) + placementHeight + insets.getBottom(scope);
            }
            fabOffsetFromBottom = offset;
        } else {
            fabOffsetFromBottom = null;
        }
        int snackbarHeight = snackbarPlaceable.height;
        int snackbarOffsetFromBottom;
        // A zero-height snackbar gets offset 0. Otherwise it stacks on the FAB offset, else on the
        // bottom-bar height, else on the bottom inset, and adds its own height. Above a FAB at
        // 372, a 100 px snackbar gets 472.
        if (snackbarHeight != 0) {
            int baseOffset;
            if (fabOffsetFromBottom != null) {
                baseOffset = fabOffsetFromBottom;
            } else {
                Integer bottomBarHeight = bottomBarPlaceable.height;
                if (bottomBarEmpty) {
                    bottomBarHeight = null;
                }
                baseOffset = bottomBarHeight != null ? bottomBarHeight.intValue() : insets.getBottom(scope);
            }
            snackbarOffsetFromBottom = baseOffset + snackbarHeight;
        } else {
            snackbarOffsetFromBottom = 0;
        }
        PaddingValues insetsPadding = WindowInsetsKt.asPaddingValues(insets, scope);
        // Top padding falls back to the inset top only when the top bar measures 0 by 0. A present
        // bar's pixel height is converted to dp and replaces the inset.
        float topPadding = topBarPlaceable.width == 0 && topBarPlaceable.height == 0 ? insetsPadding.calculateTopPadding_D9Ej5fM() : scope.toDp_u2uoSUM(topBarPlaceable.height);
        float bottomPadding = bottomBarEmpty ? insetsPadding.calculateBottomPadding_D9Ej5fM() : scope.toDp_u2uoSUM(bottomBarPlaceable.height);
        PaddingValues contentPadding = PaddingKt.PaddingValues_a9UjIt4(PaddingKt.calculateStartPadding(insetsPadding,
                scope.getLayoutDirection()), topPadding, PaddingKt.calculateEndPadding(insetsPadding, scope.getLayoutDirection()), bottomPadding);
        // Written before the main content is subcomposed, so content that reads paddingState in
        // this same pass sees the current bar sizes. Moving it after the next line would give
        // content the padding from the previous pass.
        this.paddingState.state.setValue(contentPadding);
        Placeable mainContentPlaceable = ((Measurable) CollectionsKt.O(scope.subcompose(ScaffoldSlot.MainContent, this.mainContentSlot))).measure(constraints);
        int layoutHeight;
        // Every measured placeable and computed offset goes to ScaffoldPlacement, which places
        // them in a layout of the full maximum width and height.
        return MeasureScope.layout(scope, width, layoutHeight = height, new ScaffoldPlacement(mainContentPlaceable, topBarPlaceable, snackbarPlaceable, width, insets, scope, layoutHeight, snackbarOffsetFromBottom, bottomBarPlaceable, fabPlacement, fabPlaceable, fabOffsetFromBottom));
    }
}
