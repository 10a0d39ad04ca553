@file:JvmName("BannerGroupKt")

package com.zaldavo.goglowai.data

/**
 * 获取有效的 Banner 整组（is_active == true）并按 groupOrder 升序排序
 */
fun List<BannerGroup>.getActiveBannerGroups(): List<BannerGroup> {
    return filter { it.isActive }
        .sortedByOrder()
}

/**
 * 按 groupOrder 升序排序
 */
fun List<BannerGroup>.sortedByOrder(): List<BannerGroup> {
    // The sort is stable, so groups with equal groupOrder keep their input order.
    return sortedWith(compareBy<BannerGroup> { it.groupOrder })
}
