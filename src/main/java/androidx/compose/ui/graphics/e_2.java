/*
 * Creates an empty WindowInsets builder, and sets a render node's rotation around the Z axis in
 * degrees.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class e_2 {
    public static WindowInsets.Builder b() {
        return new WindowInsets.Builder();
    }

    public static void c(RenderNode renderNode, float rotationZ) {
        renderNode.setRotationZ(rotationZ);
    }
}
