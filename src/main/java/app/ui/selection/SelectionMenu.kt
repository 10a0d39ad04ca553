/*
 * Builds the items of a text-selection action Menu. addItem adds an item for a SelectionAction
 * with a localized title, and updateItem keeps an action's item in step with whether it has a
 * callback. Items are keyed by action.itemId and placed by action.order.
 */
package app.ui.selection

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect
import app.ui.host.MenuHost
import com.zaldavo.goglowai.R

class SelectionMenu(val host: MenuHost?) {

    var state: Rect = Rect.Empty
    var onCopy: (() -> Unit)? = null
    var onPaste: (() -> Unit)? = null
    var onCut: (() -> Unit)? = null
    var onSelectAll: (() -> Unit)? = null
    var onAutofill: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun addItem(menu: Menu, action: SelectionAction) {
            val titleResId = when(action) {
                SelectionAction.Copy -> android.R.string.copy
                SelectionAction.Paste -> android.R.string.paste
                SelectionAction.Cut -> android.R.string.cut
                SelectionAction.SelectAll -> android.R.string.selectAll
                SelectionAction.Autofill -> {
                    // Above API 26 (O) this uses the platform's autofill title, and on 26 and
                    // below the app's own string. For example, SDK 27 picks
                    // android.R.string.autofill and SDK 26 picks R.string.autofill.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                        android.R.string.autofill
                    } else {
                        R.string.autofill
                    }
                }
            }

            val item = menu.add(
                /* groupId = */ Menu.NONE,
                /* itemId = */ action.itemId,
                /* order = */ action.order,
                /* titleRes = */ titleResId
            )
            // Shown as a direct action when there is room, otherwise in the overflow.
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        @JvmStatic
        fun updateItem(
            menu: Menu,
            action: SelectionAction,
            callback: (() -> Unit)?
        ) {
            val menuItemId = action.itemId
            // Checking findItem first makes repeated calls harmless: an absent item is never
            // removed and a present one is never added a second time.
            if (callback == null) {
                // There is no longer a callback. If the item is already present, remove it.
                if (menu.findItem(menuItemId) != null) {
                    menu.removeItem(menuItemId)
                }
            } else if (menu.findItem(menuItemId) == null) {
                // There is a callback and the item is not present. Add the item.
                addItem(menu, action)
            }
        }
    }
}
