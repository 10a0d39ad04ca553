/*
 * Request object carrying one required task_id string, which has no default value.
 */
package com.zaldavo.goglowai.ui.viewmodels

data class CreateProductRequest(
    val task_id: String
)
