/*
 * Shows an error message as a long Android toast in the given context.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.widget.Toast

private suspend fun showToast12(context: Context, errorMsg: String) {
    Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show()
}
