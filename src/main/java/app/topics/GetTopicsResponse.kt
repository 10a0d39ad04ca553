/*
 * Response value holding topics plus an encrypted list that starts empty. Both lists are compared
 * as sets.
 */
package app.topics

import java.util.Objects

class GetTopicsResponse(val topics: List<Topic>) {
    val encryptedTopics: List<Any> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTopicsResponse) return false
        // Validate size before uniqueness
        return (
                topics.size == other.topics.size && encryptedTopics.size == other.encryptedTopics.size &&
                        HashSet(topics) == HashSet(
                    other.topics
                ) && HashSet(
                    encryptedTopics
                ) == HashSet(
                    other.encryptedTopics
                )
                )
    }

    override fun hashCode(): Int {
        // Hashes the same sets that equals compares, so equal responses get equal hashes.
        return Objects.hash(HashSet(topics), HashSet(encryptedTopics))
    }

    override fun toString(): String {
        return (("GetTopicsResponse: Topics=" + topics).toString() + ", EncryptedTopics=" + encryptedTopics).toString()
    }
}
