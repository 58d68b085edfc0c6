/*
 * Renders a summary of the user's own registrations into the caller's column: a bold heading, then
 * one row with the material count and the exception count, each optionally followed by a small
 * rounded badge. The row reads only sizes and flags from its arguments, so the element type of the
 * materials list does not matter.
 */
package app.aftersale.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brisatra.app.data.remote.api.TaskExceptionDto

/** 我的登记：用料与异常汇总 */
@Composable
fun ColumnScope.ExceptionSummaryCard(
    materials: List<*>,
    signupCount: Int,
    exceptions: List<TaskExceptionDto>,
) {
    Text("我的登记", color = Color(ColorTokens.colorTextPrimary.toULong()), fontSize = 16.sp, fontWeight = FontWeight.Bold)
    Spacer(Modifier.height(6.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("用料 ${materials.size} 项", color = Color(ColorTokens.colorTextSecondary.toULong()), fontSize = 14.sp)
        // The signup badge appears only for a positive count, and zero hides it, so the row then
        // goes straight to the 16 dp gap.
        if (signupCount > 0) {
            Spacer(Modifier.width(6.dp))
            Surface(shape = RoundedCornerShape(6.dp), color = Color(ColorTokens.colorHighlight.toULong())) {
                Text(signupCount.toString())
            }
        }
        Spacer(Modifier.width(16.dp))
        Text("异常 ${exceptions.size}", color = Color(ColorTokens.colorTextSecondary.toULong()), fontSize = 14.sp)
        // The pending badge shows only if at least one exception has exactly this status string,
        // so an empty list never shows it.
        if (exceptions.any { it.status == "待处理" }) {
            Spacer(Modifier.width(6.dp))
            Surface(shape = RoundedCornerShape(6.dp), color = Color(ColorTokens.colorWarning.toULong())) {
                Text("待处理")
            }
        }
    }
}
