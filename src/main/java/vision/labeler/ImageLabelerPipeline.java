/*
 * Passes the given S_2 straight to the P_2 constructor and adds nothing else.
 */
package vision.labeler;

import com.google.android.libraries.vision.visionkit.pipeline.P_2;
import com.google.android.libraries.vision.visionkit.pipeline.S_2;

public final class ImageLabelerPipeline extends P_2 {
    public ImageLabelerPipeline(S_2 pool) {
        super(pool);
    }
}
