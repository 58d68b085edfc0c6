/*
 * Builds two composable renderers for a material option: a one-line label, and a fuller row with
 * the name, a metadata line with unit, an out-of-stock marker and an add icon. Each function
 * captures the option and returns a lambda, so callers get content to place later rather than
 * drawing it at once.
 */
package app.aftersale.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.MaterialOptionDto

/**
 * A null name falls back to a fixed label, and maxLines = 1 keeps the label on a single line.
 */
internal fun materialOptionLabel(option: MaterialOptionDto): @Composable () -> Unit = {
    Text(
        text = option.name ?: "物料",
        fontSize = 13.sp,
        maxLines = 1
    )
}

internal fun materialOptionItem(option: MaterialOptionDto): @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take all the width left after the stock marker and icon,
        // which pushes them to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = option.name ?: "物料",
                color = Color(ColorTokens.colorInfo.toULong()),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            // Null and blank parts are dropped before joining. For example, brand "A", a blank
            // model and a null category give "A". If nothing remains, the line becomes a single
            // space, so the unit suffix still shows.
            val meta = listOfNotNull(option.brand, option.model, option.category)
                .filter { it.isNotBlank() }
                .joinToString(" · ")
                .ifBlank { " " }
            val suffix = "（${option.unit ?: "件"}）"
            Text(
                text = meta + suffix,
                color = Color(ColorTokens.colorTextSecondary.toULong()),
                fontSize = 12.sp
            )
        }
        // Shown only when stock is tracked. A null stock_qty counts as 0, so it is shown too. The
        // add icon is drawn either way.
        if (option.track_stock == 1 && (option.stock_qty ?: 0.0) <= 0.0) {
            Text(
                text = "无库存",
                color = Color(ColorTokens.colorMuted.toULong()),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.width(8.dp))
        }
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "添加",
            tint = Color(ColorTokens.colorOnPrimary.toULong())
        )
    }
}
