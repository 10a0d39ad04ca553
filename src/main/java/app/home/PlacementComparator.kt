package app.home

import com.zaldavo.goglowai.data.CategoryPlacement
import com.zaldavo.goglowai.data.Template

/**
 * Orders a category's templates by their placement's display order, lowest first. The sort that
 * uses it is stable, so equal orders keep the templates' incoming order.
 */
class PlacementComparator : Comparator<Pair<Template, CategoryPlacement>> {
    override fun compare(a: Pair<Template, CategoryPlacement>, b: Pair<Template, CategoryPlacement>): Int =
        a.second.displayOrder.compareTo(b.second.displayOrder)
}
