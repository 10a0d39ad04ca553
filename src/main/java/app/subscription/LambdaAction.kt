/*
 * Runs one of two deferred actions chosen by kind: kind 0 builds a log line on why a purchase was
 * refused for an Activity, and any other kind queues an ErrorTask for a JSON error on the runner's
 * executor.
 */
package app.subscription

import android.app.Activity
import app.tasks.ErrorTask
import app.tasks.TaskRunner
import com.revenuecat.purchases.Package
import org.json.JSONException

/**
 * Lambda 表达式实现，用于捕获变量
 */
class LambdaAction(private val kind: Int, private val target: Any, private val argument: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> invokePurchaseBlockedMessage(target as Activity, argument as Package)
            else -> invokeReportJsonError(target as TaskRunner, argument as JSONException)
        }
    }

    private fun invokePurchaseBlockedMessage(activity: Activity, rcPackage: Package): String {
        // The Activity's state is read when invoked, not when the action was created.
        val finishing = activity.isFinishing
        val destroyed = activity.isDestroyed
        val productId = rcPackage.product.id
        return "[RC][购买拦截] Activity 状态无效，拒绝发起购买 | isFinishing=$finishing | isDestroyed=$destroyed | productId=$productId"
    }

    private fun invokeReportJsonError(runner: TaskRunner, exception: JSONException) {
        runner.executor.execute(ErrorTask(0, runner, exception))
        return
    }
}
