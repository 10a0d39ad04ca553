/*
 * Dispatches on kind to build a deferred error message or to delegate to another call, casting
 * target to the type that kind needs; every kind other than 0, 1 and 2 takes the FirebaseUser
 * path.
 */
package app.subscription

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode

import com.google.firebase.auth.FirebaseUser
import com.zaldavo.goglowai.data.ImageUploadManager

import kotlin.jvm.internal.Ref

/**
 * Lambda 表达式实现，用于捕获变量
 */
class ErrorMessageAction(private val target: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // A target of the wrong type for its kind fails with ClassCastException at invoke time,
        // not at construction.
        return when (kind) {
            0 -> invokeLambdaInvoke(target as Ref.ObjectRef<Exception?>)
            1 -> TextFieldDecoratorModifierNode.I(target as TextFieldDecoratorModifierNode)
            2 -> ImageUploadManager.uploadErrorMessage(target as Exception)
            else -> invokeAppsFlyerLambdaInvoke(target as FirebaseUser)
        }
    }

    private fun invokeLambdaInvoke(saveException: Ref.ObjectRef<Exception?>): String {
        return run { "所有重试都失败，最终错误: ${saveException.element?.message}" }
    }

    private fun invokeAppsFlyerLambdaInvoke(firebaseUser: FirebaseUser): String {
        return run { "[Doc][补创建失败] 补创建用户文档失败 | uid=${firebaseUser.uid}" }
    }
}
