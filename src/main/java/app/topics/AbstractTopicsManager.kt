package app.topics

import b.a_2
import b.c_2

open class AbstractTopicsManager constructor(mTopicsManager: c_2) : TopicsManager() {
    /**
     * processRequest runs first, so any exception it throws leaves getTopics unchanged.
     */
    open suspend fun getTopics(request: GetTopicsRequest): GetTopicsResponse {
        processRequest(request)
        throw NullPointerException()
    }

    open fun processRequest(request: GetTopicsRequest) {
        throw RuntimeException("Stub!")
    }

    open fun processResponse(response: a_2): GetTopicsResponse {
        val topics: MutableList<Topic> = ArrayList<Topic>()
        throw RuntimeException("Stub!")
    }
}
