/*
 * Holds three static helpers (locale formatting, a composer update and concatenated logging) and
 * implements b, which, when enabled, fetches app settings through the Facebook SDK and passes
 * settings.q to h_2.a. CrashShieldHandler guards the work twice: once for the h_2 class and once
 * for the manager object. The flag h_2.b gates the fetch. Afterwards it is set from whether h_2.c
 * or h_2.d holds anything, so the fetch repeats on later enabled calls while both stay empty.
 */
package app.ui

import C5.e_2
import com.facebook.internal.FetchedAppSettings
import androidx.compose.runtime.Composer
import com.applovin.impl.sdk.o_2
import androidx.compose.ui.node.ComposeUiNode
import v5.h_2
import java.util.Arrays
import java.util.Locale

class AnalyticsInitializer : e_2.a_2 {
    companion object {
        @JvmStatic
        fun formatWithLocale(
            args: Array<Any?>,
            count: Int,
            locale: Locale,
            format: String,
            expression: String,
        ): String {
            // Arrays.copyOf keeps the first count args. It pads with nulls when count exceeds
            // args.size and throws NegativeArraySizeException when count is negative, so format
            // only ever sees count arguments.
            val formatted: String = String.format(locale, format, *Arrays.copyOf(args, count))
            return formatted
        }

        @JvmStatic
        fun updateNode(
            group: Int,
            composer: Composer,
            value: Int,
            setter: ComposeUiNode.(Int) -> Unit,
        ) {
            // group is stored as the remembered value before apply is called with value and
            // setter, and the two calls keep this order.
            composer.updateRememberedValue(group)
            composer.apply(value, setter)
        }

        @JvmStatic
        fun logConcatenated(prefix: String, suffix: String, logger: o_2, tag: String) {
            // prefix and suffix are joined with no separator before the single call to logger.a.
            logger.a(tag, prefix + suffix)
        }
    }

    override fun b(enabled: Boolean) {
        // With enabled false the method returns without touching h_2.
        if (enabled) {
            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(h_2::class.java)) {
                try {
                    // A true h_2.b skips the settings query and the flag update entirely.
                    if (!h_2.b) {
                        val manager = h_2.a
                        if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(manager)) {
                            try {
                                val settings: FetchedAppSettings? = com.facebook.internal.FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false)
                                // A null settings result skips manager.a but still reaches the
                                // flag update.
                                if (settings != null) {
                                    manager.a(settings.q)
                                }
                            } catch (e: Throwable) {
                                // A failure here is passed to CrashShieldHandler.handleThrowable and still lets the flag
                                // update below run.
                                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, manager)
                            }
                        }
                        // Becomes true only when h_2.c or h_2.d is non-empty. With both empty the
                        // flag stays false and the next enabled call queries again.
                        h_2.b = !h_2.c.isEmpty() || !h_2.d.isEmpty()
                    }
                } catch (e: Throwable) {
                    // Failures outside the inner block, including one in the flag update, are
                    // reported against the h_2 class rather than the manager object.
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, h_2::class.java)
                }
            }
        }
    }
}
