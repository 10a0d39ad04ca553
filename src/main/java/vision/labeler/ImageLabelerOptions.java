/*
 * Labeler options with a confidence threshold and a result count fixed at -1. Equality reads the
 * other side through the ImageLabelerOptionsBase getters, so any instance of that base type
 * reporting the same two values counts as equal.
 */
package vision.labeler;

import app.compose.runtime.TextAppender;

public final class ImageLabelerOptions extends ImageLabelerOptionsBase {
    public final float confidenceThreshold;
    public final int maxResultCount;

    public ImageLabelerOptions(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
        // Every instance gets -1, because this constructor offers no way to set another count.
        maxResultCount = -1;
    }

    @Override
    public final float getConfidenceThreshold() {
        return confidenceThreshold;
    }

    @Override
    public final int getMaxResultCount() {
        return maxResultCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ImageLabelerOptionsBase) {
            ImageLabelerOptionsBase imageLabelerOptionsBase = (ImageLabelerOptionsBase) obj;
            // Comparing float bits rather than float values makes NaN equal to NaN and keeps 0.0f
            // and -0.0f distinct, which matches hashCode.
            if (Float.floatToIntBits(confidenceThreshold) == Float.floatToIntBits(imageLabelerOptionsBase.getConfidenceThreshold()) && maxResultCount == imageLabelerOptionsBase.getMaxResultCount()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((Float.floatToIntBits(confidenceThreshold) ^ 1000003) * 1000003 ^ maxResultCount) * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VkpImageLabelerOptions{confidenceThreshold=").append(confidenceThreshold)
                .append(", maxResultCount=");
        return TextAppender.appendAndBuild(maxResultCount, ", customClassifierLocalModel=null}", builder);
    }
}
