/*
 * Topic's equals returns true for the same instance and false for a non-Topic value. Comparing two
 * distinct Topics, hashing or printing throws NullPointerException.
 */
package app.topics

class Topic {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Topic) {
            return false
        }
        throw NullPointerException()
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }
}
