/*
 * One homepage list entry: a banner group with its banners, or a template category with its
 * templates.
 */
package com.zaldavo.goglowai.data

/**
 * 首页混合内容项 - 可以是banner组或分类
 */
sealed class HomepageContentItem {
    data class BannerContent(val bannerGroup: BannerGroup, val banners: List<Banner>) : HomepageContentItem()
    data class CategoryContent(val category: TemplateCategory, val templates: List<Template>) : HomepageContentItem()
}
