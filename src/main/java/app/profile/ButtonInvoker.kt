/*
 * Wraps stored SettingRow arguments as a function of composer and change mask.
 */
package app.profile

import A0.q_2
import X0.e_2

class ButtonInvoker(
    val icon: e_2,
    val text: String,
    val textColor: Long,
    val backgroundColor: Long,
    val content: (q_2, Int) -> Unit,
    val onClick: () -> Unit,
    val changedBits: Int,
    val defaultBits: Int
) : (q_2, Int) -> Unit {
    override fun invoke(composer: q_2, changed: Int) {
        // The incoming changed argument is ignored; changedBits with bit 0 set goes through
        // A0.s_2.b0 instead.
        SettingRow(icon, text, textColor, backgroundColor, content, onClick, composer, A0.s_2.b0(changedBits or 1), defaultBits)
    }
}
