/*
 * Lets a LocaleWrapper serve as a hash key or set element; two keys match when their locales give
 * the same language tag, and the hash uses that tag too.
 */
package locale

/** 以语言标签判等的 LocaleWrapper 键 */
class LocaleKey(val wrapper: LocaleWrapper) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleKey) return false
        if (this === other) return true
        return wrapper.locale.toLanguageTag() == other.wrapper.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return wrapper.locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return wrapper.locale.toLanguageTag()
    }
}
