// Stand-in for ThinkingData's TDAnalytics (the ThinkingData SDK is not served here): an event log that
// keeps the tracked events in memory, with the account id and super properties they carry, and logs them.
package cn.thinkingdata.analytics

import android.util.Log
import org.json.JSONObject

object TDAnalytics {
    private const val TAG = "TDAnalytics"
    private const val MAX_EVENTS = 500
    private val events = ArrayDeque<JSONObject>()
    private val superProperties = JSONObject()
    private val userProperties = JSONObject()
    private var accountId: String? = null

    @JvmStatic
    @Synchronized
    fun track(eventName: String, properties: JSONObject?) {
        val event = JSONObject()
            .put("event", eventName)
            .put("time", System.currentTimeMillis())
            .put("account_id", accountId)
            .put("properties", merge(JSONObject(), superProperties).let { merge(it, properties) })
        if (events.size == MAX_EVENTS) events.removeFirst()
        events.addLast(event)
        Log.d(TAG, "track $event")
    }

    @JvmStatic
    @Synchronized
    fun login(accountId: String) {
        this.accountId = accountId
        Log.d(TAG, "login $accountId")
    }

    @JvmStatic
    @Synchronized
    fun userSet(properties: JSONObject?) {
        merge(userProperties, properties)
        Log.d(TAG, "user_set $userProperties")
    }

    @JvmStatic
    @Synchronized
    fun setSuperProperties(properties: JSONObject?) {
        merge(superProperties, properties)
    }

    private fun merge(into: JSONObject, from: JSONObject?): JSONObject {
        from?.keys()?.forEach { into.put(it, from.get(it)) }
        return into
    }
}
