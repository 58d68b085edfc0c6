/*
 * Keeps one cached state, loaded at startup when k_2.c() is true; later calls return it, retry
 * loading when it is missing, or fall back to AnnotatedSpans.defaultStyle.
 */
package app.text

import androidx.emoji2.text.k_2
import app.lambda.State
import app.util.ValueHolder

public object EmojiCompatHolder {
    private val cache: ValueHolder = ValueHolder(14).also { it.value = if (k_2.c()) it.loadState() else null }

    public fun getCachedEmoji(): State {
        val current = cache.value as State?
        if (current != null) return current
        if (k_2.c()) {
            cache.value = cache.loadState()
            return cache.value as State
        }
        return AnnotatedSpans.defaultStyle
    }
}
