/*
 * Wraps android.util.Log behind a global switch and a minimum level. Each method returns early
 * unless enabled is true and level allows its priority. It then builds the tag with buildTag and
 * the message with join. All state lives in companion fields, so the settings apply to the whole
 * process.
 */
package app.media

import android.text.TextUtils
import android.util.Log

/**
 * 应用内调试日志工具：按日志级别过滤输出。
 */
class DebugLog {
    companion object {
        /**
         * A line is emitted only when level is not above the method's threshold. With the default
         * 4, info and error pass, while verbose (threshold 2), debug and debugWithThrowable
         * (threshold 3) are suppressed.
         */
        const val AppLovinPrivacySaver = 0

        /**
         * 是否开启日志输出
         */
        @JvmField
        var enabled = false

        @JvmField
        var ready = false

        /** 最终用于 Android 日志输出的 tag 前缀。 */
        @JvmField
        var tagPrefix: String = ""

        /**
         * 最低输出日志级别。
         */
        @JvmField
        var level = Log.INFO

        /**
         * 拼接调试日志参数。
         */
        @JvmStatic
        fun join(vararg values: Any?): String {
            // Each value is followed by one space and null is written as " null ", so join("a",
            // null, 1) gives "a  null  1 " with a trailing space.
            if (values.isEmpty()) {
                return ""
            }
            val sb = StringBuilder()
            for (value in values) {
                if (value != null) {
                    sb.append(value.toString())
                } else {
                    sb.append(" null ")
                }
                sb.append(" ")
            }
            return sb.toString()
        }

        /**
         * 构建日志 tag。
         */
        @JvmStatic
        fun buildTag(tag: String?): String? {
            // An empty prefix returns tag unchanged, even when tag is null. With prefix "P" and
            // tag "T" the result is "[P]-[T] ", because join adds a trailing space.
            return if (TextUtils.isEmpty(this.tagPrefix)) tag else join("[" + this.tagPrefix + "]-[" + tag + "]")
        }

        @JvmStatic
        fun verbose(tag: String?, vararg strings: Any?) {
            if (!enabled || level > Log.VERBOSE) {
                return
            }
            Log.v(buildTag(tag), join(*strings))
        }

        @JvmStatic
        fun debug(msg: String?) {
            // Unlike debugWithThrowable, this drops a null msg; both always log under the fixed
            // tag "CSJ_VIDEO_MEDIA".
            if (!enabled || msg == null || level > Log.DEBUG) {
                return
            }
            Log.d(buildTag("CSJ_VIDEO_MEDIA"), msg)
        }

        @JvmStatic
        fun debugWithThrowable(msg: String?, e: Throwable?) {
            if (!enabled || level > Log.DEBUG) {
                return
            }
            Log.d(buildTag("CSJ_VIDEO_MEDIA"), msg, e)
        }

        @JvmStatic
        fun info(tag: String?, msg: String?) {
            if (!enabled || msg == null || level > Log.INFO) {
                return
            }
            Log.i(buildTag(tag), msg)
        }

        @JvmStatic
        fun error(tag: String?, msg: String?) {
            if (!enabled || msg == null || level > Log.ERROR) {
                return
            }
            Log.e(buildTag(tag), msg)
        }

        @JvmStatic
        fun errorWithThrowable(tag: String?, msg: String?, e: Throwable?) {
            // There is no msg null check here, so msg is passed to Log.e even when null.
            if (!enabled || level > Log.ERROR) {
                return
            }
            Log.e(buildTag(tag), msg, e)
        }
    }
}
