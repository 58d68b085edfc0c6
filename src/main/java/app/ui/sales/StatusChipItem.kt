// LazyItemContent's kind 0 (the customer list's status chip: a 36 dp surface, the accent colour while its status is the
// list's, its label ListItemContent kind 0, SelectableLabel; a tap, SegmentSelectAction kind 1, filters by it), moved here
// unchanged so that it builds while the merge's other kinds wait for theirs (the kind calls it). The handler it casts to
// ActionHandler is the list's view model: the file's import names it so.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.sales

import androidx.compose.foundation.lazy.LazyItemScope
import app.lambda.Composer
import app.lambda.State
import app.ui.community.SurfaceComposable
import app.ui.content.ModifierCompanion
import app.ui.helpers.SegmentSelectAction
import app.ui.lambdas.ComposeLambdaFactory
import app.ui.shapes.CornerShapes
import app.ui.theme.AppColors
import app.ui.sales.CustomerListViewModel as ActionHandler
import kotlin.jvm.internal.Lambda

/** LazyItemContent's kind 0: the chip of status [index] of [source]; [owner] holds the list's status, [handler] the view model. */
class StatusChipItem(val source: Any?, val owner: Any?, val handler: Any?) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val modifierRoot = ModifierCompanion.instance
                val items = p1 as LazyItemScope?
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                // changed packs per-parameter bits. Bit 0 forces recomposition, bits 1–3 describe
                // the item scope and bits 4–6 describe the index.
                val changed = (p4 as Number).toInt()
                var dirty = changed
                // If the caller left the scope's bits at zero, the composer decides: 4 marks the
                // scope different, 2 marks it the same.
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.changed(items)) 4 else 2)
                }
                // The index works the same way: 32 means different, 16 means the same.
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Skip when neither the item scope nor the index changed since the last composition.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    // The mask 0x2db keeps bits 0, 1, 3, 4, 6, 7 and 9. 146 = 2 + 16 + 128
                    // requires both parameters marked same, bit 128 set and the force bit clear.
                    composer.skipToGroupEnd()
                } else {
                    // The source is an Array here. The lazy list's item count must not exceed its
                    // size, or indexing throws. Selection uses reference identity, so an equal but
                    // distinct option never shows as selected.
                    val titleKey = (this.source as Array<*>)[index] as SegmentOption?
                    val selected = ((this.owner as State<*>).value as SegmentOption?) === titleKey
                    val shape = CornerShapes.rounded(8f)
                    val color = if (selected) AppColors.accent else AppColors.chipBackground
                    // The label receives the selected flag, so its styling follows the surface
                    // colour chosen above.
                    SurfaceComposable.surface(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.foundation.layout.c_2.g(modifierRoot, 36f),
                            false, SegmentSelectAction(this.handler as ActionHandler?, 1, titleKey), 7
                        ),
                        shape, color, 0L, 0.0f, 0.0f, null,
                        ComposeLambdaFactory.composableLambda(composer, 1306838493, SelectableLabel(0, titleKey, selected)),
                        composer, 12582912, 120
                    )
                }
        return Unit
    }
}
