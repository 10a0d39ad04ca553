/*
 * Holds five values and, when invoked as a no-argument function, passes them to
 * ModelCreditsService.attemptFailedMessage and returns its result.
 */
package com.zaldavo.goglowai.data

import kotlin.jvm.internal.Ref

class ModelCreditsFunction(
    val first: String,
    val second: String,
    val attempt: Ref.IntRef,
    val count: Int,
    val error: Exception
) : Function0<Any?> {
    override fun invoke(): Any? = ModelCreditsService.attemptFailedMessage(first, second, attempt, count, error)
}
