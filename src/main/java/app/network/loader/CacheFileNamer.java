/*
 * Keeps a cache provider and names temporary cache files by type.
 */
package app.network.loader;

import androidx.annotation.NonNull;

import com.airbnb.lottie.network.LottieNetworkCacheProvider;

/**
 * 缓存文件命名工具。
 */
public final class CacheFileNamer {

    @NonNull
    public final LottieNetworkCacheProvider source;

    public CacheFileNamer(@NonNull LottieNetworkCacheProvider source) {
        this.source = source;
    }

    /**
     * Every call ends in throw null, which raises a NullPointerException. When hasZip is true,
     * ".temp" is first joined with type.value.
     */
    public static String tempFileName(CategoryScreens type, boolean hasZip) {
        if (hasZip) {
            ".temp".concat(type.value);
        }
        throw null;
    }

}
