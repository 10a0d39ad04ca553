/*
 * Runs one of two actions chosen by opcode. Opcode 0 returns a log line for a failed subscription
 * query, built from the payload and error code as strings. Any other opcode treats them as a
 * dispatcher and a callback and posts a PurchaseCallbackRunnable to the dispatcher's executor.
 */
package app.subscription

import app.callback.PurchaseCallback2
import app.dispatch.JsonErrorDispatcher
import app.dispatch.PurchaseCallbackRunnable

import app.compose.runtime.MessageFormatter
import java.util.concurrent.Executor

class ExecutorDispatchAction(
    private val opcode: Int,
    private val payload: Any,
    private val errorCode: Any,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (opcode) {
            0 -> "${MessageFormatter.concat("[RC][订阅查询] 查询订阅状态失败 | type=", payload as String, " | uid=", errorCode as String)}"
            else -> {
                val err: JsonErrorDispatcher = payload as JsonErrorDispatcher
                val callback3: PurchaseCallback2 = errorCode as PurchaseCallback2
                val executor: Executor = err.executor
                executor.execute(PurchaseCallbackRunnable(0, err, callback3))
            }
        }
    }
}
