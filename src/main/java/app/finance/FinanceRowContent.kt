/*
 * Draws one finance list row, with the layout picked by kind. Kind 0 draws a percentage stat chip,
 * kind 1 an unfinished-item card, and any other value a task-exception card. row is untyped and
 * cast per branch, so the caller must pass the type that matches kind; a mismatched non-null row
 * throws ClassCastException. surface and onSurface set the status badge colours.
 */
package app.finance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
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
import app.aftersale.ui.z
import app.common.ClipModifiers
import app.ui.content.ContentLambda
import com.brisatra.app.data.remote.api.TaskExceptionDto
import com.brisatra.app.data.remote.api.UnfinishedItemDto

@Composable
fun FinanceRowContent(kind: Int, row: Any?, surface: Color, onSurface: Color) {
    when (kind) {
        // A null row gives "-", and a value such as 12.5 gives "12.5%". Here surface is the text
        // colour and onSurface the background, the reverse of how the status badges below use
        // them.
        0 -> ClipModifiers.showStatText(
            label = (row as Double?)?.let { "$it%" } ?: "-",
            textColor = surface,
            bgColor = onSurface,
            null
        )

        1 -> {
            // From here on, the UnfinishedItemDto card shows a status badge and time, the content
            // text, optional media and an optional reply box.
            val r = row as UnfinishedItemDto
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Surface(
                        shape = RoundedCornerShape(6.dp),
                        color = surface
                    ) {
                        StatusTextContent(r.display_status, onSurface)
                    }
                    Spacer(Modifier.width(8.dp))
                    // Keeps the first 16 characters and swaps the T for a space, so a value shaped
                    // like yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm. A null value gives empty
                    // text.
                    val timeStr = r.created_at?.take(16)?.replace("T", " ") ?: ""
                    Text(
                        timeStr,
                        fontSize = 11.sp,
                        color = Color(app.aftersale.ui.ColorTokens.colorError.toULong())
                    )
                    // The bold dispatched-task marker appears only when a rework task id is set.
                    if (r.rework_task_id != null) {
                        Spacer(Modifier.width(8.dp))
                        Text(
                            "已派收尾任务 ✓",
                            fontSize = 11.sp,
                            color = Color(app.aftersale.ui.ColorTokens.colorSecondary.toULong()),
                            fontWeight = FontWeight.z
                        )
                    }
                }
                Spacer(Modifier.height(6.dp))
                Text(
                    r.content ?: "",
                    fontSize = 14.sp,
                    color = Color(app.aftersale.ui.ColorTokens.colorOutline.toULong()),
                    lineHeight = 20.sp
                )
                // A null media list and an empty one both skip the media row and its spacer.
                if ((r.media?.isNotEmpty() == true)) {
                    Spacer(Modifier.height(8.dp))
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        showCardSurface(r)
                    }
                }
                // A reply that is null, empty or only whitespace hides the highlighted box, and
                // its spacer with it.
                if (!r.reply.isNullOrBlank()) {
                    Spacer(Modifier.height(8.dp))
                    Surface(shape = RoundedCornerShape(8.dp), color = Color(app.aftersale.ui.ColorTokens.colorHighlight.toULong())) {
                        ContentLambda(r)
                    }
                }
            }
        }

        else -> {
            // TaskExceptionDto
            val r = row as TaskExceptionDto
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null type_label falls back to a fixed label.
                    Text(
                        r.type_label ?: "异常",
                        fontSize = 14.sp,
                        color = Color(app.aftersale.ui.ColorTokens.colorOutline.toULong()),
                        fontWeight = FontWeight.z
                    )
                    // The accent tag is shown only when unfinished_linked equals 1; any other
                    // value hides it.
                    if (r.unfinished_linked == 1) {
                        Spacer(Modifier.width(6.dp))
                        Surface(
                            shape = RoundedCornerShape(4.dp),
                            color = Color(app.aftersale.ui.ColorTokens.colorAccent.toULong())
                        ) { app.aftersale.ui.ComposableLambdasC.lambdaSyncTen() }
                    }
                    // The weighted spacer takes the row's free width, which pushes the status
                    // badge to the trailing edge.
                    Spacer(Modifier.weight(1f))
                    Surface(
                        shape = RoundedCornerShape(4.dp),
                        color = surface
                    ) {
                        StatusTextContent(r.display_status, onSurface)
                    }
                }
                Spacer(Modifier.height(4.dp))
                // A null description still draws an empty Text, so the spacer above keeps its gap.
                Text(
                    r.description ?: "",
                    fontSize = 13.sp,
                    color = Color(app.aftersale.ui.ColorTokens.colorWarning.toULong()),
                    lineHeight = 19.sp
                )
                // The handling note is shown with a fixed prefix, and only when it is neither null
                // nor blank.
                if (!r.handle_note.isNullOrBlank()) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "后勤处理：${r.handle_note}",
                        fontSize = 12.sp,
                        color = Color(app.aftersale.ui.ColorTokens.colorPrimary.toULong())
                    )
                }
            }
        }
    }
}
