/*
 * Schedules on the controller's executor a SwitchRunnable of kind 0, which reports the ref
 * holder's element as an error when it runs.
 */
package app.signin.dispatch

import kotlin.jvm.internal.Ref

class RefTask(
    private val controller: SignInController,
    private val refHolder: Ref.ObjectRef<*>
) : Function0<Unit> {

    override fun invoke() {
        controller.executor.execute(
            SwitchRunnable(0, controller, refHolder)
        )
    }
}
