/*
 * Loads deprecated Facebook app-event rules from fetched app settings and strips deprecated events
 * from batches. loadDeprecatedEventConfig parses the settings' event config JSON. It adds wholly
 * deprecated event names to a set and keeps per-event deprecated parameter lists for the others.
 * filterDeprecatedEvents removes events whose names are in that set, but only while filterEnabled
 * is true. Both methods do nothing once CrashShieldHandler has tracked them and report throwables
 * to it.
 */
package app.events

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import org.json.JSONObject
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility

object DeprecatedEventFilter {

    /**
     * One event's name with the parameter names marked deprecated for it; both are mutable.
     */
    class DeprecatedEventConfig(
        var eventName: String,
        var deprecateParams: ArrayList<String>
    )

    private const val DEPRECATED_PARAM = "deprecated_param"

    /**
     * Holds only events not wholly deprecated; it is reset at the start of each parse.
     */
    @JvmField
    val deprecatedEventConfigs = ArrayList<DeprecatedEventConfig>()

    @JvmField
    val deprecatedEventNames = HashSet<String>()

    /**
     * While false, filterDeprecatedEvents returns without touching the list.
     */
    @JvmField
    var filterEnabled = false

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashShieldHandler.isTracked(DeprecatedEventFilter::class.java)) {
            return
        }

        try {
            if (!filterEnabled) {
                return
            }

            // Removes through the iterator so the caller's list is changed in place without a
            // concurrent modification error.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val appEvent = iterator.next()

                if (deprecatedEventNames.contains(appEvent.eventName)) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.track(
                DeprecatedEventFilter::class.java,
                t
            )
        }
    }

    @Synchronized
    fun loadDeprecatedEventConfig() {
        if (CrashShieldHandler.isTracked(this)) {
            return
        }
        // Plain Exceptions, including malformed JSON, are swallowed silently; only other
        // throwables reach CrashShieldHandler.
        try {
            val applicationId = FacebookSdk.getApplicationId()
            // The load stops when there are no settings or the config string is empty.
            val settings =
                FetchedAppSettingsManager.fetchSettings(applicationId, false)
                    ?: return

            val map = settings.eventConfigJson ?: return
            if (map.length <= 0) {
                return
            }

            val jsonObject = JSONObject(map)

            // A parse that fails partway leaves this list partly filled.
            deprecatedEventConfigs.clear()

            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Each value must be a JSON object; otherwise getJSONObject throws and ends the
                // whole load.
                val eventInfo = jsonObject.getJSONObject(key)

                if (eventInfo == null) {
                    continue
                }

                // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds
                // "a" to the names and a config for "b" with ["x"].
                if (eventInfo.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(key)
                } else {
                    val deprecatedParamsJson = eventInfo.optJSONArray(DEPRECATED_PARAM)
                    val deprecatedParams = ArrayList<String>()
                    val deprecatedEventConfig = DeprecatedEventConfig(key, deprecatedParams)
                    // Without a deprecated_param array the config keeps its empty list.
                    if (deprecatedParamsJson != null) {
                        deprecatedEventConfig.deprecateParams =
                            Utility.jsonArrayToList(deprecatedParamsJson)
                    }
                    deprecatedEventConfigs.add(deprecatedEventConfig)
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashShieldHandler.track(this, t)
        }
    }
}
