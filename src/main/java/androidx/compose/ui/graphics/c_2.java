/*
 * Sets a render node's horizontal translation, in pixels, to the given value.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class c_2 {
    public static void b(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }
}
