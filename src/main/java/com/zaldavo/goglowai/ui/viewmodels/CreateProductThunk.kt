/*
 * Lazily builds a create_shopify_product attempt message, reading the shared counter's current
 * value each time it is invoked.
 */
package com.zaldavo.goglowai.ui.viewmodels

import kotlin.jvm.internal.Ref

class CreateProductThunk(
    private val counter: Ref.IntRef,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return "调用云函数: create_shopify_product (尝试 ${counter.element}/$index)"
    }
}
