/*
 * Stores an offset, a text style, content and a max-lines int. On invoke it passes them, with the
 * Composer, to EmptyQueryLogSupplier.provideColorAndStyle and returns that result.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class TextFieldMeasureLambda implements Function2 {
    public final long offset;
    public final TextStyle textLayout;
    public final Function2 content;
    public final int maxLines;

    public TextFieldMeasureLambda(long offset, TextStyle textStyle, Function2 content, int maxLines) {
        this.offset = offset;
        this.textLayout = textStyle;
        this.content = content;
        this.maxLines = maxLines;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The changed argument is only cast and null-checked above; the stored maxLines fills the
        // int position after the Composer.
        return EmptyQueryLogSupplier.provideColorAndStyle(this.offset, this.textLayout, this.content, composer, this.maxLines);
    }
}
