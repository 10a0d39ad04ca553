package app.topics

import b.c_2

/**
 * Adds no overrides, so every call uses AbstractTopicsManager behaviour.
 */
class TopicsManagerFallback constructor(mTopicsManager: c_2) :
    AbstractTopicsManager(mTopicsManager)
