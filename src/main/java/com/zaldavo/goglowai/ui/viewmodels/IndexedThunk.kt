/*
 * Lazily builds a message chosen by caseIndex: 0 reads payload as an IntRef attempt counter shown
 * over code, and any other value treats payload as a String and appends code.
 */
package com.zaldavo.goglowai.ui.viewmodels

import java.io.Serializable
import kotlin.jvm.internal.Ref

class IndexedThunk(
    val payload: Serializable,
    val code: Int,
    val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> "调用云函数: generate_llm_prompt (尝试 ${(payload as Ref.IntRef).element}/$code)"
            else -> "Google Play Services unavailable: ${payload as String} (code: $code)"
        }
    }
}
