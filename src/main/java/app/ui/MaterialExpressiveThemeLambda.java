/*
 * Keeps the arguments of a MaterialExpressiveTheme call and replays it when invoked with a
 * Composer, so the themed content can be composed again from the saved values. The constructor
 * stores each value once. invoke passes them to MaterialThemeKt.MaterialExpressiveTheme, with the
 * flags adjusted first.
 */
package app.ui;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class MaterialExpressiveThemeLambda implements Function2 {
    public final ColorScheme colorScheme;
    public final MotionScheme typography;
    public final Shapes shapes;
    public final Typography motionScheme;
    /**
     * content is handed on as the fifth argument, after the four scheme values.
     */
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Values reach the callee by position, not by name. The field typography holds a MotionScheme
     * and motionScheme holds a Typography, so keep the call order as it is.
     */
    public MaterialExpressiveThemeLambda(ColorScheme colorScheme, MotionScheme typography, Shapes shapes,
                                         Typography motionScheme, Function2 content, int changedFlags,
                                         int defaultFlags) {
        this.colorScheme = colorScheme;
        this.typography = typography;
        this.shapes = shapes;
        this.motionScheme = motionScheme;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The caller's Integer is discarded. Bit 1 is set in the saved flags before
        // updateChangedFlags, while defaultFlags goes through unchanged.
        int nextChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MaterialThemeKt.MaterialExpressiveTheme(this.colorScheme, typography, shapes, motionScheme,
                content, composer, nextChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
