/*
 * Immutable value object for a topics request, compared by SDK name and by the observation flag.
 */
package app.topics

class GetTopicsRequest(val adsSdkName: String, val shouldRecordObservation: Boolean) {

    class Builder

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTopicsRequest) return false
        return adsSdkName == other.adsSdkName &&
                shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        // Combines both fields, so equal requests hash alike. The same name with true and with
        // false flags hashes differently.
        return 31 * adsSdkName.hashCode() + shouldRecordObservation.hashCode()
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=" + adsSdkName + ", shouldRecordObservation=" +
                shouldRecordObservation
    }
}
