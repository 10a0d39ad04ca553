/*
 * AbstractTopicsManager subclass with no overrides, so it uses the base request and response
 * handling.
 */
package app.topics

import android.adservices.topics.TopicsManager as PlatformTopicsManager

class TopicsManagerFallback constructor(mTopicsManager: PlatformTopicsManager) :
    AbstractTopicsManager(mTopicsManager)
