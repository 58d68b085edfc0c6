/*
 * Packs the arguments of one of four composables into shared untyped slots, so that one
 * Function2<Composer, Int, Unit> can call that composable again. Each constructor fixes kind and
 * fills the slots first to fourth, count, enabled, callback and changed. invoke reads kind, casts
 * the slots back to the types that constructor stored, and calls the matching composable. A slot
 * means something different for each kind, so a constructor and its invoke branch must be changed
 * together.
 */
package app.measure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.aftersale.ui.FeedbackScreens
import app.order.ui.ScreenEntryCard
import app.order.ui.DraftPieceForm
import app.surveyor.ui.ComposeBlockLambda
import app.ui.community.ButtonComposable
import app.ui.community.PhotoCallbacks
import app.ui.content.ContentLambda
import app.ui.content.ContentModifier
import app.ui.state.ButtonState
import com.brisatra.app.data.remote.api.FeedbackItemDto
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ScreenLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Set only by the constructors, to 0 for the action bar, 1 for the entry card, 2 for the
     * feedback card and 3 for the action button. The else branch in invoke serves kind 3.
     */
    var kind: Int
    /**
     * Holds a plain Int argument for kinds 0 to 2. For kind 3 it holds the composer flags.
     */
    var count: Int = 0
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var enabled: Boolean = false
    var callback: Any? = null
    /**
     * For kinds 0 to 2 these flags are fed to updateChangedFlags. For kind 3 they are passed
     * through untouched as the last argument.
     */
    var changed: Int = 0

    override fun invoke(composer: Composer, changed: Int) {
        val c = composer
        when (kind) {
            0 -> {
                val changedFlags = updateChangedFlags(this.changed or 1)
                // The casts throw ClassCastException if the slots do not hold what the kind 0
                // constructor stored. Only that constructor sets kind 0.
                ActionBar(
                    first as String, count as Int, enabled, second as String, callback as ActionHandler,
                    third as ActionHandler, fourth as Function0<Unit>, c, changedFlags
                )
            }

            1 -> {
                val changedFlags = updateChangedFlags(this.changed or 1)
                // The card's leading Int comes from count. The second constructor stores its
                // parameter named kind there, not in this.kind.
                ScreenEntryCard(
                    count as Int, first as DraftPieceForm, second as List<ScreenOptionDto>, third as List<LongValue?>,
                    enabled, fourth as Double?, callback as Function0<Unit>, c, changedFlags
                )
            }
            2 -> {
                val changedFlags = updateChangedFlags(this.changed or 1)
                // The slot order differs from kind 0. Here callback is the Function3 and fourth is
                // the Function1 change handler.
                FeedbackScreens.FeedbackItemCard(
                    first as FeedbackItemDto, enabled, count as Int, second as ComposeBlockLambda,
                    callback as Function3<Any?, Any?, Any?, Unit>, third as ContentLambda,
                    fourth as Function1<Any?, Unit>, c, changedFlags
                )
            }

            else -> {
                // Here count carries the composer flags and changed the default-argument mask
                val changedFlags = updateChangedFlags(count or 1)
                ButtonComposable.ActionButton(
                    callback as Function0<Unit>, first as ContentModifier, enabled,
                    second as PhotoCallbacks, third as ButtonState, fourth as Function2<Composer, Int, Unit>, c,
                    changedFlags, this.changed
                )
            }
        }
    }

    /**
     * Builds kind 0: label goes to first, text to second, firstAction to callback, secondAction to
     * third and onClick to fourth.
     */
    constructor(
        label: String, count: Int, enabled: Boolean, text: String, firstAction: ActionHandler,
        secondAction: ActionHandler, onClick: Function0<Unit>, changed: Int
    ) : super(2) {
        this.kind = 0
        this.first = label
        this.count = count
        this.enabled = enabled
        this.second = text
        this.callback = firstAction
        this.third = secondAction
        this.fourth = onClick
        this.changed = changed
    }

    /**
     * Builds kind 1. The parameter named kind lands in count, and this.kind is always 1.
     */
    constructor(
        kind: Int,
        draft: DraftPieceForm,
        list: List<ScreenOptionDto>,
        otherList: List<LongValue?>,
        enabled: Boolean,
        price: Double?,
        onClick: Function0<Unit>,
        changed: Int
    ) : super(2) {
        this.kind = 1
        this.count = kind
        this.first = draft
        this.second = list
        this.third = otherList
        this.enabled = enabled
        this.fourth = price
        this.callback = onClick
        this.changed = changed
    }

    /**
     * Builds kind 3. changed goes to count and defaultFlags to changed, the swap that the else
     * branch of invoke undoes.
     */
    constructor(
        onClick: Function0<Unit>, content: ContentModifier, enabled: Boolean, photo: PhotoCallbacks, color: ButtonState,
        body: Function2<Composer, Int, Unit>, changed: Int, defaultFlags: Int
    ) : super(2) {
        this.kind = 3
        this.callback = onClick
        this.first = content
        this.enabled = enabled
        this.second = photo
        this.third = color
        this.fourth = body
        this.count = changed
        this.changed = defaultFlags
    }

    /**
     * Builds kind 2. block goes to second, content to third and onChange to fourth, matching the
     * casts in branch 2.
     */
    constructor(
        item: FeedbackItemDto,
        enabled: Boolean,
        count: Int,
        block: ComposeBlockLambda,
        callback: Function3<Any?, Any?, Any?, Unit>,
        content: ContentLambda,
        onChange: Function1<Any?, Unit>,
        changed: Int
    ) : super(2) {
        this.kind = 2
        this.first = item
        this.enabled = enabled
        this.count = count
        this.second = block
        this.callback = callback
        this.third = content
        this.fourth = onChange
        this.changed = changed
    }
}
