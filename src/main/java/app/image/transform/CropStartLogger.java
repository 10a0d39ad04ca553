/*
 * Builds the log text for the start of a crop from the original bitmap, the selection rectangle
 * and the rotation angle. All numbers go into one StringBuilder from MessageFormatter.begin, and
 * the text is returned as an Object.
 */
package app.image.transform;

import app.compose.runtime.MessageFormatter;

import androidx.compose.ui.graphics.ImageBitmap;

import androidx.compose.ui.geometry.Rect;


import kotlin.jvm.functions.Function0;

/**
 * 图片裁剪: 裁剪开始, 生成原始尺寸/选区/角度的日志文本
 */
public final class CropStartLogger implements Function0 {

    public final ImageBitmap bitmap;
    public final Rect cropRect;
    public final float rotation;

    public CropStartLogger(ImageBitmap bitmap, Rect cropRect, float rotation) {
        this.bitmap = bitmap;
        this.cropRect = cropRect;
        this.rotation = rotation;
    }

    @Override
    public final Object invoke() {
        ImageBitmap imageBitmap = bitmap;
        int width = imageBitmap.getWidth();
        int height = imageBitmap.getHeight();
        // Pixel count of the original image, from the same width and height printed just before
        // it.
        int pixelCount = imageBitmap.getWidth() * imageBitmap.getHeight();
        Rect rect = cropRect;
        float cropWidth = rect.getRight() - rect.getLeft();
        float cropHeight = rect.getBottom() - rect.getTop();
        StringBuilder sb = MessageFormatter.begin(width, "=== 开始裁剪 ===\n原始图片尺寸: ", "x", height, " (");
        MessageFormatter.append(pixelCount, (int) cropWidth, " 像素)\n裁剪区域: ", "x", sb);
        // The selection area is the float product truncated to int, not the product of the
        // truncated sides: 100.6 x 50.5 prints as 100x50 but its area is 5080.
        MessageFormatter.append((int) cropHeight, (int) (cropHeight * cropWidth), " (", " 像素)\n旋转角度: ", sb);
        // Appended as a float, so 90 degrees shows as 90.0.
        sb.append(rotation);
        sb.append("°");
        return sb.toString();
    }
}
