/*
 * For kind 0, passes the stored exception to the session callback. Otherwise it logs the violation
 * using the name held in f0 and rethrows the exception.
 */
package auth.callbacks

import android.util.Log
import androidx.credentials.exceptions.GetCredentialException

// 按 kind 分派：0 把 GetCredentialException 交给会话回调；其余记录 PENALTY_DEATH 违规日志并抛出该违规。
class ViolationRunnable(val f0: Any, val f1: Exception, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (f0 as CredentialSession).getCallback().deliver(f1 as GetCredentialException)
            }
            else -> {
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ${f0 as String}", f1)
                // Rethrowing ends the Runnable with that exception on whichever thread runs it.
                throw f1
            }
        }
    }
}
