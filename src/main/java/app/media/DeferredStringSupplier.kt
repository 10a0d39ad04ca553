package app.media

import com.zaldavo.goglowai.ui.viewmodels.AiHairColorItem
import com.zaldavo.goglowai.ui.viewmodels.HairstyleStudioViewModel
import java.io.File
import kotlin.jvm.internal.Ref

class DeferredStringSupplier(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?,
) : Function0<Any?> {
    /**
     * kind 0 expects a File and a Ref.LongRef. Any other kind expects a String and a List<AiHairColorItem>.
     * Mismatched argument types throw ClassCastException on invoke.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val outputFile = arg1 as File
            val sizeRef = arg2 as Ref.LongRef
            "视频下载完成: ${outputFile.absolutePath}, 总大小: ${sizeRef.element}字节"
        }
        else -> {
            val hintPrompt = arg1 as String
            val colorHints = arg2 as List<AiHairColorItem>
            HairstyleStudioViewModel.colorLoadedMessage(hintPrompt, colorHints)
        }
    }
}
