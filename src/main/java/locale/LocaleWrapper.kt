/*
 * Wraps a Locale and defines equality, hashing and text by its language tag, so wrappers of
 * equivalent locales compare and hash alike. The string constructor parses a tag and logs an error
 * when it resolves to undetermined.
 */
package locale

import android.util.Log
import java.util.Locale

// Locale 包装，equals 比较语言标签，无法解析的 language tag 打印错误日志。
class LocaleWrapper(val locale: Locale) {
    constructor(languageTags: String) : this(resolve(languageTags))

    override fun equals(other: Any?): Boolean {
        return when {
            other == null -> false
            other !is LocaleWrapper -> false
            // Two distinct Locale objects that both give the tag en-US count as equal.
            this === other -> true
            else -> locale.toLanguageTag() == other.locale.toLanguageTag()
        }
    }

    override fun hashCode(): Int = locale.toLanguageTag().hashCode()

    override fun toString(): String = locale.toLanguageTag()

    companion object {
        private fun resolve(languageTags: String): Locale {
            val locale = Locale.forLanguageTag(languageTags)
            // For malformed input such as en_US, forLanguageTag yields an empty locale whose tag
            // is und. It is still returned after logging; no exception is thrown.
            if (locale.toLanguageTag() == "und") {
                Log.e(
                    "Locale",
                    "The language tag $languageTags is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
                )
            }
            return locale
        }
    }
}
