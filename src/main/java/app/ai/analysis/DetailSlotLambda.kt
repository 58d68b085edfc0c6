/*
 * Holds the arguments of one of three composable calls so that call can be replayed with a fresh
 * composer. The kind field picks the call: 0 replays ReportDetailsUi.ReportCard, 1 replays
 * SectionBlockComposable.SectionBlock, and any other value replays ButtonComposable.Button. The
 * five Any? slots and block carry the arguments in the chosen call's order. invoke casts them
 * back, so the slot types must match the kind set at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ai.analysis

import app.followup.ui.RestartableLambda
import app.lambda.ComposerHelpers
import app.lambda.UiComposer
import app.ui.callanalysis.ReportDetailsUi
import app.ui.community.ButtonColorSet
import app.ui.community.ButtonComposable
import app.ui.community.ButtonElevationSet
import app.ui.community.ComposeStateHolder
import app.ui.community.SectionBlockComposable
import app.ui.content.ModifierChain
import app.ui.foundation.StrokeSpec
import app.ui.graphics.OutlineShape
import app.ui.layout.ColumnScope2
import kotlin.jvm.internal.Lambda

// Restart lambda for three composables; kind selects which one is re-invoked.
class DetailSlotLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val block: Function3<*, *, *, *>,
    val changed: Int,
    val changedRaw: Int
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {

    /**
     * Takes kind as its last argument and accepts any value for it. The caller must fill the slots
     * with the types that kind's branch casts to; for example, kind 0 needs three Strings and two
     * () -> Unit.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        block: RestartableLambda,
        changed: Int,
        changedRaw: Int,
        kind: Int
    ) : this(kind, first, second, third, fourth, fifth, block, changed, changedRaw)

    /**
     * Fixes kind to 1. Here block comes before fourth and fifth, unlike the primary constructor's
     * order. The typed parameters match the casts in the kind 1 branch.
     */
    constructor(
        first: Function2<*, *, *>,
        second: ModifierChain,
        third: Function2<*, *, *>,
        block: Function3<*, *, *, *>,
        fourth: ColumnScope2,
        fifth: ComposeStateHolder,
        changed: Int,
        changedRaw: Int
    ) : this(1, first, second, third, fourth, fifth, block, changed, changedRaw)

    override fun invoke(composer: UiComposer, p2: Int) {
        // The Int parameter is ignored. changed or 1 sets the lowest bit before the update; for
        // example, changed 6 becomes 7. changedRaw is passed on unchanged in every branch.
        val updated = ComposerHelpers.updateChangedFlags(changed or 1)
        when (kind) {
            0 -> {
                ReportDetailsUi.ReportCard(
                    first as String,
                    second as String,
                    third as String,
                    fourth as () -> Unit,
                    fifth as () -> Unit,
                    block as RestartableLambda,
                    composer,
                    updated,
                    changedRaw
                )
            }
            1 -> {
                val column = fourth as ColumnScope2
                val kindSecond = changedRaw
                // block is passed as the stored Function3 without a cast.
                SectionBlockComposable.SectionBlock(
                    first as Function2<*, *, *>,
                    second as ModifierChain,
                    third as Function2<*, *, *>,
                    block,
                    column,
                    fifth as ComposeStateHolder,
                    composer,
                    updated,
                    kindSecond
                )
            }
            else -> {
                val kindChangedRaw = changedRaw
                // Reached for every kind other than 0 and 1, so a value such as 2 or -1 ends here.
                // A slot of the wrong type throws ClassCastException at its cast.
                ButtonComposable.Button(
                    first as ModifierChain,
                    second as OutlineShape,
                    third as ButtonColorSet,
                    fourth as ButtonElevationSet,
                    fifth as StrokeSpec,
                    block as RestartableLambda,
                    composer,
                    updated,
                    kindChangedRaw
                )
            }
        }
    }
}
