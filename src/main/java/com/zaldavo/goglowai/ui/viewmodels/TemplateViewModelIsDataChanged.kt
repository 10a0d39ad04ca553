/*
 * Tells whether the homepage content or the template list differs between old and new data; if
 * comparing throws, the data is taken as changed.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import com.zaldavo.goglowai.data.HomepageContentItem
import com.zaldavo.goglowai.data.Template

private fun isDataChanged(
        oldHomepage: List<HomepageContentItem>,
        oldTemplates: List<Template>,
        newHomepage: List<HomepageContentItem>,
        newTemplates: List<Template>
): Boolean {
        // List inequality checks elements in order through equals, so the same items in a new
        // order count as changed.
        return try {
                (oldHomepage != newHomepage || oldTemplates != newTemplates)
        } catch (e: Exception) {
                Log.e("MiraLog", "比较数据时发生异常，认为数据已变化: ${e.message}", e)
                // Errs toward reporting a change, so a failed comparison never hides new data.
                true
        }
}
