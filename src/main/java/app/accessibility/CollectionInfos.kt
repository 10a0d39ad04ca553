/*
 * Fills a semantics node's accessibility collection-item info from Compose semantics. A node with
 * its own itemInfo gets that row, column and span data directly. If its parent is a collection
 * group and the node carries the selected key, the node's position is derived instead from its
 * siblings that also carry that key. The index is how many of those siblings are placed before it,
 * and isDistanceOrdered picks whether that index is a row or a column. When both cases apply, the
 * derived info is set after the itemInfo values.
 */
package app.accessibility

import android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs
import androidx.compose.ui.semantics.SemanticsConfigurationKt
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsNode
import ui.MainScreens

/**
 * Returns true when a list of nodes spreads more along x than y, judged by summed center-to-center
 * distances. Lists with fewer than two nodes count as ordered.
 */
internal fun isDistanceOrdered(list: ArrayList<SemanticsNode>): Boolean {
    if (list.size >= 2) {
        // absolute distances between the centers of neighbouring items
        val itemsSizeDifference = list.zipWithNext { previous, current ->
            val previousCenter = previous.boundsInRoot().center().packedValue
            val currentCenter = current.boundsInRoot().center().packedValue
            val diffX = abs(
                Float.fromBits((previousCenter shr 32).toInt()) -
                    Float.fromBits((currentCenter shr 32).toInt())
            )
            val diffY = abs(
                Float.fromBits((previousCenter and 0xffffffffL).toInt()) -
                    Float.fromBits((currentCenter and 0xffffffffL).toInt())
            )
            // Repacks |dx| and |dy| into the same layout, giving one Offset per neighbouring pair
            // (n items give n-1 offsets).
            Offset((diffX.toRawBits().toLong() shl 32) or (diffY.toRawBits().toLong() and 0xffffffffL))
        }
        val total = if (itemsSizeDifference.size == 1) {
            itemsSizeDifference.first().packedValue
        } else {
            // Example: centers (0,0), (100,10) and (200,20) give diffs (100,10) twice, for a total
            // of (200,20).
            itemsSizeDifference.reduce { sum, diff -> sum.plus(diff) }.packedValue
        }
        val totalX = Float.fromBits((total shr 32).toInt())
        // Ordered only if total y is strictly less than total x: (200,20) passes, but equal totals
        // fail. The negated comparison also makes a NaN total fail.
        if (!(Float.fromBits((total and 0xffffffffL).toInt()) < totalX)) {
            return false
        }
    }
    return true
}

internal fun applyCollectionItemInfo(target : MainScreens, node: SemanticsNode) {
    val info = target.nodeInfo
    val itemInfo = SemanticsConfigurationKt.getOrNull(
            node.config(),
            SemanticsProperties.itemInfo
        )
    if (itemInfo != null
    ) {
        // Item with a stored position: its indices and spans are reported, and the selected flag
        // defaults to false through AlwaysFalse.
        info.setCollectionItemInfo(
            CollectionItemInfo.obtain(
                itemInfo.rowIndex,
                itemInfo.rowSpan,
                itemInfo.columnIndex,
                itemInfo.columnSpan,
                false,
                node.config().getOrElse(SemanticsProperties.selected, AlwaysFalse)
            )
        )
    }

    val parent = node.parent()
    // Sibling-derived positions apply only under a parent marked as a collection group.
    if (parent != null && SemanticsConfigurationKt.getOrNull(
            parent.config(),
            SemanticsProperties.collectionGroup
        ) != null
    ) {
        val rc = SemanticsConfigurationKt.getOrNull(parent.config(), SemanticsProperties.collectionInfo)
        // A negative row or column count on the parent stops the method; a missing collectionInfo
        // counts as 0 and passes.
        if ((rc?.rowCount ?: 0) < 0 || ((rc?.columnCount ?: 0) < 0)) { return}

        if (node.config().props.contains(SemanticsProperties.selected)) {
            val sameSizedSiblings = ArrayList<SemanticsNode>()
            // collect siblings that carry the selected key
            for (candidate in SemanticsNode.childrenOf(4, parent)) {
                if (candidate.config().props.contains(SemanticsProperties.selected)) {
                    sameSizedSiblings.add(candidate)
                }
            }
            if (sameSizedSiblings.isEmpty()) { return}
            // Counts siblings placed before this node; with place orders 0, 1 and 2 and this node
            // at 2, the count is 2.
            val locationInLine = sameSizedSiblings.filter { candidate ->
                return@filter candidate.layoutNode.placeOrder() < node.layoutNode.placeOrder()
            }
            // Horizontal lines put the count in the column index with row 0, and vertical lines do
            // the reverse. Both spans are 1.
            val horizontal = isDistanceOrdered(sameSizedSiblings)
            // return info about items
            info.setCollectionItemInfo(
                CollectionItemInfo.obtain(
                    if (horizontal) {
                        0
                    } else {
                        locationInLine.size
                    },
                    1,
                    if (horizontal) {
                        locationInLine.size
                    } else {
                        0
                    },
                    1,
                    false,
                    node.config().getOrElse(SemanticsProperties.selected, AlwaysFalse)
                )
            )
        }
    }
}
