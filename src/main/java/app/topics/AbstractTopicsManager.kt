/*
 * Base topics manager. getTopics hands the request to processRequest before anything else.
 * processRequest and processResponse are open, so subclasses can replace them: TopicsManagerImpl
 * overrides both, while TopicsManagerFallback keeps these base versions.
 */
package app.topics

import android.adservices.topics.GetTopicsResponse as PlatformTopicsResponse
import android.adservices.topics.TopicsManager as PlatformTopicsManager

open class AbstractTopicsManager constructor(mTopicsManager: PlatformTopicsManager) : TopicsManager() {
    open suspend fun getTopics(request: GetTopicsRequest): GetTopicsResponse {
        processRequest(request)
        throw NullPointerException()
    }

    open fun processRequest(request: GetTopicsRequest) {
        throw RuntimeException("Stub!")
    }

    open fun processResponse(response: PlatformTopicsResponse): GetTopicsResponse {
        val topics: MutableList<Topic> = ArrayList<Topic>()
        throw RuntimeException("Stub!")
    }
}
