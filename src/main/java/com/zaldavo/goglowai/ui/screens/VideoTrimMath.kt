/*
 * Millisecond arithmetic for a trim timeline. A selection stays inside the clip, lasts at least 3
 * seconds (or the whole clip if it is shorter) and lasts at most 10 seconds. Positions convert
 * between milliseconds and pixels. The drag helpers pin the opposite handle and defer to
 * clampStart or clampEnd, and shiftRange moves a selection without changing its length. Negative
 * durations count as zero throughout.
 */
package com.zaldavo.goglowai.ui.screens

object VideoTrimMath {
  fun initialRange(durationMs: Long): TrimRange {
    val safeDuration = durationMs.coerceAtLeast(0L)
    val selectable = maxSelectableDuration(safeDuration)
    return TrimRange(startMs = 0L, endMs = selectable)
  }

  fun clampStart(rawStartMs: Long, endMs: Long, durationMs: Long): Long {
    val safeDuration = durationMs.coerceAtLeast(0L)
    val safeEnd = endMs.coerceIn(0L, safeDuration)
    val minDuration = minOf(3000L, safeDuration)
    val maxDuration = maxSelectableDuration(safeDuration)
    // Example: with duration 30000 and end 20000, the start bounds are 10000..17000, so a raw
    // start of 5000 becomes 10000.
    val minStartByDuration = (safeEnd - maxDuration).coerceAtLeast(0L)
    val maxStartByMin = safeEnd - minDuration
    return rawStartMs.coerceIn(minStartByDuration, maxStartByMin.coerceAtLeast(0L))
  }

  fun clampEnd(rawEndMs: Long, startMs: Long, durationMs: Long): Long {
    val safeDuration = durationMs.coerceAtLeast(0L)
    val safeStart = startMs.coerceIn(0L, safeDuration)
    val minDuration = minOf(3000L, safeDuration)
    val maxDuration = maxSelectableDuration(safeDuration)
    val minEndByMin = safeStart + minDuration
    val maxEndByMax = safeStart + maxDuration
    // Example: with duration 30000 and start 25000, the end is capped at 30000 instead of 35000.
    val maxEndByDuration = maxEndByMax.coerceAtMost(safeDuration)
    return rawEndMs.coerceIn(minEndByMin, maxEndByDuration)
  }

  fun msToPx(valueMs: Long, durationMs: Long, timelineWidthPx: Float): Float {
    if (durationMs <= 0L || timelineWidthPx <= 0f) return 0f
    // The mapping is linear and unclamped. For example, 5000 ms of a 20000 ms clip on a 400 px
    // timeline is 100 px.
    return (valueMs.toFloat() / durationMs.toFloat()) * timelineWidthPx
  }

  fun pxToMs(valuePx: Float, durationMs: Long, timelineWidthPx: Float): Long {
    if (durationMs <= 0L || timelineWidthPx <= 0f) return 0L
    val ratio = valuePx / timelineWidthPx
    // The result is clamped to 0..durationMs, so a drag past either edge lands on the clip's ends.
    return (ratio * durationMs.toFloat()).toLong().coerceIn(0L, durationMs)
  }

  fun pxDeltaToMs(deltaPx: Float, durationMs: Long, timelineWidthPx: Float): Long {
    if (durationMs <= 0L || timelineWidthPx <= 0f) return 0L
    // Unlike pxToMs, this is not clamped and keeps its sign, so leftward drags yield negative
    // deltas.
    return ((deltaPx / timelineWidthPx) * durationMs.toFloat()).toLong()
  }

  fun shiftRange(startMs: Long, endMs: Long, deltaMs: Long, durationMs: Long): TrimRange {
    val safeDuration = durationMs.coerceAtLeast(0L)
    val baseStart = startMs.coerceIn(0L, safeDuration)
    val baseEnd = endMs.coerceIn(baseStart, safeDuration)
    val span = baseEnd - baseStart
    // The upper bound of duration minus span keeps the end inside the clip. For example, range
    // 2000..7000 in a 10000 ms clip shifted by 8000 starts at 5000 and ends at 10000.
    val shiftedStart = (baseStart + deltaMs).coerceIn(0L, safeDuration - span)
    val shiftedEnd = shiftedStart + span
    return TrimRange(startMs = shiftedStart, endMs = shiftedEnd.coerceAtMost(safeDuration))
  }

  fun clampPlayhead(rawPlayheadMs: Long, startMs: Long, endMs: Long, durationMs: Long): Long {
    val safeDuration = durationMs.coerceAtLeast(0L)
    val safeStart = startMs.coerceIn(0L, safeDuration)
    val safeEnd = endMs.coerceIn(safeStart, safeDuration)
    return rawPlayheadMs.coerceIn(safeStart, safeEnd)
  }

  fun clampStartDrag(rawStartMs: Long, endMs: Long, durationMs: Long): TrimRange {
    val safeDuration = durationMs.coerceAtLeast(0L)
    val safeEnd = endMs.coerceIn(0L, safeDuration)
    val startMs = clampStart(rawStartMs, safeEnd, safeDuration)
    return TrimRange(startMs = startMs, endMs = safeEnd)
  }

  fun clampEndDrag(rawEndMs: Long, startMs: Long, durationMs: Long): TrimRange {
    val safeDuration = durationMs.coerceAtLeast(0L)
    val safeStart = startMs.coerceIn(0L, safeDuration)
    val endMs = clampEnd(rawEndMs, safeStart, safeDuration)
    return TrimRange(startMs = safeStart, endMs = endMs)
  }

  fun maxSelectableDuration(durationMs: Long): Long {
    val safeDuration = durationMs.coerceAtLeast(0L)
    return minOf(safeDuration, 10000L)
  }
}
