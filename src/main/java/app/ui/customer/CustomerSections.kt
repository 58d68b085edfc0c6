/*
 * Holds the option lists that the customer requirement fields choose from, each empty by default.
 * It also holds the two pieces those form sections are built from: a bold 15sp header and a
 * full-width card.
 */
package app.ui.customer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** The choices the customer's requirement fields offer. */
data class RequirementOptions(
    val houseTypes: List<String> = emptyList(),
    val styles: List<String> = emptyList(),
    val scopes: List<String> = emptyList(),
    val communities: List<String> = emptyList(),
)

@Composable
fun SectionHeader(title: String) {
    Text(title, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = AppColors.TextPrimary)
}

@Composable
fun SectionCard(content: @Composable ColumnScope.() -> Unit) {
    // The card is an 8dp rounded surface with a 1dp border, and its colours come from AppColors,
    // so the cards follow any theme change made there.
    Surface(shape = RoundedCornerShape(8.dp), color = AppColors.Surface, border = BorderStroke(1.dp, AppColors.Border), modifier = Modifier.fillMaxWidth()) {
        // Content is laid out as a column, padded 12dp on every side.
        Column(Modifier.padding(12.dp), content = content)
    }
}
