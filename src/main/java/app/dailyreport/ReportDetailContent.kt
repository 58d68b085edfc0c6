/*
 * Packs the arguments for one of two composable calls so they can be replayed later as a
 * (composer, Int) function. Kind 0 shows a report-detail caption from a DailyReportDetailDto, and
 * kind 1 shows a chip with a label and a click callback. Each constructor fills only its own
 * kind's fields and sets the rest to null, so invoke reads only the fields that match kind.
 */
package app.dailyreport

import app.lambda.ComposeRuntime
import app.lambda.UiComposer
import app.modifier.UiModifier
import app.ui.callanalysis.ReportDetailsUi
import app.ui.helpers.Composables
import com.brisatra.app.data.remote.api.DailyReportDetailDto
import kotlin.jvm.internal.Lambda

class ReportDetailContent : Lambda<Unit>, Function2<UiComposer, Int, Unit> {
    val kind: Int
    val dto: DailyReportDetailDto?
    val label: String?
    val modifier: UiModifier?
    val enabled: Boolean
    val flags: Int
    val content: ClickHandler?
    val onClick: Function<*>
    val changedFlags: Int

    constructor(
        dto: DailyReportDetailDto,
        flags: Int,
        enabled: Boolean,
        onClick: ClickHandler,
        content: ClickHandler,
        changedFlags: Int,
    ) : super(2) {
        kind = 0
        this.dto = dto
        this.flags = flags
        this.enabled = enabled
        this.onClick = onClick
        this.content = content
        this.changedFlags = changedFlags
        label = null
        modifier = null
    }

    /**
     * Here changedFlags comes before flags, the reverse of the first constructor's parameter
     * order.
     */
    constructor(
        label: String,
        onClick: () -> Unit,
        enabled: Boolean,
        modifier: UiModifier,
        changedFlags: Int,
        flags: Int,
    ) : super(2) {
        kind = 1
        this.label = label
        this.onClick = onClick
        this.enabled = enabled
        this.modifier = modifier
        this.flags = flags
        this.changedFlags = changedFlags
        dto = null
        content = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: UiComposer, p2: Int) {
        // The incoming p2 is ignored; the stored changedFlags has bit 1 forced on before
        // conversion, so for example 0 becomes 1 and 4 becomes 5.
        val c = ComposeRuntime.updateChangedFlags(changedFlags or 1)
        when (kind) {
            0 -> ReportDetailsUi.showCaption(dto!!, flags, enabled, onClick as ClickHandler, content!!, p1, c)
            else -> Composables.showChip(label!!, onClick as () -> Unit, enabled, modifier!!, p1, c, flags)
        }
    }
}
