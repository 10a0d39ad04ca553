/*
 * Defers a formatAttemptMessage call, reading the shared counter's value only when invoked, not
 * when constructed.
 */
package com.zaldavo.goglowai.ui.viewmodels

import kotlin.jvm.internal.Ref

class ImageCreatorAction(
    @JvmField val counter: Ref.IntRef,
    @JvmField val index: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = formatAttemptMessage(counter.element, index)
}
