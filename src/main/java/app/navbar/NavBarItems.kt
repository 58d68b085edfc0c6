package app.navbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** The tabs of the surveyor's bar, in the form its row (MainScreenLambda kind 11) calls them. */
object NavBarItems {
    /** The icon over the label, both tinted in the primary colour when selected; a tap runs onClick. */
    @Suppress("UNCHECKED_CAST")
    fun NavBarItem(icon: ImageVector, label: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val tint = if (selected) AppColors.Primary else AppColors.TextSecondary
            Column(
                Modifier.clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(icon, contentDescription = null, tint = tint)
                Text(label, color = tint, fontSize = 12.sp)
            }
        }
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
