/*
 * Draws a ticket's status as a single Text, using the colour the caller gives and one of two
 * padding and font sizes.
 */
package app.aftersale.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.AfterSaleTicketDto

/**
 * 工单状态标签内容，显示 status（为空时显示 "-"）。
 * mode 0：padding(8,4)，字号 12。
 * 其余 mode：padding(6,2)，字号 11。
 */
internal class TicketStatusContent(
    private val ticket: AfterSaleTicketDto,
    private val textColor: Color,
    private val mode: Int
) {
    /**
     * The invoke operator lets callers use an instance like a composable function, for example
     * content().
     */
    @Composable
    operator fun invoke() {
        // Every mode other than 0, including negative values, uses the smaller style.
        when (mode) { 0 -> mode0() else -> mode1() }
    }

    @Composable
    private fun mode0() {
        Text(text = ticket.status ?: "-", modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp), color = textColor, fontSize = 12.sp)
    }

    @Composable
    private fun mode1() {
        Text(text = ticket.status ?: "-", modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = textColor, fontSize = 11.sp)
    }
}
