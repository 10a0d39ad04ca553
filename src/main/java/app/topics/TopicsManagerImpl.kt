/*
 * Topics manager subclass that overrides both the request and the response processing of
 * AbstractTopicsManager. getTopics is inherited unchanged, so it still calls processRequest first.
 */
package app.topics

import android.adservices.topics.GetTopicsResponse as PlatformTopicsResponse
import android.adservices.topics.TopicsManager as PlatformTopicsManager

class TopicsManagerImpl(mTopicsManager: PlatformTopicsManager) :
    AbstractTopicsManager(mTopicsManager) {
    override fun processRequest(request: GetTopicsRequest) {
        throw RuntimeException("Stub!")
    }

    override fun processResponse(response: PlatformTopicsResponse): GetTopicsResponse {
        val topics: MutableList<Topic> = ArrayList<Topic>()
        throw RuntimeException("Stub!")
    }
}
