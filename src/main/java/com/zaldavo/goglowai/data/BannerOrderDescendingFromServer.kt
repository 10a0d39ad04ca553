/*
 * Sorts banners by bannerOrder, highest first, by swapping the compareValues arguments.
 */
package com.zaldavo.goglowai.data

internal class BannerOrderDescendingFromServer : Comparator<Banner> {

    override fun compare(o1: Banner, o2: Banner): Int =
        compareValues(o2.bannerOrder, o1.bannerOrder)
}
