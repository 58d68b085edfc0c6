/*
 * Sends one composer call to one of many single-text composables, picked by kind. The text and a
 * value derived from number are passed along. The two-argument constructor fixes kind at 12, the
 * only branch that draws text itself and reads changed. The other constructor lets the caller
 * choose any kind. invoke takes exactly one branch and then returns Unit.
 */
package app.ui.sales

import A0.q_2
import A0.s_2
import app.aftersale.ui.AfterSaleScreens
import app.ai.analysis.LabelRow
import app.ai.analysis.StatusBadge
import app.camera.PickerScreens
import app.camera.showFileLabel
import app.customer.form.CustomerComponents
import app.customer.form.VisitFormScreens
import app.feedback.sync.SheetUiHelpers
import app.measure.MeasureComposables
import app.measure.SectionTitle
import app.order.tracking.StatusTag
import app.order.ui.showCancelReason
import app.order.ui.showSectionTitle
import app.ui.helpers.showDueDateBadge
import app.ui.helpers.showGradeAmountBadge
import app.ui.helpers.showGradeAmountBadgeSmall
import app.ui.widgets.ComposeSpacer
import kotlin.jvm.internal.Lambda
import app.ui.community.g5_2

// Shared lambda for several text composables; kind selects which one is called.
class TextLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Kinds 0 to 25 each name a target, and any other value goes to VisitFormScreens.SectionTitle.
     */
    @JvmField val kind: Int
    /**
     * In kind 12, number becomes part of the shown label. In every other kind it only feeds the
     * value passed through s_2.b0.
     */
    @JvmField val number: Int
    @JvmField val text: String

    /**
     * kind is set to 12 here, so an instance from this constructor always draws the
     * text-and-number label.
     */
    constructor(number: Int, text: String) : super(2) {
        kind = 12
        this.number = number
        this.text = text
    }

    /**
     * text comes before number here, the reverse of the other constructor, and kind is the
     * caller's choice.
     */
    constructor(text: String, number: Int, kind: Int) : super(2) {
        this.kind = kind
        this.text = text
        this.number = number
    }

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        when (kind) {
            // number or 1 forces the lowest bit on: 0 becomes 1, 4 becomes 5, and 3 stays 3. The
            // result goes through s_2.b0, and changed is not read in this branch or any other
            // except 12.
            0 -> showGradeAmountBadge(text, composerArg as q_2, s_2.b0(number or 1))
            1 -> SectionTitle(text, composerArg as q_2, s_2.b0(number or 1))
            2 -> MeasureComposables.SectionCard(text, composerArg as q_2, s_2.b0(number or 1))
            3 -> MeasureComposables.HintCard(text, composerArg as q_2, s_2.b0(number or 1))
            4 -> showCancelReason(text, composerArg as q_2, s_2.b0(number or 1))
            5 -> showSectionTitle(text, composerArg as q_2, s_2.b0(number or 1))
            6 -> StatusTag(text, composerArg as q_2, s_2.b0(number or 1))
            7 -> showDueDateBadge(text, composerArg as q_2, s_2.b0(number or 1))
            8 -> showGradeAmountBadgeSmall(text, composerArg as q_2, s_2.b0(number or 1))
            9 -> ComposeSpacer.showSpacedText(text, composerArg as q_2, s_2.b0(number or 1))
            10 -> SheetUiHelpers.showSheetHeader(text, composerArg as q_2, s_2.b0(number or 1))
            11 -> AfterSaleScreens.StatusBadge(text, composerArg as q_2, s_2.b0(number or 1))
            12 -> {
                val composer = composerArg as q_2
                // This is the same masked test as in LabeledItemContent: when changed and 0xb
                // equals 2 and G() is true, only T() is called.
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Append the number only when it is positive
                    val label = if (number > 0) "$text $number" else text
                    // For text "Box", number 3 gives "Box 3", while 0 or -2 gives just "Box". The
                    // size comes from T3.u_2.K(14).
                    val fontSize = T3.u_2.K(14)
                    // The label gets the plain modifier passed through a_2.m with 0.0f, 4f and 1,
                    // and colour argument 0L.
                    g5_2.b(label, androidx.compose.foundation.layout.a_2.m(N0.m_2.b, 0.0f, 4f, 1), 0L, fontSize, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060)
                }
            }
            13 -> LabelRow(text, composerArg as q_2, s_2.b0(number or 1))
            14 -> StatusBadge(text, composerArg as q_2, s_2.b0(number or 1))
            15 -> app.ai.analysis.SectionTitle(text, composerArg as q_2, s_2.b0(number or 1))
            16 -> showFileLabel(text, composerArg as q_2, s_2.b0(number or 1))
            17 -> PickerScreens.ImageZoomPreview(text, composerArg as q_2, s_2.b0(number or 1))
            18 -> CustomerComponents.ChannelTag(text, composerArg as q_2, s_2.b0(number or 1))
            19 -> CustomerComponents.LevelTag(text, composerArg as q_2, s_2.b0(number or 1))
            20 -> CustomerComponents.PaymentTypeTag(text, composerArg as q_2, s_2.b0(number or 1))
            21 -> CustomerComponents.VisitTypeTag(text, composerArg as q_2, s_2.b0(number or 1))
            22 -> CustomerComponents.VisitTypeTag(text, composerArg as q_2, s_2.b0(number or 1))
            23 -> CustomerComponents.RemarkList(text, composerArg as q_2, s_2.b0(number or 1))
            24 -> CustomerComponents.RemarkList(text, composerArg as q_2, s_2.b0(number or 1))
            // Kind 25 goes to app.customer.form.SectionTitle, while kinds above 25 and all
            // negatives fall to VisitFormScreens.SectionTitle.
            25 -> app.customer.form.SectionTitle(text, composerArg as q_2, s_2.b0(number or 1))
            else -> VisitFormScreens.SectionTitle(text, composerArg as q_2, s_2.b0(number or 1))
        }
        // Unit is returned whichever branch ran.
        return Unit
    }
}
