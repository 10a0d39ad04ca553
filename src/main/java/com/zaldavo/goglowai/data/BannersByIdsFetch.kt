package com.zaldavo.goglowai.data

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

class BannersByIdsFetch(
    private val bannerIds: List<String>,
    private val repository: TemplateRepository
) {
    /**
     * Output follows the order of bannerIds. IDs with no banner are dropped, and a repeated ID
     * yields the same banner twice.
     */
    private fun matchBanners(banners: List<Banner>): List<Banner> {
        return bannerIds.mapNotNull { id ->
            banners.find { it.bannerId == id }
        }
    }

    suspend fun fetch(): List<Banner> {
        if (bannerIds.isEmpty()) return emptyList()
        return try {
            // 优先缓存获取
            val localBanners = repository.getAllBannersFromCache()
            val matched = matchBanners(localBanners)
            
            // 如果全部命中，直接返回
            if (matched.size == bannerIds.size) return matched
            
            // 否则拉取服务器
            val remoteBanners = repository.getAllBannersFromServer().data
            // On a partial cache hit only the server list is matched, so banners found only in the
            // cache are lost. Any error other than cancellation returns an empty list.
            matchBanners(remoteBanners)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("TemplateRepository", buildBannerLookupErrorMessage(e), e)
            emptyList()
        }
    }
    companion object {

        fun buildBannerLookupErrorMessage(e: Exception): String {

            return "根据IDs获取Banner失败: ${e.message}"

        }
    }
}
