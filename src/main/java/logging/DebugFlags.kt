/*
 * Gates all logging except logAlways on whether the app is debuggable. Every other public method
 * feeds write, which checks enabled() before evaluating the message lambda. The check reads
 * FLAG_DEBUGGABLE from appContext once and caches the result in debuggable. isDebuggable,
 * cachedDebuggable, isDebug and isDebugBuild read and write that same field, so setting any of
 * them overrides detection, and setting null forces a new check. The many aliases differ only in
 * tag (default TAG or given), priority and whether a throwable is attached.
 */
package logging

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

/**
 * 应用调试日志：仅在可调试（FLAG_DEBUGGABLE）的应用中输出到 android.util.Log。
 * 消息以 lambda 传入，只有真正输出时才会构建。
 */
object DebugFlags {
    private const val TAG = "MiraLog"

    /** 应用 Context，由 Application 启动时设置；设置前为 null。 */
    @JvmStatic
    var appContext: Context? = null

    /**
     * Read-only alias of appContext.
     */
    val context: Context?
        get() = appContext

    /**
     * FLAG_DEBUGGABLE 的缓存结果；首次判断前为 null。首次判断时若 appContext 仍为 null，
     * 缓存的是 false。
     */
    @Volatile
    var debuggable: Boolean? = null

    var isDebuggable: Boolean?
        get() = debuggable
        /**
         * The default Java setter name would be setDebuggable, which clashes with debuggable's own
         * setter, so it is renamed.
         */
        @JvmName("setIsDebuggable")
        set(value) { debuggable = value }

    var cachedDebuggable: Boolean?
        get() = debuggable
        set(value) { debuggable = value }

    var isDebug: Boolean?
        get() = debuggable
        set(value) { debuggable = value }

    var isDebugBuild: Boolean?
        get() = debuggable
        set(value) { debuggable = value }

    /**
     * A null context gives flags 0 and so false. That false is cached like any other result until
     * debuggable is assigned again.
     */
    private fun enabled(): Boolean =
        debuggable ?: (((appContext?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            .also { debuggable = it }

    private fun write(priority: Int, tag: String, throwable: Throwable?, message: () -> Any?) {
        if (!enabled()) return
        // The lambda runs only after the check passes; a null result prints as "null".
        val text = message().toString()
        // A throwable's stack trace is appended on a new line after the message.
        Log.println(priority, tag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }

    // 调试级别
    @JvmStatic
    fun log(message: () -> Any?) = write(Log.DEBUG, TAG, null, message)
    fun log(tag: String, message: () -> Any?) = write(Log.DEBUG, tag, null, message)
    fun log(tag: String, throwable: Throwable?, message: () -> Any?) = write(Log.DEBUG, tag, throwable, message)
    fun d(message: () -> Any?) = write(Log.DEBUG, TAG, null, message)
    fun d(tag: String, message: () -> Any?) = write(Log.DEBUG, tag, null, message)
    fun debug(message: () -> Any?) = write(Log.DEBUG, TAG, null, message)
    fun debug(tag: String, message: () -> Any?) = write(Log.DEBUG, tag, null, message)
    fun logDebug(message: () -> Any?) = write(Log.DEBUG, TAG, null, message)
    fun logDebug(tag: String, message: () -> Any?) = write(Log.DEBUG, tag, null, message)
    fun debugLog(message: () -> Any?) = write(Log.DEBUG, TAG, null, message)
    fun debugLog(tag: String, message: () -> Any?) = write(Log.DEBUG, tag, null, message)
    fun devLog(tag: String, message: () -> Any?) = write(Log.DEBUG, tag, null, message)
    fun logDebugTagged(tag: String, message: () -> Any?) = write(Log.DEBUG, tag, null, message)
    fun logAt(tag: String, message: () -> Any?) = write(Log.DEBUG, tag, null, message)
    fun logLazy(message: () -> Any?) = write(Log.DEBUG, TAG, null, message)
    fun trace(message: () -> Any?) = write(Log.DEBUG, TAG, null, message)
    fun record(message: () -> Any?) = write(Log.DEBUG, TAG, null, message)

    // 详细级别
    fun v(tag: String, message: () -> Any?) = write(Log.VERBOSE, tag, null, message)

    // 信息级别
    fun info(message: () -> Any?) = write(Log.INFO, TAG, null, message)
    fun info(tag: String, message: () -> Any?) = write(Log.INFO, tag, null, message)
    fun i(message: () -> Any?) = write(Log.INFO, TAG, null, message)
    fun i(tag: String, message: () -> Any?) = write(Log.INFO, tag, null, message)
    fun logInfo(tag: String, message: () -> Any?) = write(Log.INFO, tag, null, message)

    // 警告级别
    fun warn(message: () -> Any?) = write(Log.WARN, TAG, null, message)
    fun warn(tag: String, message: () -> Any?) = write(Log.WARN, tag, null, message)
    fun w(message: () -> Any?) = write(Log.WARN, TAG, null, message)
    fun w(tag: String, message: () -> Any?) = write(Log.WARN, tag, null, message)
    fun w(tag: String, throwable: Throwable?, message: () -> Any?) = write(Log.WARN, tag, throwable, message)
    fun logWarning(message: () -> Any?) = write(Log.WARN, TAG, null, message)
    fun logWarning(tag: String, message: () -> Any?) = write(Log.WARN, tag, null, message)
    fun logWarningTagged(tag: String, message: () -> Any?) = write(Log.WARN, tag, null, message)
    /**
     * Both log at WARN priority with the default tag.
     */
    fun report(message: () -> Any?) = write(Log.WARN, TAG, null, message)
    fun logFallback(message: () -> Any?) = write(Log.WARN, TAG, null, message)

    // 错误级别
    @JvmStatic
    fun e(message: () -> Any?) = write(Log.ERROR, TAG, null, message)
    fun e(tag: String, message: () -> Any?) = write(Log.ERROR, tag, null, message)
    fun e(tag: String, throwable: Throwable?, message: () -> Any?) = write(Log.ERROR, tag, throwable, message)
    /**
     * tag defaults to TAG and throwable to null, so error { ... } alone logs at ERROR with the
     * default tag.
     */
    fun error(tag: String = TAG, throwable: Throwable? = null, message: () -> Any?) =
        write(Log.ERROR, tag, throwable, message)
    /**
     * tag has a default but throwable does not, so keeping the default tag requires passing
     * throwable by name.
     */
    fun logError(tag: String = TAG, throwable: Throwable?, message: () -> Any?) =
        write(Log.ERROR, tag, throwable, message)
    fun logErrorTagged(tag: String, throwable: Throwable?, message: () -> Any?) =
        write(Log.ERROR, tag, throwable, message)
    fun debugError(tag: String, message: () -> Any?) = write(Log.ERROR, tag, null, message)
    /**
     * Always logs at ERROR priority; the caller does not choose a level.
     */
    fun logWithLevel(tag: String, message: () -> Any?) = write(Log.ERROR, tag, null, message)

    /** 不受可调试判断限制，始终输出。 */
    fun logAlways(tag: String, message: () -> Any?) {
        // Skips enabled(), so the message lambda runs and is logged at ERROR even in
        // non-debuggable builds.
        Log.e(tag, message().toString())
    }
}

/** 调试级别日志，默认 tag。 */
fun logDebug(message: () -> Any?) = DebugFlags.d(message)
