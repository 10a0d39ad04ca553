/*
 * Kinds 0 and 1 return Unit, and every other kind returns I_2.f(); the argument is always ignored.
 */
package app.ui

/** 按 [kind] 分派的单参数函数 */
class DispatchFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> Unit
        else -> app.navigation.I_2.f()
    }
}
