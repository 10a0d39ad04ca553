/*
 * Stores a color, content and a max-lines int. On invoke it passes them, with the Composer, to
 * EmptyQueryLogSupplier.provideColor and returns that result. The changed argument is checked to
 * be a non-null Integer and is otherwise ignored.
 */
package app.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class TextStyleMeasureLambda implements Function2 {
    public final long color;
    public final Function2 content;
    public final int maxLines;

    public TextStyleMeasureLambda(long color, Function2 content, int maxLines) {
        this.color = color;
        this.content = content;
        this.maxLines = maxLines;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        return EmptyQueryLogSupplier.provideColor(this.color, this.content, composer, this.maxLines);
    }
}
