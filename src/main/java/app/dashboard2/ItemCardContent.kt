/*
 * Lays out a card body: a top row with the subtitle at the left and, when an enter callback
 * exists, an enter icon at the right, then the title below in large text. All values come from
 * constructor fields, and invoke, a composable two-argument function, only reads them.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aftersale.ui.z
import app.ui.community.AppThemeLocals
import kotlin.jvm.internal.Lambda

/**
 * Only whether onEnter is null is read here; it decides if the enter icon appears.
 */
internal class ItemCardContent(
    private val title: String,
    private val textColor: Color,
    private val subtitle: String,
    private val onEnter: (() -> Unit)?
) : Lambda<Unit>(2), @Composable (Any?, Any?) -> Unit {
    @Composable
    override operator fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // SpaceBetween pushes the icon to the far end; with no icon the subtitle sits alone at
            // the start.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Subtitle and icon both use the theme's s color, keeping the header row in one
                // tone.
                Text(
                    text = subtitle,
                    color = AppThemeLocals.LocalAppTheme.current.s,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (onEnter != null) {
                    Icon(
                        imageVector = ItemIcons.Enter,
                        contentDescription = "进入",
                        modifier = Modifier.size(14.dp),
                        tint = AppThemeLocals.LocalAppTheme.current.s
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The title is the 18sp single-line focus of the card, colored by the caller's
            // textColor and ellipsized when too long.
            Text(
                text = title,
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.z,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
