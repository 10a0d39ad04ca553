package app.topics

import b.a_2
import b.c_2

/**
 * getTopics is inherited, so calling it on this class runs this processRequest.
 */
class TopicsManagerImpl(mTopicsManager: c_2) :
    AbstractTopicsManager(mTopicsManager) {
    override fun processRequest(request: GetTopicsRequest) {
        throw RuntimeException("Stub!")
    }

    override fun processResponse(response: a_2): GetTopicsResponse {
        val topics: MutableList<Topic> = ArrayList<Topic>()
        throw RuntimeException("Stub!")
    }
}
