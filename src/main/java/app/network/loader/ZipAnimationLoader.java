/*
 * Checks that a response's content type is a ZIP type, then parses the stream as a ZIP animation.
 */
package app.network.loader;

import com.airbnb.lottie.utils.Logger;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

/**
 * ZIP 格式动画加载器：校验 Content-Type 并从输入流中解析 ZIP 内容。
 */
public final class ZipAnimationLoader {

    public final CacheFileNamer fileNamer;

    public ZipAnimationLoader(
            CacheFileNamer fileNamer,
            @NonNull ConnectionFactory connectionFactory) {
        this.fileNamer = fileNamer;
    }

    /**
     * 契约校验：Content-Type 必须包含 ZIP / x-zip / x-zip-compressed，否则抛错。
     * 之后以 {@link ZipInputStream} 流式解析为 {@link LottieResult}。
     *
     * @param cacheKey 非空时走临时缓存文件名分支
     */
    @NonNull
    public final LottieResult<LottieComposition> parseZipStream(
            Context context,
            @NonNull InputStream inputStream,
            String contentType,
            String cacheKey) throws IOException {
        // A missing content type counts as JSON, which fails the ZIP check below.
        String contentTypeValue = contentType != null ? contentType : "application/json";
        // A type containing "application/x-zip" also covers "application/x-zip-compressed".
        if (!contentTypeValue.contains("application/zip")
                && !contentTypeValue.contains("application/x-zip")
                && !contentTypeValue.contains("application/x-zip-compressed")) {
            // This throw raises a NullPointerException.
            throw null;
        }
        Logger.debug();
        CategoryScreens type = CategoryScreens.ZIP;
        // Any non-null cacheKey ends in a throw here, before parsing, so only calls with a null
        // cacheKey reach fromZipStream.
        if (cacheKey != null) {
            CacheFileNamer.tempFileName(type, true);
            throw null;
        }
        // The raw stream is wrapped in a ZipInputStream, and LottieCompositionFactory reads the
        // ZIP entries from it.
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromZipStream(context, new ZipInputStream(inputStream), null);
        if (cacheKey != null && result.value != null) {
            CacheFileNamer.tempFileName(type, true);
            throw null;
        }
        return result;
    }
}
