/*
 * Sets a render node's bounds from its left, top, right and bottom pixel coordinates.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class f_2 {
    public static void c(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }
}
