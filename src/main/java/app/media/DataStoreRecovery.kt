/*
 * Scans the app's datastore directory for preferences files that are unreadable or whose first
 * byte is not 0x0A, deletes them, and reports each deleted file with its size and cause. Empty
 * files are left untouched. A warning is logged for each corrupt file only when the app is
 * debuggable, and that flag is cached in DebugFlags after the first check.
 */
package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import logging.DebugFlags
import java.io.File
import java.io.FileFilter

object DataStoreRecovery {

    data class DeletedFile(val name: String, val sizeBytes: Long, val cause: String)

    fun findDeletedFiles(context: Context): List<DeletedFile> {
        val storeDir = File(context.filesDir, "datastore")
        if (!storeDir.isDirectory) return emptyList()
        // Only the preferences protobuf files that DataStore writes are checked.
        return storeDir.listFiles(FileFilter { it.isFile && it.name.endsWith(".preferences_pb") })
            ?.mapNotNull { f -> corruptionCause(f)?.let { cause -> f to cause } }
            ?.mapNotNull { (file, cause) ->
                val size = file.length()
                // The size is read before deleting, because length() reports 0 once the file is
                // gone.
                val deleted = file.delete()
                val logLine = DataStoreCorruptionLogFunction(file, size, deleted, cause)
                // Cache whether the app is debuggable on first use
                val debuggable = DebugFlags.debuggable ?: run {
                    // If DebugFlags.context is null here, false is cached, and later calls reuse
                    // it without checking again.
                    val appContext = DebugFlags.context
                    (appContext != null &&
                        (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                        .also { DebugFlags.debuggable = it }
                }
                if (debuggable) Log.w("DataStoreRecovery", logLine().toString())
                // A corrupt file that could not be deleted is still logged but is left out of the
                // returned list.
                if (deleted) DeletedFile(name = file.name, sizeBytes = size, cause = cause) else null
            }
            .orEmpty()
    }

    private fun corruptionCause(file: File): String? {
        // An empty file returns null, so it is neither deleted nor reported.
        if (file.length() == 0L) return null
        return try {
            file.inputStream().use { stream ->
                val firstByte = stream.read()
                // A first byte of 0x0A is accepted; any other value marks the file as corrupt
                if (firstByte < 0 || firstByte.toByte() == 0x0A.toByte()) {
                    null
                } else {
                    "invalid_first_tag=0x${firstByte.toString(16).padStart(2, '0')}"
                }
            }
        } catch (e: Throwable) {
            "read_error=${e.javaClass.simpleName}:${e.message?.take(120).orEmpty()}"
        }
    }
}
