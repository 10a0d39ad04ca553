/*
 * Builds the log text after a rotation. The first dimensions and the pixel count come from bitmap,
 * then the angle is appended, then a size-change line with rotatedBitmap's size before the arrow
 * and bitmap's size after it. Everything goes into one StringBuilder from MessageFormatter.begin,
 * and the text is returned.
 */
package app.image.transform;

import app.compose.runtime.MessageFormatter;

import androidx.compose.ui.graphics.ImageBitmap;


import kotlin.jvm.functions.Function0;

/**
 * 图片变换: 旋转完成, 生成尺寸/像素数/旋转角度/尺寸变化的日志文本
 */
public final class RotateDoneLogger implements Function0 {

    public final ImageBitmap bitmap;
    public final float angle;
    public final ImageBitmap rotatedBitmap;

    public RotateDoneLogger(ImageBitmap bitmap, float angle, ImageBitmap rotatedBitmap) {
        this.bitmap = bitmap;
        this.angle = angle;
        this.rotatedBitmap = rotatedBitmap;
    }

    @Override
    public final Object invoke() {
        ImageBitmap imageBitmap = bitmap;
        int width = imageBitmap.getWidth();
        int height = imageBitmap.getHeight();
        // Pixel count is taken from bitmap, not rotatedBitmap.
        int pixelCount = imageBitmap.getWidth() * imageBitmap.getHeight();
        ImageBitmap rotated = rotatedBitmap;
        int rotatedWidth = rotated.getWidth();
        int rotatedHeight = rotated.getHeight();
        // These read the same bitmap as width and height above, so they print the same values
        // again at the end of the line.
        int bitmapWidth = imageBitmap.getWidth();
        int bitmapHeight = imageBitmap.getHeight();
        StringBuilder sb = MessageFormatter.begin(width, "=== 旋转完成 ===\n旋转后尺寸: ", "x", height, " (");
        sb.append(pixelCount);
        sb.append(" 像素)\n旋转角度: ");
        sb.append(angle);
        sb.append("°\n尺寸变化: ");
        MessageFormatter.append(rotatedWidth, rotatedHeight, "x", " → ", sb);
        sb.append(bitmapWidth);
        sb.append("x");
        sb.append(bitmapHeight);
        return sb.toString();
    }
}
