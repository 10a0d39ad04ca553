/*
 * Opens a Compose Dialog with the dismiss callback and properties taken from params, then lays
 * params.d out inside a width-bounded Box that carries a pane title.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.Dialog

/** Dialog host: shows the content in a size-bounded box that carries the dialog pane title. */
class AlertDialogHost : J0_2 {
    /**
     * The class declares no fields, so this one shared object can serve every caller.
     */
    companion object {
        @JvmField
        val instance = AlertDialogHost()
    }

    @Composable
    override fun BasicAlertDialog(params: K0_2) {
        Dialog(
            onDismissRequest = params.a,
            properties = params.c,
        ) {
            // The title text comes from a string resource, looked up inside the dialog content
            // each time it composes.
            val paneDescription = F.v0_2.getString_2EP1pXo(2131886581)
            // propagateMinConstraints hands the box's minimum width, r_2.a, down to the content,
            // which stretches narrower content to at least that width.
            Box(
                modifier = params.b
                    .sizeIn(minWidth = r_2.a, maxWidth = r_2.b)
                    .semantics { paneTitle = paneDescription },
                contentAlignment = androidx.compose.ui.Alignment.a_2.b,
                propagateMinConstraints = true,
            ) {
                androidx.compose.foundation.s_2.b(params.d)
            }
        }
    }
}
