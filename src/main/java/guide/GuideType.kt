package guide

/**
 * The onboarding guide types that remote config's guide_type.type selects for a first launch:
 * "none" skips the guide and opens the paywall, "function" is the plain feature guide and
 * "function2information" the feature guide followed by the user-info pages.
 */
object GuideType {
    const val NONE = "none"
    const val FUNCTION = "function"
    const val FUNCTION_TO_INFORMATION = "function2information"

    /** Where a first launch goes for a guide type. */
    enum class Destination { PAYWALL, ONBOARDING }

    /**
     * Trims and lowercases [raw]; a known type is returned as is, anything else (including null or
     * blank) becomes [FUNCTION], so " None " gives "none" and "video" gives "function".
     */
    fun normalize(raw: String?): String = when (val value = raw?.trim()?.lowercase()) {
        NONE, FUNCTION, FUNCTION_TO_INFORMATION -> value
        else -> FUNCTION
    }
}
