/*
 * Replays one AppBarKt.a call with the composer supplied to invoke. No flag word is altered:
 * $$changed, $$changed1 and $$default reach AppBarKt.a exactly as stored, so a stored 4 arrives as
 * 4. The changed argument of invoke is ignored. The sixteen fields go out in declaration order,
 * with the composer inserted between the thirteen content values and the three flag words.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.AppBarKt;

import androidx.compose.ui.Alignment;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;

import kotlin.jvm.functions.Function2;

/**
 * Holds every argument for one call to AppBarKt.a so the call can be repeated later with the same
 * values. All fields are final and set once in the constructor.
 */
public final class ScaffoldSlotLambda implements Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    /**
     * $containerColor, $actions and $layoutDirection are all Function2 values, passed second,
     * fourth and seventh; the compiler cannot catch them being swapped at construction.
     */
    public final Function2 $containerColor;
    /**
     * $navigationIcon and $colors are both TextStyle values, passed third and fifth.
     */
    public final androidx.compose.ui.text.TextStyle $navigationIcon;
    public final Function2 $actions;
    public final androidx.compose.ui.text.TextStyle $colors;
    public final Alignment.Horizontal $insets;
    public final Function2 $layoutDirection;
    public final Function3 $content;
    public final float $floatingActionButton;
    public final PaddingValues $contentPadding;
    public final WindowInsets $windowInsets;
    /**
     * $scrollBehavior holds the TopAppBarColors and $selectedTabIndex the TopAppBarScrollBehavior;
     * they are passed twelfth and thirteenth.
     */
    public final TopAppBarColors $scrollBehavior;
    public final TopAppBarScrollBehavior $selectedTabIndex;
    /**
     * The three int fields are flag words, passed after the composer in this order.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Parameters map one-to-one onto the fields in the same order, and changed, changed1 and
     * defaultFlags fill the three flag fields.
     */
    public ScaffoldSlotLambda(androidx.compose.ui.Modifier modifier, Function2 containerColor, androidx.compose.ui.text.TextStyle navigationIcon, Function2 actions, androidx.compose.ui.text.TextStyle colors, Alignment.Horizontal insets, Function2 layoutDirection, Function3 content, float floatingActionButton, PaddingValues contentPadding, WindowInsets windowInsets, TopAppBarColors scrollBehavior, TopAppBarScrollBehavior selectedTabIndex, int changed, int changed1, int defaultFlags) {
        this.$modifier = modifier;
        this.$containerColor = containerColor;
        this.$navigationIcon = navigationIcon;
        this.$actions = actions;
        this.$colors = colors;
        this.$insets = insets;
        this.$layoutDirection = layoutDirection;
        this.$content = content;
        this.$floatingActionButton = floatingActionButton;
        this.$contentPadding = contentPadding;
        this.$windowInsets = windowInsets;
        this.$scrollBehavior = scrollBehavior;
        this.$selectedTabIndex = selectedTabIndex;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument must be an androidx.compose.runtime.Composer, or the cast throws ClassCastException. The result
        // of AppBarKt.a is returned as is.
        return AppBarKt.a(
         this.$modifier,
         this.$containerColor,
         this.$navigationIcon,
         this.$actions,
         this.$colors,
         this.$insets,
         this.$layoutDirection,
         this.$content,
         this.$floatingActionButton,
         this.$contentPadding,
         this.$windowInsets,
         this.$scrollBehavior,
         this.$selectedTabIndex,
         (androidx.compose.runtime.Composer) composer,
         this.$$changed,
         this.$$changed1,
         this.$$default
      );
    }
}
