/*
 * Draws a top bar for a hole screen: a back button that pops the navigation stack, a bold fixed
 * title, an optional subtitle built from the title and hole values, and a trailing cancelled
 * label. Every input is a MutableState whose value is read during composition, so the bar
 * recomposes whenever any of them changes. The cancelled label depends on both the cancel reason
 * and the editing flag passed in by the caller.
 */
package app.measure

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.brisatra.app.data.remote.api.MeasureHoleDto

@Composable
fun HoleHeaderContent(
    navController: NavHostController,
    isEditing: Boolean,
    holeTitle: MutableState<String?>,
    hole: MutableState<MeasureHoleDto?>,
    cancelReason: MutableState<String?>
) {
        Surface(color = colorSurface, shadowElevation = 1.dp) {
            Row(
                modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Pops one entry off the back stack; the button does nothing else.
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                }

                // weight(1f) gives the text column whatever width the back button and the optional
                // label leave, which pushes that label to the right edge.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = "洞口资料",
                        color = colorTextPrimary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // "<title> · <hole no> <width>×<height>mm"
                    val subtitle = StringBuilder()
                    holeTitle.value?.let { subtitle.append(it) }
                    val holeValue = hole.value
                    if (holeValue != null) {
                        // The separator is added only after a title, so a hole with no title gives
                        // e.g. "A1 1200×900mm" with no leading dot.
                        if (subtitle.isNotEmpty()) {
                            subtitle.append(" · ")
                        }
                        // A null hole number falls back to the fixed placeholder text, so the size
                        // part always has a label in front of it.
                        subtitle.append(holeValue.hole_no ?: "洞口")
                        // toInt truncates toward zero, so a width of 1200.7 and a height of 900.0
                        // appear as "1200×900mm", not rounded.
                        subtitle.append(" ${holeValue.width.toInt()}×${holeValue.height.toInt()}mm")
                    }
                    val subtitleText = subtitle.toString()

                    // When both title and hole are null the builder stays empty and the subtitle
                    // Text is skipped, so only the main title shows.
                    if (subtitleText.isNotEmpty()) {
                        Text(
                            text = subtitleText,
                            color = colorTextSecondary,
                            fontSize = 12.sp
                        )
                    }
                }

                // Shown only for a cancelled hole outside edit mode; any non-null reason counts,
                // even a blank one.
                if (cancelReason.value != null && !isEditing) {
                    Text(
                        text = "已取消",
                        modifier = Modifier.padding(end = 12.dp),
                        color = colorTextSecondary,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
