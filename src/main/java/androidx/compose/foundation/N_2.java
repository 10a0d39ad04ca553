/*
 * Wraps the ComposeShader constructor that combines two shaders with an
 * android.graphics.BlendMode, a form available from API level 29.
 */
package androidx.compose.foundation;

import android.graphics.BlendMode;
import android.graphics.ComposeShader;
import android.graphics.Shader;

public final class N_2 {
    public static ComposeShader createComposeShader(Shader shader, Shader shader2, BlendMode blendMode) {
        return new ComposeShader(shader, shader2, blendMode);
    }
}
