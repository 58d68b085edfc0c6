/*
 * Renders one piece of ticket text as a Compose UI fragment whose layout and styling are picked by
 * an integer kind. An instance is built with the text and the kind. When it is invoked with a
 * Composer and change flags, it passes them straight to its stored composable content. That
 * content switches on kind each time it composes. Most branches draw one styled Text, some wrap it
 * in a Row or Column with an icon or title, and a few first map the raw text through a lookup or
 * status table; kinds without a branch fall back to a default style.
 */
package app.aftersale.ui

import admin.ui.directionLabels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ai.analysis.colorYellow
import app.ai.analysis.statusColor
import app.callrecord.ChartComposables
import app.nav.ApplicantLabelLambda
import app.theme.AppColors
import app.ui.callanalysis.ThemeIconsC
import kotlin.jvm.internal.Lambda

/**
 * 按 kind 渲染对应的文本片段。
 */
internal class TicketTextContent(
    private val text: String,
    private val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Forwards the Composer and changed flags unchanged, so an instance can stand wherever a
     * two-argument composable function is expected; the arity 2 given to Lambda matches these two
     * parameters.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // 可组合 lambda 在运行时即为 (Composer, Int) -> Unit
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Built once per instance from the fixed text and kind, so showing different text or another
     * kind needs a new instance rather than a mutation.
     */
    private val content: @Composable () -> Unit = {
        when (kind) {
            0 -> {
                Text(text = text, fontSize = 14.sp)
            }
            // Kind 1 is a bold ticket title with the text as a secondary line under it.
            1 -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "售后工单",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    val address = text
                    // Blank or whitespace-only text shows the title alone, with no empty grey line
                    // under it.
                    if (address.isNotBlank()) {
                        Text(
                            text = address,
                            color = ThemeColors.textSecondary,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
            2 -> {
                // Top alignment keeps the warning icon level with the first line when the long
                // message wraps.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        imageVector = ThemeIconsC.warningIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = ThemeColors.warning,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The text is placed between a fixed prefix and suffix; for example, "缺照片"
                    // becomes "后勤退回补充：缺照片（其余记录保留，直接改后重新提交）".
                    val reason = text
                    Text(
                        text = buildString {
                            append("后勤退回补充：")
                            append(reason)
                            append("（其余记录保留，直接改后重新提交）")
                        },
                        color = Color(0xFF991B1B),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 17.sp,
                    )
                }
            }
            3 -> {
                Text(text = text, fontSize = 14.sp)
            }
            4 -> {
                // Kind 4 shows the same returned-for-supplement prefix inline with a marker and no
                // icon or trailing suffix, padded to sit inside a container.
                Text(
                    text = "🔴 后勤退回补充：$text",
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                    color = Color(0xFF991B1B),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 17.sp,
                )
            }
            5 -> {
                // Kinds 5, 6 and 7 are small padded tag texts; 5 and 6 share the accent colour and
                // differ in vertical padding and weight, while 7 uses the highlight colour.
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    color = ThemeColors.accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            6 -> {
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                    color = ThemeColors.accent,
                    fontSize = 12.sp,
                )
            }
            7 -> {
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                    color = ThemeColors.highlight,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            8 -> {
                // Looks the raw text up in directionLabels and shows the text itself when no label
                // is mapped; kind 9 does the same at a smaller size.
                Text(
                    text = directionLabels[text] ?: text,
                )
            }
            9 -> {
                Text(
                    text = directionLabels[text] ?: text,
                    fontSize = 11.sp,
                )
            }
            10 -> {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) makes the text take all width the icon leaves, which pushes the
                    // trailing icon to the row's end.
                    Text(
                        text = text,
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                    )
                    Icon(
                        imageVector = ChartComposables.trailingIcon(),
                        contentDescription = null,
                    )
                }
            }
            11 -> {
            // Kinds 11, 12, 13, 21 and 25 draw the text with default styling only.
            Text(
            text = text,
            )
            }
            12 -> {
            Text(
            text = text,
            )
            }
            13 -> {
            Text(
            text = text,
            )
            }
            // Kinds 14, 16 and 17 hand both text and kind to aiPickerLabel, so that function
            // decides how these kinds differ.
            14 -> aiPickerLabel(text, kind)
            15 -> {
                val status = text
                // Any status outside the five known values, including an empty string, is labelled
                // "未分析"; the colour still comes from statusColor with the raw status.
                val label = when (status) {
                    "analyzing" -> "分析中"
                    "done" -> "已完成"
                    "failed" -> "失败"
                    "pending" -> "排队中"
                    "transcribing" -> "转写中"
                    else -> "未分析"
                }
                Text(
                    text = label,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                    color = statusColor(status),
                    fontSize = 10.sp,
                )
            }
            16, 17 -> aiPickerLabel(text, kind)
            18 -> {
            Text(
            text = text,
            modifier = n1.n_2.a(
            Modifier,
            app.ui.community.Z_2.y,
            ),
            )
            }
            19 -> {
            // remember(text) keeps the same ApplicantLabelLambda across recompositions and builds
            // a new one only when the text changes.
            Text(
            text = text,
            modifier = n1.n_2.b(
            Modifier,
            false,
            remember(text) {
            ApplicantLabelLambda(
            text,
            9,
            )
            },
            ),
            )
            }
            20 -> {
            // Kind 20 builds its modifier the same way as kind 18, with a different value, and
            // also centres the text.
            Text(
            text = text,
            modifier = n1.n_2.a(
            Modifier,
            app.ui.community.Z_2.h0,
            ),
            textAlign = TextAlign.Center,
            )
            }
            21 -> {
            Text(
            text = text,
            )
            }
            22 -> {
            Text(
            text = text,
            fontSize = 12.sp,
            )
            }
            23 -> {
            Text(
            text = text,
            fontSize = 12.sp,
            )
            }
            24 -> {
            // maxLines = 1 keeps this label to a single line whatever its length.
            Text(
            text = text,
            fontSize = 11.sp,
            maxLines = 1,
            )
            }
            25 -> {
            Text(
            text = text,
            )
            }
            26 -> {
            Text(
            text = text,
            fontSize = 13.sp,
            )
            }
            else -> {
                // Any kind without its own branch, for example -1 or 27, ends up here as
                // primary-coloured 14sp text.
                Text(
                    text = text,
                    color = AppColors.primary,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
