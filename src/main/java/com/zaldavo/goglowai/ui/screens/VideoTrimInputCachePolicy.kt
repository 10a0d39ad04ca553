/*
 * Builds local .mp4 paths for remote videos inside a cache subdirectory and deletes files there
 * older than an expiry window, which defaults to one day. createInputFile creates the directory
 * through ensureInputDir, while cleanupExpiredFiles returns 0 if the directory is absent.
 */
package com.zaldavo.goglowai.ui.screens

import java.io.File

class VideoTrimInputCachePolicy(
  private val inputDirName: String = "video_trim_inputs",
  private val expireMs: Long = 24L * 60L * 60L * 1000L
) {
  fun ensureInputDir(cacheRootDir: File): File {
    val trimDir = File(cacheRootDir, inputDirName)
    if (!trimDir.exists()) {
      trimDir.mkdirs()
    }
    return trimDir
  }

  fun createInputFile(cacheRootDir: File, remoteVideoUrl: String): File {
    val trimDir = ensureInputDir(cacheRootDir)
    // The URL's hex hash plus the current millisecond stamp gives each call its own file name.
    val hash = Integer.toHexString(remoteVideoUrl.hashCode())
    val stamp = System.currentTimeMillis()
    return File(trimDir, "trim_input_${hash}_$stamp.mp4")
  }

  fun cleanupExpiredFiles(cacheRootDir: File, nowMs: Long = System.currentTimeMillis()): Int {
    val trimDir = File(cacheRootDir, inputDirName)
    if (!trimDir.exists()) return 0
    var deleted = 0
    trimDir.listFiles().orEmpty().forEach { file ->
      if (!file.isFile) return@forEach
      val age = nowMs - file.lastModified()
      // A file is removed only if its age is strictly greater than expireMs, and only deletes that
      // succeed are counted.
      if (age > expireMs && file.delete()) {
        deleted++
      }
    }
    return deleted
  }
}
