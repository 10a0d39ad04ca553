/*
 * Turns a video URI into a ResolvedVideoInput and reports each state change. It first emits
 * Preparing(null). URIs that are not HTTPS pass through unchanged with no temporary path. HTTPS
 * URIs go to the injected remote resolver, and its percent updates are forwarded as Preparing.
 * Ready is reported before returning, and Failed is reported before any error is rethrown.
 */
package com.zaldavo.goglowai.ui.screens

internal class SimpleVideoEditSourcePreparationCoordinator(
    private val remoteResolver: suspend (String, (Int) -> Unit) -> ResolvedVideoInput
) {
    suspend fun prepare(
        videoUri: String,
        onStateChanged: (VideoInputPreparationState) -> Unit
    ): ResolvedVideoInput {
        onStateChanged(VideoInputPreparationState.Preparing(null))
        if (!isRemoteHttpsVideoUri(videoUri)) {
            val resolvedVideoInput = ResolvedVideoInput(
                resolvedVideoUri = videoUri,
                temporaryInputPath = null
            )
            onStateChanged(VideoInputPreparationState.Ready(resolvedVideoInput.resolvedVideoUri))
            return resolvedVideoInput
        }
        // Catching Throwable means coroutine cancellation also reports Failed, and the rethrow
        // lets it keep propagating.
        try {
            val resolvedVideoInput = remoteResolver(videoUri) { progressPercent ->
                onStateChanged(VideoInputPreparationState.Preparing(progressPercent))
            }
            onStateChanged(VideoInputPreparationState.Ready(resolvedVideoInput.resolvedVideoUri))
            return resolvedVideoInput
        } catch (error: Throwable) {
            onStateChanged(VideoInputPreparationState.Failed(error))
            throw error
        }
    }
}
