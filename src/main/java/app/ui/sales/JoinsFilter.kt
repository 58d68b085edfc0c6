// Joins for the filter sheet's chip row (FilterSectionItems.kt): the names its kinds read, and SelectCallback, in no
// file, written from its call (an option's tap hands the option on); SalesSingletons' chip label is CustomerScreenSlots' 全部.
package app.ui.sales

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.lambda.ComposerKt
import h0.t0
import kotlin.jvm.internal.Lambda

/** The selector the row's chips take their content type from (none: each returns null). */
internal val CustomerIdSelector.Companion.INSTANCE: CustomerIdSelector get() = CustomerIdSelector.noneSelectorOne

/** items(count, key, contentType, itemContent) in the row's form. */
internal fun LazyListScope.addItems(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: Any) =
    t0(count, key, contentType, itemContent)

/** The composer's empty slot, as the chips compare a remembered value with it. */
internal val ComposerKt.empty: Any get() = androidx.compose.runtime.Composer.Empty

/** A label with the text's own colour, as the chips build it (text first). */
internal fun LabelText(text: String?, kind: Int) = LabelText(kind, androidx.compose.ui.graphics.Color.Unspecified.value.toLong(), text)

/** Kind 0: hands [value] to [callback]. */
class SelectCallback(private val callback: Function1<String?, Unit>, private val value: String?, private val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = callback(value)
}

object SalesSingletons {
    /** The chip that stands for no option chosen: the holder's composableLambda25 (ComposableSingletons.java, out), CustomerScreenSlots' slot 6, 全部. */
    val chipLabel: @Composable () -> Unit = { CustomerScreenSlots.allFilterContent() }
}

/** The status chips' statuses under the name the row (DispatchLambda kind 4, StatusChipRow.kt) reads them by, as its selector takes them. */
object SalesTab {
    fun values(): Array<Any?> = arrayOf(*ActionHandler.entries.toTypedArray())
}

/** The status chip's option (LazyItemContent kind 0, StatusChipItem.kt): a status of the list. */
typealias SegmentOption = ActionHandler

/** The status chip's label: ListItemContent (out) for its kind 0, statusChipLabel, as a composable lambda. */
@Suppress("UNUSED_PARAMETER")
internal fun SelectableLabel(kind: Int, payload: Any?, selected: Boolean): @Composable () -> Unit = { statusChipLabel(payload, selected) }
