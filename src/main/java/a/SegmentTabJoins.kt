// Joins: a_2.t, one tab of a segmented switch (label, selected, onClick, composer, changed), as the customer list's header draws its two tabs.
package a

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Suppress("UNCHECKED_CAST")
fun a_2.t(label: String, selected: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Text(
            label,
            modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(if (selected) AppColors.surface else Color.Transparent)
                .clickable { onClick() }.padding(horizontal = 12.dp, vertical = 5.dp),
            color = if (selected) AppColors.titleText else AppColors.secondaryText,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
