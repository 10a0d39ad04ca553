/*
 * Sets a render node's rotation around the Y axis, in degrees.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class d_2 {
    public static void b(RenderNode renderNode, float rotationY) {
        renderNode.setRotationY(rotationY);
    }
}
