/*
 * Passes the refresh straight on to the view model's refreshData.
 */
package com.zaldavo.goglowai.ui.screens

import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel

fun refreshTemplates(viewModel: TemplateViewModel) {
    viewModel.refreshData()
}
