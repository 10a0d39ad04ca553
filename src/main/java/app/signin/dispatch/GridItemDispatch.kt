/*
 * Produces a zero-argument function. For kinds 0 and 1 it hands a result task to the target's own
 * executor instead of running it inline. For any other kind it returns whatever b yields for the
 * grid scope and state.
 */
package app.signin.dispatch

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.b
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import app.credentials.handlers.CallbackHolder
import app.credentials.handlers.ExecutorCallbackTask
import app.credentials.results.FailureResult
import app.credentials.results.ResultPayload

// Runs one of several unrelated tasks, selected by [kind].
class GridItemDispatch(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val controller = target as SignInController
                // The failure is delivered later by ResultDispatchTask on the controller's
                // executor, so this call returns Unit before that task runs.
                controller.executor.execute(
                    ResultDispatchTask(target, argument as FailureResult)
                )
                Unit
            }
            1 -> {
                val holder = target as CallbackHolder
                val response = argument as ResultPayload
                val executor = holder.executor
                // ExecutorCallbackTask is given kind 0 with the holder as target, so which branch
                // it takes is fixed here.
                executor.execute(
                    ExecutorCallbackTask(0, target, response)
                )
                Unit
            }
            else -> {
                // Only this branch can return something other than Unit.
                b(target as LazyGridItemScope, argument as LazyGridState)
            }
        }
    }
}
