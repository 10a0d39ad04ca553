package com.zaldavo.goglowai.ui.components

import android.content.Context
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

object CachedVideoPlayerManager : Any() {
    /** 单例 SimpleCache 实例，volatile 保证多线程可见性 */
    @Volatile
    private var simpleCache: SimpleCache? = null

    /**
     * 创建带缓存功能的 CacheDataSource.Factory。
     *
     * 缓存策略：包裹底层 DefaultDataSource.Factory，在读取数据时自动缓存内容到本地，
     * 后续播放同一 URL 时直接从缓存读取，避免重复网络请求。
     * 缓存大小无限制（NoOpCacheEvictor），缓存出错时忽略缓存（FLAG_IGNORE_CACHE_ON_ERROR）。
     *
     * @param context 上下文
     * @return CacheDataSource.Factory 用于替代默认的 DefaultDataSource.Factory
     */
    fun createCachedDataSourceFactory(context: Context): CacheDataSource.Factory {
        // 获取或创建 SimpleCache 单例
        val sim = getSimpleCache(context)
        // 构建 CacheDataSource.Factory
        val factory = CacheDataSource.Factory()
            .setCache(sim)       // 缓存实例
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))  // 底层数据源（HTTP/HTTPS/File/Asset 等）
            .setCacheReadDataSourceFactory(FileDataSource.Factory())            // 缓存读取数据源
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR) // FLAG_IGNORE_CACHE_ON_ERROR：缓存出错时回退到底层源
        return factory
    }

    /**
     * 获取全局唯一的 SimpleCache 实例（双重检查锁定）。
     * 缓存目录：{context.cacheDir}/media
     * 缓存清除器：NoOpCacheEvictor（无大小限制）
     */
    fun getSimpleCache(context: Context): SimpleCache {
        // The volatile field is read once into a local, so the null check and the return see the
        // same instance.
        var local = simpleCache
        if (local != null) return local

        // 双重检查锁定
        synchronized(this) {
            // Read again under the lock, because another thread may have created the cache while
            // this one waited.
            local = simpleCache
            if (local != null) return local

            val cacheDir = File(context.cacheDir, "media")
            // NoOpCacheEvictor：不主动清除缓存文件
            val evictor = NoOpCacheEvictor()
            // SimpleCache allows one instance per directory at a time, so every caller shares this
            // single cache.
            val newCache = SimpleCache(cacheDir, evictor)
            simpleCache = newCache
            return newCache
        }
    }

    /**
     * 释放全局 SimpleCache 实例。
     * 释放后 simpleCache 置 null，下次调用 getSimpleCache 会重新初始化。
     */
    fun releaseCache() {
        // 以与创建相同的对象锁执行释放
        synchronized(this) {
            val sim = simpleCache
            // With no cache there is nothing to release, but the field is still set to null below.
            if (sim != null) {
                // release() persists the index to disk and unlocks the cache folder; a repeated call
                // on the same instance does nothing.
                sim.release()
            }
            // Cleared last, so the next getSimpleCache creates a new cache on the same directory.
            simpleCache = null
        }
    }
}
