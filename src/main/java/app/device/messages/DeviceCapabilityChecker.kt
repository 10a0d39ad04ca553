/*
 * Rates the device once into one of four tiers and samples the app's heap on every call, then
 * turns both into a cap on how many video players may exist at once. The tier comes from the
 * system low-RAM flag, from a declared media performance class, or else from a score built from
 * total RAM, CPU cores and SDK level. It is computed lazily on the first read of deviceTier.
 * recommendedMaxPlayers combines the tier with memoryState, and canCreateMorePlayers compares a
 * caller's active count against that cap.
 */
package app.device.messages

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import logging.DebugFlags

/**
 * 设备性能检测：按设备等级与当前应用内存状态，给出页面视频播放器池的推荐最大播放器数量。
 */
class DeviceCapabilityChecker(context: Context) {

    enum class DeviceTier { HIGH, MID, MID_LOW, LOW }

    /** 应用内存状态；[insufficient] 为 true 时不适合再增加播放器。 */
    class MemoryState(
        @JvmField val insufficient: Boolean,
        @JvmField val usageRatio: Double,
        @JvmField val totalAvailableMb: Long,
    )

    /**
     * The safe cast leaves null if the service is not an ActivityManager. In that case detectTier
     * skips the low-RAM check and totalMemoryMb falls back to its default.
     */
    private val activityManager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    /** 设备等级只检测一次。 */
    val deviceTier: DeviceTier by lazy { detectTier() }

    /**
     * Reads total device RAM in MB using integer division. Any exception, including the
     * NullPointerException that !! throws when activityManager is null, yields
     * DEFAULT_TOTAL_MEMORY_MB (4096), which scores 30.
     */
    private fun totalMemoryMb(): Long = try {
        val info = ActivityManager.MemoryInfo()
        activityManager!!.getMemoryInfo(info)
        info.totalMem / MB
    } catch (e: Exception) {
        DebugFlags.w(TAG, TotalMemoryFallbackMessage(0))
        DEFAULT_TOTAL_MEMORY_MB
    }

    private fun detectTier(): DeviceTier {
        // 系统标记为低内存设备，或声明了媒体性能等级的设备，直接定级
        if (activityManager?.isLowRamDevice == true) {
            DebugFlags.d(TAG, LowEndDeviceModel(0))
            return DeviceTier.LOW
        }
        // Both checks are needed: MEDIA_PERFORMANCE_CLASS is read only on API 31 and above, and a
        // device that declares no class reports 0, which fails the comparison.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Build.VERSION.MEDIA_PERFORMANCE_CLASS >= Build.VERSION_CODES.S) {
            DebugFlags.d(TAG, HighEndDeviceModel(0))
            return DeviceTier.HIGH
        }
        val totalMb = totalMemoryMb()
        val cores = Runtime.getRuntime().availableProcessors()
        // The score adds three parts: 10–50 for RAM, 0–30 for cores and 0–20 for SDK, for a range
        // of 10–100. Example: 6200 MB, 8 cores and API 33 give 40+30+20 = 90, which is HIGH.
        // Example: 3500 MB, 4 cores and API 29 give 20+10+10 = 40, which is MID_LOW.
        var score = when {
            totalMb >= 8 * 1024 -> 50
            totalMb >= 6 * 1024 -> 40
            totalMb >= 4 * 1024 -> 30
            totalMb >= 3 * 1024 -> 20
            else -> 10
        }
        score += when {
            cores >= 8 -> 30
            cores >= 6 -> 20
            cores >= 4 -> 10
            else -> 0
        }
        score += when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> 20
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> 10
            else -> 0
        }
        return when {
            score >= 80 -> DeviceTier.HIGH.also { DebugFlags.d(TAG, HighTierDeviceLabel(score)) }
            score >= 60 -> DeviceTier.MID.also { DebugFlags.d(TAG, MidTierDeviceLabel(score)) }
            score >= 40 -> DeviceTier.MID_LOW.also { DebugFlags.d(TAG, MidLowTierDeviceLabel(score)) }
            else -> DeviceTier.LOW.also { DebugFlags.d(TAG, LowTierDeviceLabel(score)) }
        }
    }

    /** 当前应用堆内存：空闲 + 可扩展（最大堆减已分配）为总可用。 */
    fun memoryState(): MemoryState {
        val runtime = Runtime.getRuntime()
        // All figures are whole MB, from integer division of the Runtime values for the Java heap.
        val maxMb = runtime.maxMemory() / MB
        val allocatedMb = runtime.totalMemory() / MB
        val freeMb = runtime.freeMemory() / MB
        val expandableMb = maxMb - allocatedMb
        val totalAvailableMb = freeMb + expandableMb
        // The ratio is used heap (allocated minus free) over max heap. Example: max 512, allocated
        // 300 and free 50 give expandable 212, available 262 and a ratio of 250/512 ≈ 0.49, so
        // memory counts as sufficient. A max of 0 gives a ratio of 0.0 instead of a division.
        val usageRatio = if (maxMb > 0) (allocatedMb - freeMb).toDouble() / maxMb else 0.0
        // The branches are tried in order, so a shortage of available MB is reported before the
        // ratio is checked.
        val insufficient = when {
            totalAvailableMb < MIN_AVAILABLE_MB -> {
                DebugFlags.w(TAG, InsufficientMemoryWarning(freeMb, expandableMb, totalAvailableMb))
                true
            }
            usageRatio > MAX_USAGE_RATIO -> {
                DebugFlags.w(TAG, HighMemoryUsageWarning(usageRatio))
                true
            }
            else -> {
                DebugFlags.d(TAG, MemoryCheckPassedMessage(usageRatio, totalAvailableMb, freeMb, expandableMb))
                false
            }
        }
        return MemoryState(insufficient, usageRatio, totalAvailableMb)
    }

    /** 按设备等级给出上限；内存不足时减半（至少 1 个）。 */
    fun recommendedMaxPlayers(): Int {
        val tier = deviceTier
        val memory = memoryState()
        val base = when (tier) {
            DeviceTier.HIGH -> 6
            DeviceTier.MID -> 4
            DeviceTier.MID_LOW -> 3
            DeviceTier.LOW -> 2
        }
        // Integer halving gives HIGH 6 → 3, MID 4 → 2, MID_LOW 3 → 1 and LOW 2 → 1. coerceAtLeast
        // keeps the cap at 1 or more.
        val max = if (memory.insufficient) (base / 2).coerceAtLeast(1) else base
        DebugFlags.d(TAG, RecommendedPlayerLimitMessage(max, tier, memory))
        return max
    }

    /** 使用中的播放器数未达上限且内存充足时才可再创建。 */
    fun canCreateMorePlayers(activeCount: Int): Boolean {
        // recommendedMaxPlayers samples memory itself, and memoryState is sampled again below. So
        // when memory is short, the answer is false whatever activeCount is.
        if (activeCount >= recommendedMaxPlayers()) {
            DebugFlags.d(TAG, PlayerLimitReachedMessage(activeCount))
            return false
        }
        return !memoryState().insufficient
    }

    private companion object {
        const val TAG = "MiraLog"
        const val MB = 1024L * 1024L
        const val DEFAULT_TOTAL_MEMORY_MB = 4L * 1024L
        const val MIN_AVAILABLE_MB = 64L
        const val MAX_USAGE_RATIO = 0.85
    }
}
