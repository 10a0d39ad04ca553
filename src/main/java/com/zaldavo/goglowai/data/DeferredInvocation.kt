/*
 * Packs two serializable arguments and a branch number into a no-argument function, so the result
 * is computed only when invoke is called.
 */
package com.zaldavo.goglowai.data

import com.revenuecat.purchases.Offering
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class DeferredInvocation(
    @JvmField val firstArgument: Serializable,
    @JvmField val secondArgument: Serializable,
    @JvmField val branch: Int,
) : () -> Any? {
    // Branch 0 runs the credits service call; any other value builds the credits-offering log text.
    override fun invoke(): Any? = when (branch) {
        // Casts throw ClassCastException unless branch 0 gets two Strings and other branches get
        // an ObjectRef holding an Offering plus an ArrayList.
        0 -> ModelCreditsService.failureMessage(
            firstArgument as String,
            secondArgument as String
        )
        else -> "找到积分商品 offering: ${((firstArgument as Ref.ObjectRef<*>).element as Offering).identifier}，" +
            "包含${(secondArgument as ArrayList<*>).size}个一次性购买商品"
    }

}
