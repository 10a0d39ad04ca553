/*
 * Turns a finished crop into one log line with the bitmap's width and height, the pixel count and
 * keep percentage it was given, and the share cut away; invoke builds the text through
 * MessageFormatter and PercentFormatter and returns it.
 */
package app.image.transform;

import app.compose.runtime.MessageFormatter;

import androidx.compose.ui.graphics.ImageBitmap;

import app.compose.runtime.PercentFormatter;


import kotlin.jvm.functions.Function0;

/**
 * 图片裁剪完成, 生成尺寸/像素数/保留比例的日志文本
 */
public final class CropDoneLogger implements Function0 {

    public final ImageBitmap bitmap;
    public final int pixelCount;
    public final int keepPercent;

    public CropDoneLogger(ImageBitmap imageBitmap, int pixelCount, int keepPercent) {
        this.bitmap = imageBitmap;
        this.pixelCount = pixelCount;
        this.keepPercent = keepPercent;
    }

    @Override
    public final Object invoke() {
        ImageBitmap imageBitmap = bitmap;
        int width = imageBitmap.getWidth();
        int height = imageBitmap.getHeight();
        int percent = keepPercent;
        StringBuilder begin = MessageFormatter.begin(width, "裁剪完成: ", "x", height, " (");
        MessageFormatter.append(pixelCount, percent, " 像素)\n保留比例: ", "% (裁剪掉 ", begin);
        // The cut-away share is the complement of the kept one, so keepPercent 64 reports 36, and
        // 100 reports 0.
        return PercentFormatter.finish(100 - percent, "%)", begin);
    }
}
