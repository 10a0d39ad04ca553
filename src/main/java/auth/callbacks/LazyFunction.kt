/*
 * Zero-argument function whose call is chosen by kind; both arguments are kept untyped and cast
 * only inside invoke, so a mismatched kind and argument pair fails with ClassCastException when
 * called, not when built.
 */
package auth.callbacks

import com.zaldavo.goglowai.data.ImageUploadManager
import com.zaldavo.goglowai.data.TemplateRepository
import com.zaldavo.goglowai.ui.screens.logHairstyleClick
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import androidx.credentials.exceptions.GetCredentialException
import kotlin.jvm.internal.Ref
import tasks.UsageTask

// 按 kind 分派的无参函数：会话错误上报、上传/模板描述文本及分析点击回调。
class LazyFunction(val kind: Int, val f0: Any, val f1: Any) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            // Kind 0 does not report on the calling thread; it posts a UsageTask built from the
            // session and error onto the session's executor.
            0 -> (f0 as CredentialSession).getExecutor().execute(UsageTask(1, f0 as CredentialSession, f1 as GetCredentialException)) as Any
            1 -> ImageUploadManager.describeCompressionResult(f0 as Ref.IntRef, f1 as Ref.ObjectRef<*>) as Any
            // The argument order is reversed here: f1 is passed first and f0 second.
            2 -> TemplateRepository.versionFilterSummaryMessage(f1 as ArrayList<*>, f0 as List<*>) as Any
            else -> logHairstyleClick(f0 as AnalyticsViewModel, f1 as () -> Unit) as Any
        }
}
