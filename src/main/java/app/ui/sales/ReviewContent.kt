/*
 * Renders a text value with one of many preset Compose layouts, chosen by an integer kind fixed at
 * construction. Callers build an instance once and invoke it inside a composable scope. Invoke
 * reads only the two constructor values, so every recomposition of the same instance draws the
 * same output. Most kinds differ only in font size, padding and colour. A few (1, 9, 11, 12, 14,
 * 17, 22, 26) turn the text into a status badge, a placeholder, a headed block or an add button,
 * and any kind outside 0 to 28 falls back to a padded tag style.
 */
package app.ui.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aftersale.ui.ColorTokens
import app.finance.AuditPalette
import app.ui.common.StatusBadge
import app.ui.community.AppTheme
import app.ui.orders.OrderColors

// Shared text content; kind selects which layout is rendered for text.
class ReviewTextContent(private val text: String, private val kind: Int) {

    /**
     * With no arguments the instance uses kind 26, so it draws the centred add icon with the fixed
     * label as both caption and icon description.
     */
    constructor() : this("添加", 26)

    /**
     * Declared as an operator, so callers write content() rather than content.invoke(). It must
     * run within composition because it emits Text, Icon and Column nodes.
     */
    @Composable
    operator fun invoke() {
        // Kinds that draw identical output (0, 3, 8, 16, 23 and 27 are all plain 12sp text) stay
        // as separate branches, so changing one kind's style leaves the others untouched.
        when (kind) {
            0 -> Text(text, fontSize = 12.sp)
            // Only the exact strings "approved" and "rejected" get their own palettes. Any other
            // value, including an empty or differently cased string, renders the pending badge.
            1 -> when (text) {
                "approved" -> StatusBadge("已通过", AuditPalette.approvedColor, AuditPalette.approvedContainer)
                "rejected" -> StatusBadge("已驳回", AuditPalette.rejectedColor, AuditPalette.rejectedContainer)
                else -> StatusBadge("待审核", AuditPalette.pendingColor, AuditPalette.pendingContainer)
            }
            // The AuditPalette token is converted with toULong and wrapped directly as a Color
            // value, the same pattern used for the ColorTokens colours below.
            2 -> Text(
                text,
                Modifier.padding(horizontal = 11.dp, vertical = 5.dp),
                color = Color(AuditPalette.caption.toULong()),
                fontSize = 11.sp,
            )
            3 -> Text(text, fontSize = 12.sp)
            4 -> Text(text, fontSize = 13.sp)
            5 -> Text(
                text,
                Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontSize = 11.sp,
            )
            6 -> Text(
                text,
                Modifier.padding(12.dp),
                fontSize = 13.sp,
                lineHeight = 18.sp,
            )
            7 -> Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
            8 -> Text(text, fontSize = 12.sp)
            // Blank input shows an example as placeholder
            9 -> Text(
                if (text.isBlank()) "如：客厅窗户" else text,
                color = Color(ColorTokens.hint.toULong()),
                fontSize = 14.sp,
            )
            10 -> Text(
                text,
                Modifier.padding(horizontal = 5.dp, vertical = 1.dp),
                color = Color(ColorTokens.tagText.toULong()),
                fontSize = 10.sp,
            )
            // Shows a fixed red notice for a returned order. The text argument is used only as the
            // reason line, never as the heading.
            11 -> Column(Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
                Text(
                    "下单单已被后勤退回，请修改后重新确认下单",
                    color = Color(0xFFDC2626),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // A blank reason omits both the spacer and the reason line, so the column holds
                // just the notice and takes up less height.
                if (text.isNotBlank()) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "退回原因：" + text,
                        color = Color(0xFFB91C1C),
                        fontSize = 12.sp,
                    )
                }
            }
            // Kinds 12 and 14 share one layout, a bold fixed heading, an 8dp gap, then the text in
            // body colour, and differ only in the heading label.
            12 -> Column(Modifier.padding(12.dp)) {
                Text("备注", color = Color(ColorTokens.heading.toULong()), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(8.dp))
                Text(text, color = Color(ColorTokens.body.toULong()), fontSize = 14.sp)
            }
            13 -> Text(
                text,
                Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                color = Color(ColorTokens.badgeText.toULong()),
                fontSize = 11.sp,
            )
            14 -> Column(Modifier.padding(12.dp)) {
                Text("复尺需求", color = Color(ColorTokens.heading.toULong()), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(8.dp))
                Text(text, color = Color(ColorTokens.body.toULong()), fontSize = 14.sp)
            }
            15 -> Text(text, fontSize = 11.sp)
            16 -> Text(text, fontSize = 12.sp)
            // The fixed prefix is concatenated ahead of the text. For example, text "窗户" renders
            // as "添加窗户".
            17 -> Text("添加" + text, fontSize = 16.sp)
            18 -> Text(text)
            19 -> Text(
                text,
                Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
            // With maxLines 1 and Ellipsis, text too long for the width is cut with a trailing
            // ellipsis. Kind 19 also uses maxLines 1 but sets no overflow, so its long text is
            // clipped instead.
            20 -> Text(
                text,
                Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            21 -> Text(text)
            // Fills all the space its parent gives it and centres the icon and label. The icon's
            // content description is the prefix plus the text, while the visible label is the
            // prefix alone.
            22 -> Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    Icons.Filled.Add,
                    "添加" + text,
                    Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.height(2.dp))
                Text("添加", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            23 -> Text(text, fontSize = 12.sp)
            24 -> Text(text, fontSize = 11.sp)
            25 -> Text(
                text,
                Modifier.padding(12.dp),
                color = AppTheme.noticeText,
                fontSize = 13.sp,
                lineHeight = 20.sp,
            )
            // Like kind 22, but the caption and the icon description are both the raw text, and
            // both take the AppTheme add-action colour rather than the surface variant.
            26 -> Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(Icons.Filled.Add, text, Modifier.size(20.dp), tint = AppTheme.addAction)
                Spacer(Modifier.height(2.dp))
                Text(text, color = AppTheme.addAction, fontSize = 11.sp)
            }
            27 -> Text(text, fontSize = 12.sp)
            // Any kind other than 0 to 28, including negative values, lands in the else branch and
            // renders the text as an OrderColors tag.
            28 -> Text(text, fontSize = 13.sp)
            else -> Text(
                text,
                Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                color = OrderColors.tagText,
                fontSize = 12.sp,
            )
        }
    }
}
