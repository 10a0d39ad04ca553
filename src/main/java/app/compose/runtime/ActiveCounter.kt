/*
 * Adjusts the owner's activeCount: start adds one, stop subtracts one.
 */
package app.compose.runtime

class ActiveCounter(val owner: ComposerImpl) : StartStopObserver {
    override fun stop() { owner.activeCount-- }
    override fun start() { owner.activeCount++ }
}
