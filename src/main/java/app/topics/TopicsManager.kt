/*
 * Abstract root type for the topics managers here, with an empty companion object.
 */
package app.topics

abstract class TopicsManager {
    companion object
}
