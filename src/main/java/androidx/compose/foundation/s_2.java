/*
 * appendViewText appends view.y() to builder and returns the builder's whole text, including
 * anything already in it. invokeWithComposer runs content and then ends the composer's current
 * group.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

public final class s_2 {
    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        builder.append(view.y());
        return builder.toString();
    }

    public static void invokeWithComposer(Function2 content, Composer composer, int changed) {
        content.invoke(composer, changed);
        composer.endGroup();
    }
}
