/*
 * Holds restrictive event rules parsed from the restrictiveRules JSON string of the fetched app
 * settings. loadRules rebuilds the shared rules list and processEventNames set from it, and
 * getRuleValue looks up a parameter's value in that list. Both methods do nothing once
 * CrashShieldHandler has tracked a Throwable for this object.
 */
package app.eventrules

import android.util.Log
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility

/**
 * Restrictive event parameter rules and the event names to process,
 * both read from the fetched app settings.
 */
object RestrictiveEventRules {

    val TAG = RestrictiveEventRules::class.java.canonicalName

    var enabled = false

    val rules = ArrayList<Rule>()
    val processEventNames: CopyOnWriteArraySet<String> =  CopyOnWriteArraySet()

    /**
     * Scans a snapshot copy of rules and returns the value from the first rule whose eventName
     * matches and whose params contain paramKey; e.g. a rule for "A" with {"k" to "v"} gives "v"
     * for ("A", "k") and null for ("A", "x").
     */
    fun getRuleValue(eventName: String, paramKey: String): String?{
        if (CrashShieldHandler.isTracked(this)) return null
        return try {
            val rulesCopy = ArrayList(rules)
            for (rule in rulesCopy) {
                if (rule != null && eventName == rule.eventName) {
                    for (rule1 in rule.restrictiveParams.keys) {
                        if (paramKey == rule1) {
                            return rule.restrictiveParams[rule1]
                        }
                    }
                }
            }
            null
        } catch (e: Exception) {
            Log.w(TAG, "getMatchedRuleType failed", e)
            null
        } catch (th: Throwable) {
            CrashShieldHandler.track(this, th)
            null
        }
    }


    fun loadRules() {

        val rules = this.rules
        val processEventNames = this.processEventNames

        if (CrashShieldHandler.isTracked(this)) return
        try {
            val fetcherData = FetchedAppSettingsManager.getAppSettings(FacebookSdk.getApplicationId(), false)
            if (fetcherData == null) return
            // Returning here, before the clear, keeps the previous rules when settings are missing
            // or the rule string is null or empty.
            val jsonObject = fetcherData.restrictiveRules?.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }
            ?: return

            rules.clear()
            processEventNames.clear()

            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // A value that is not a JSON object makes getJSONObject throw, which ends the loop
                // and keeps the entries added so far.
                val eventObject = jsonObject.getJSONObject(key) ?: continue

                val restrictiveParamObject = eventObject.optJSONObject("restrictive_param")
                val restrictedParams = HashMap<String, String>()
                val rule = Rule(key, restrictedParams)
                if (restrictiveParamObject != null) {
                    rule.restrictiveParams = Utility.toHashMap(restrictiveParamObject) as HashMap<String, String>
                    rules.add(rule)
                }

                // Only the key's presence counts, so an event can be listed here without having a
                // Rule.
                if (eventObject.has("process_event_name")) {
                    processEventNames.add(key)
                }
            }
        }catch (e: Exception){
            // Ignored: the rules read so far are kept.
        }catch (th: Throwable){
            CrashShieldHandler.track(this, th)
        }


    }

    class Rule (var eventName:String, var restrictiveParams:HashMap<String, String>)

}
