/*
 * Trims a video to the range from startMs to endMs and writes it to outputFile with Media3
 * Transformer, exposed as a suspending call. export builds the clipped item and wires up an
 * ExportListener and a CancelHandler, which both read the polling job and the transformer through
 * lambdas. It then starts the transformer. A main-thread coroutine polls progress into onProgress
 * until the continuation is no longer active. Completion, an error, or a failure to start each
 * resume the continuation only while it is still active. Cancellation instead stops polling,
 * cancels the transformer and deletes the output file.
 */
package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.effect.Contrast
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult as TransformationResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import logging.DebugFlags
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

// Reads the cached debuggable flag, resolving it from the application info on first use.
private fun isDebuggable(): Boolean {
    // Only the first call derives the flag. If no context is set, false is cached, so later calls
    // keep returning false even after a context appears.
    DebugFlags.debuggable?.let { return it }
    val context = DebugFlags.context
    val debuggable = context != null &&
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    DebugFlags.debuggable = debuggable
    return debuggable
}

class RefreshSubscriptionAction(
    private val sourceUri: String?,
    private val startMs: Long,
    private val endMs: Long,
    private val appContext: Context,
    private val outputFile: File,
    private val onProgress: (Int) -> Unit
) {
    @OptIn(UnstableApi::class)
    suspend fun export(): VideoTrimmer.ExportResultData = suspendCancellableCoroutine { continuation ->
        val progressHolder = ProgressHolder()
        // These are declared before the listener and the cancel handler and passed to them as
        // lambdas. That way both see the values assigned later rather than the nulls held at
        // construction.
        var job: Job? = null
        var transformer: Transformer? = null

        val editedMediaItem = EditedMediaItem.Builder(
            MediaItem.Builder().apply {
                setUri(sourceUri?.toUri())
                setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(startMs)
                        .setEndPositionMs(endMs)
                        .build()
                )
            }.build()
        )
            .setEffects(Effects(emptyList(), listOf(Contrast(0.0f))))
            .build()

        val exportListener = ExportListener(
            job = { job },
            onProgress = onProgress,
            continuation = continuation,
            outputFile = outputFile
        )

        transformer = Transformer.Builder(appContext.applicationContext)
            .addListener(exportListener)
            .build()

        job = CoroutineScope(Dispatchers.Main.immediate).launch {
            // The loop ends once this job is cancelled or the continuation has been resumed or
            // cancelled.
            while (isActive && continuation.isActive) {
                val state = transformer!!.getProgress(progressHolder)
                when (state) {
                    Transformer.PROGRESS_STATE_AVAILABLE -> {
                        // The reported percentage is clamped, so 105 becomes 100 and -3 becomes 0.
                        val progressPercent =
                            progressHolder.progress.coerceIn(0, 100)
                        onProgress(progressPercent)
                    }
                    // These states report nothing and just wait for the next poll.
                    Transformer.PROGRESS_STATE_NOT_STARTED,
                    Transformer.PROGRESS_STATE_WAITING_FOR_AVAILABILITY,
                    Transformer.PROGRESS_STATE_UNAVAILABLE -> Unit
                }
                // This suspends rather than blocks the main thread, giving a poll about every 120
                // ms.
                delay(120)
            }
        }

        // The handler is registered after the transformer is assigned, so its transformer lambda
        // returns a non-null value.
        continuation.invokeOnCancellation(CancelHandler(
            job = { job },
            transformer = { transformer },
            outputFile = outputFile
        ))

        // A failure thrown synchronously by start stops the poller and resumes the continuation
        // with that exception. Failures that arrive later come through ExportListener.onError.
        runCatching {
            transformer!!.start(editedMediaItem, outputFile.absolutePath)
        }.onFailure {
            job?.cancel()
            Log.e("VideoTrimExporter", StartErrorMessage(), it)
            if (continuation.isActive) continuation.resumeWithException(it)
        }
    }

    /**
     * This runs when the export coroutine is cancelled. It reads the job and the transformer
     * through lambdas, so it gets their values at cancellation time.
     */
    class CancelHandler(
        private val job: () -> Job?,
        private val transformer: () -> Transformer?,
        private val outputFile: File
    ) : Function1<Throwable?, Unit> {
        @OptIn(UnstableApi::class)
        override fun invoke(cause: Throwable?) {
            // Polling stops first. An exception from cancelling the transformer is only logged,
            // and only in debuggable builds, so the output file is still deleted.
            job()?.cancel()
            try {
                transformer()!!.cancel()
            } catch (error: Exception) {
                if (isDebuggable()) {
                    Log.w("VideoTrimExporter", CancelMessage(), error)
                }
            }
            // This removes any partially written output, and the result of delete is ignored.
            outputFile.delete()
        }
    }

    object StartErrorMessage : Function0<String> {
        override fun invoke(): String {
            return "启动视频导出失败"
        }
    }

    /**
     * Bridges Transformer callbacks to the suspended export. Completion resumes with the output
     * file's Uri and absolute path, and an error resumes with the ExportException.
     */
    @OptIn(UnstableApi::class)
    class ExportListener(
        private val job: () -> Job?,
        private val onProgress: (Int) -> Unit,
        private val continuation: CancellableContinuation<VideoTrimmer.ExportResultData>,
        private val outputFile: File
    ) : Transformer.Listener {
        override fun onCompleted(
            composition: Composition,
            exportResult: TransformationResult
        ) {
            // The poller is stopped before the final 100 is reported, so no later poll overwrites
            // it.
            job()?.cancel()
            onProgress(100)
            if (isDebuggable()) {
                Log.i("VideoTrimExporter", SuccessMessage(outputFile, exportResult).invoke())
            }
            // The resume is skipped if the coroutine was already cancelled or resumed, which
            // prevents a second resume.
            if (continuation.isActive) {
                continuation.resume(VideoTrimmer.ExportResultData(outputFile.toUri(), outputFile.absolutePath))
            }
        }

        override fun onError(
            composition: Composition,
            exportResult: TransformationResult,
            exportException: ExportException
        ) {
            job()?.cancel()
            Log.e(
                "VideoTrimExporter",
                ErrorMessage(exportException).invoke(),
                exportException
            )
            // The same isActive guard applies here, so a cancelled export is not resumed with the
            // error.
            if (continuation.isActive) continuation.resumeWithException(exportException)
        }

        class SuccessMessage(
            private val file: File,
            private val exportResult: TransformationResult
        ) : Function0<String> {
            override fun invoke(): String {
                return "视频导出成功: path=${file.absolutePath}, durationMs=${exportResult.durationMs}"
            }
        }

        class ErrorMessage(
            private val exception: ExportException
        ) : Function0<String> {
            override fun invoke(): String {
                // The numeric error code is turned into its constant name for the log line.
                val errorName = ExportException.getErrorCodeName(exception.errorCode)
                return "视频导出失败: $errorName"
            }
        }
    }
}
