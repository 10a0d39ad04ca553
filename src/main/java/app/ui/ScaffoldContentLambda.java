/*
 * Adapts a three-argument content function to the two-argument Composer form. It does this by
 * handing the function, the Composer and the captured mask to ChipComponents.renderContent.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ScaffoldContentLambda implements Function2 {

    public final Function3 content;

    public final int changedFlags;

    public ScaffoldContentLambda(Function3 composableFunction3, int changedFlags) {
        this.content = composableFunction3;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The mask is passed as stored, and the caller's Integer is only unboxed.
        return ChipComponents.renderContent(this.content,
                composer, this.changedFlags
        );
    }
}
