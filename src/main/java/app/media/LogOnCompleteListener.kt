/*
 * Logs a trace message once the in-app review flow task completes, whatever its outcome.
 */
package app.media

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import logging.DebugFlags

class LogOnCompleteListener : OnCompleteListener<Void> {
    override fun onComplete(it: Task<Void>) {
        DebugFlags.trace { "应用内评分流程完成" }
    }
}
