/*
 * Stores the arguments for one of two composables and calls it when invoked as a (Composer, Int)
 * function. The public constructor chosen fixes variant: a content lambda selects TintedContainer,
 * a String selects ColoredLabel, and payload carries whichever was given. The changed argument of
 * invoke is ignored, and the stored flags are passed instead.
 */
package app.finance

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.community.ColoredLabel
import app.ui.helpers.TintedContainer

// 重组时以原参数重新调用对应的可组合函数
class SwitchedComposableLambda private constructor(
    private val variant: Int,
    private val modifier: Modifier,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val payload: Any,
    private val flags: Int
) : Function2<Composer, Int, Unit> {

    constructor(
        modifier: Modifier,
        primaryColor: Long,
        secondaryColor: Long,
        content: Function3<Any?, Composer, Int, Unit>,
        flags: Int
    ) : this(1, modifier, primaryColor, secondaryColor, content, flags)

    /**
     * Takes modifier after the two colors, unlike the content constructor, but both store it in
     * the same field.
     */
    constructor(
        text: String,
        primaryColor: Long,
        secondaryColor: Long,
        modifier: Modifier,
        flags: Int
    ) : this(0, modifier, primaryColor, secondaryColor, text, flags)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // flags or 1 sets the lowest bit before updateChangedFlags, so stored flags 6 are
                // passed on as 7.
                ColoredLabel(payload as String, primaryColor, secondaryColor, modifier, composer, updateChangedFlags(flags or 1))
            }

            else -> {
                TintedContainer(
                    modifier,
                    primaryColor,
                    secondaryColor,
                    payload as Function3<Any?, Composer, Int, Unit>,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
        }
    }
}
