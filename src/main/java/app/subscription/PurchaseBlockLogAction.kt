/*
 * Runs one of two actions chosen by opcode. Opcode 0 returns a log line refusing a purchase,
 * naming the context's class and the package's product id. Any other opcode posts a
 * PurchaseErrorRunnable carrying the throwable to the dispatcher's executor. The casts throw if
 * the arguments do not match the opcode.
 */
package app.subscription

import android.content.Context

import app.dispatch.JsonErrorDispatcher
import app.dispatch.PurchaseErrorRunnable

import com.revenuecat.purchases.Package
import app.compose.runtime.MessageFormatter
import java.util.concurrent.Executor

class PurchaseBlockLogAction(
    private val opcode: Int,
    private val payload: Any,
    private val errorCode: Any,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (opcode) {
            0 -> "${MessageFormatter.concat("[RC][购买拦截] 未找到有效 Activity 上下文，拒绝发起购买 | context=", (payload as Context).javaClass.name, " | productId=", (errorCode as Package).product.id)}"
            else -> {
                val err: JsonErrorDispatcher = payload as JsonErrorDispatcher
                val throwable: Throwable = errorCode as Throwable
                val executor: Executor = err.executor
                executor.execute(PurchaseErrorRunnable(err, throwable))
            }
        }
    }
}
