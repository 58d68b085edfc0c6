/*
 * Draws one form field row, chosen by kind: an InputField for kind 0, a supplement note card for
 * kind 1, or, for any other kind, a text field through d3_2.a with the label as its placeholder.
 */
package app.profile

import A0.q_2
import app.aftersale.ui.FeedbackScreens
import app.aftersale.ui.PickerResultHandler
import app.aftersale.ui.TicketTextContent
import app.ui.community.Q4_2
import app.ui.community.V2_2
import app.ui.community.d3_2

class FieldRowContent(
    val value: String,
    val label: String,
    val onValueChange: (String) -> Unit,
    val changedBits: Int, // changed flags for kinds 0 and 1, passed to the text field for kind 2
    val kind: Int
) : (q_2, Int) -> Unit {

    /**
     * Fixes kind to 2; the label moves to the last position in this argument list.
     */
    constructor(value: String, onValueChange: (String) -> Unit, changedBits: Int, label: String) :
        this(value, label, onValueChange, changedBits, 2)

    override fun invoke(composer: q_2, changed: Int) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 ignore changed and pass changedBits with bit 0 set.
                InputField(value, label, onValueChange, composer, A0.s_2.b0(changedBits or 1))
            }
            1 -> {
                // onValueChange must be a PickerResultHandler here, or the cast throws
                // ClassCastException.
                FeedbackScreens.SupplementNoteCard(value, label, onValueChange as PickerResultHandler, composer, A0.s_2.b0(changedBits or 1))
            }
            else -> {
                // 0xb keeps bits 0, 1 and 3: changed = 2 may skip drawing, while changed = 3 masks
                // to 3 and draws.
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f), 4f, 0.0f, 2
                    )
                    val color = T0.r_2.i
                    // The same color fills four consecutive slots of the colors call.
                    val colors: Q4_2 = V2_2.c(0L, color, color, color, color, 0L, 0L, 0L, composer, 2147477455)
                    val placeholder = I0.r_2.b(composer, -639048559, TicketTextContent(label, 28))
                    d3_2.a(
                        value, onValueChange, modifier, false, false, null, null, placeholder, null, null, null, null, null, false,
                        null, null, null, false, 0, changedBits, null, null, colors, composer, 12583296, 0, 0, 3669880
                    )
                }
            }
        }
    }
}
