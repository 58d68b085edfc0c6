/*
 * Provides a shared color palette, lookup tables for intent levels 1 to 5, small stateless Compose
 * widgets and text formatters that tolerate null. Every widget takes its colors from the top-level
 * palette values, so changing one value restyles each widget that reads it. IntentLevelBadge reads
 * both intent maps and StatusBadge reads statusColor, and both fall back to colorGray when a key
 * has no entry. The formatters are plain functions that turn null into "-" and keep no state.
 */
package app.ai.analysis

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val colorTeal = Color(4278848528)

internal val colorBlue = Color(4279375132)

internal val colorSurface = Color(4279704356)

internal val colorDark = Color(4280494390)

internal val colorAmber = Color(4279967785)

internal val colorOnPrimary = Color(4278245795)

internal val colorOrange = Color(4294288676)

internal val colorRed = Color(4294923353)

internal val colorPurple = Color(4284004351)

internal val colorYellow = Color(4294112761)

internal val colorGreenAccent = Color(4288324789)

internal val colorGray = Color(4284311160)

// Badge color for each intent level (1..5)
internal val intentColors: Map<Int, Color> = mapOf(
   1 to colorRed,
   2 to colorOrange,
   3 to colorGreenAccent,
   4 to colorPurple,
   5 to colorOnPrimary
)

/**
 * Labels are keyed by the same levels as intentColors, so a level outside 1..5 has no entry and
 * IntentLevelBadge shows "-".
 */
internal val intentLabels: Map<Int, String> = mapOf(
   1 to "无意向",
   2 to "敷衍",
   3 to "中性",
   4 to "有兴趣",
   5 to "强意向"
)

/**
 * Draws label and text side by side in a full-width box tinted with colorOnPrimary at 10% alpha.
 * Only the label is colored; text keeps the default Text color.
 */
@Composable
internal fun TipText(text: String, label: String = "建议：") {
  Surface(
    modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
    shape = RoundedCornerShape(8.dp),
    color = colorOnPrimary.copy(alpha = 0.1f)
  ) {
    Row {
      Text(label, color = colorOnPrimary)
      Text(text)
    }
  }
}

/**
 * modifier has no default, so every caller must pass one, and 44.dp height is chained after it.
 * When enabled is false the button switches to colorSurface and colorGray.
 */
@Composable
internal fun ActionButton(
   text: String,
   onClick: () -> Unit,
   enabled: Boolean = true,
   modifier: Modifier
) {
  val colors = ButtonDefaults.buttonColors(
    containerColor = colorOnPrimary,
    contentColor = Color(4278525976),
    disabledContainerColor = colorSurface,
    disabledContentColor = colorGray
  )
  Button(
    onClick = onClick,
    modifier = modifier.height(44.dp),
    enabled = enabled,
    shape = RoundedCornerShape(10.dp),
    colors = colors
  ) {
    Text(text)
  }
}

/**
 * The 26.dp vertical padding on both sides adds 52.dp of height around the small 12.sp caption
 * text.
 */
@Composable
internal fun LabelRow(text: String) {
  Box(
    modifier = Modifier.fillMaxWidth().padding(vertical = 26.dp),
    contentAlignment = Alignment.CenterStart
  ) {
    Text(
         text,
         color = colorGray,
         fontSize = 12.sp,
         letterSpacing = 1.sp
      )
   }
}

/**
 * A 999.dp corner radius is scaled down to fit the pill's size, which gives fully rounded ends.
 * The fill and border use accent at 12% and 35% alpha.
 */
@Composable
internal fun Caption(text: String, accent: Color = colorOrange) {
  Surface(
    shape = RoundedCornerShape(999.dp),
    color = accent.copy(alpha = 0.12f),
    border = BorderStroke(1.dp, accent.copy(alpha = 0.35f))
  ) {
    Text(text, color = accent)
  }
}

/**
 * selected switches the fill, border and text colors together. The Surface onClick overload makes
 * the whole pill clickable, and the caller owns the selection state.
 */
@Composable
internal fun SelectableChip(label: String, selected: Boolean, onClick: () -> Unit) {
  Surface(
    onClick = onClick,
    shape = RoundedCornerShape(999.dp),
    color = if (selected) colorOnPrimary.copy(alpha = 0.15f) else colorSurface,
    border = BorderStroke(1.dp, if (selected) colorOnPrimary else colorDark)
  ) {
    Text(
         label,
         color = if (selected) colorOnPrimary else colorGray,
         fontSize = 11.sp
      )
   }
}

// Horizontally scrollable row of items
@Composable
internal fun Section(content: @Composable RowScope.() -> Unit) {
  // Each call remembers its own scroll state, so the scroll position survives recomposition but is
  // not shared between sections.
  Row(
    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
    content = content
  )
}

/**
 * Stacks en in small type above the bold title, puts trailing at the far end through SpaceBetween,
 * and follows them with content after a 10.dp gap, all inside one bordered rounded card. The
 * caller's modifier is applied before fillMaxWidth and the background.
 */
@Composable
internal fun TitleHeader(
   title: String,
   en: String,
   modifier: Modifier = Modifier,
   trailing: (@Composable () -> Unit)? = null,
   content: @Composable ColumnScope.() -> Unit
) {
   Column(
     modifier
       .fillMaxWidth()
       .background(colorBlue, RoundedCornerShape(12.dp))
       .border(1.dp, colorAmber, RoundedCornerShape(12.dp))
       .padding(14.dp)
   ) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
      Column {
        Text(
             en,
             color = colorOnPrimary,
             fontSize = 9.sp,
             fontWeight = FontWeight.Medium,
             letterSpacing = 2.sp
          )

        Text(
             title,
             color = colorYellow,
             fontSize = 15.sp,
             fontWeight = FontWeight.Bold
          )
      }
      // When trailing is null nothing is emitted, and the title column stays at the start of the
      // row.
      trailing?.invoke()
    }

    Spacer(Modifier.height(10.dp))

    content()
  }
}

@Composable
internal fun IntentLevelBadge(level: Int?) {
  // A null level shows a gray placeholder and returns before any Surface is composed.
  if (level == null) {
    Text(
         "意向 -",
         color = colorGray,
         fontSize = 10.sp
      )
    return
  }
  // An unknown level, for example 7, gets colorGray here and "-" as its label below.
  val color = intentColors[level] ?: colorGray
  Surface(shape = RoundedCornerShape(999.dp), color = color.copy(alpha = 0.15f)) {
    Text(intentLabels[level] ?: "-", color = color)
  }
}

@Composable
internal fun QuoteText(text: String, accent: Color = colorOnPrimary) {
  // IntrinsicSize.Min sets the row height to the text's height, so fillMaxHeight lets the 2.dp bar
  // span the whole quote.
  Row(
    Modifier
      .fillMaxWidth()
      .height(IntrinsicSize.Min)
      .padding(top = 6.dp)
      .background(colorSurface, RoundedCornerShape(8.dp))
  ) {
    Box(Modifier.width(2.dp).fillMaxHeight().background(accent))

    // Wraps text in curly quotation marks. The text color is fixed to colorGreenAccent; only the
    // side bar uses accent.
    Text(
         "“$text”",
         modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
         color = colorGreenAccent,
         fontSize = 12.sp,
         lineHeight = 18.sp
      )
   }
}

@Composable
internal fun StatusBadge(status: String?) {
  // statusColor is called twice with the same status, once for the fill at 15% alpha and once for
  // the text color.
  Surface(shape = RoundedCornerShape(999.dp), color = statusColor(status).copy(alpha = 0.15f)) {
    Text(status ?: "-", color = statusColor(status))
  }
}

/**
 * Splits whole seconds with integer division, so 125 gives 2 and 5 and returns "2分5秒"; null
 * returns "-".
 */
internal fun formatMinutesSeconds(seconds: Int?): String {
  if (seconds != null) {
    return "${seconds / 60}分${seconds % 60}秒"
  }
  return "-"
}

internal fun formatTimestamp(isoTime: String?): String {
  return if (isoTime != null) {
    // Replaces every "T" with a space and keeps the first 16 characters, so a value shaped like
    // yyyy-MM-ddTHH:mm:ss.SSS becomes yyyy-MM-dd HH:mm. Input that is already 16 characters or
    // shorter is returned whole.
    isoTime.replace("T", " ").take(16)
  } else {
    "-"
  }
}

internal fun statusColor(status: String?): Color {
  // Matching is exact and case-sensitive. Both "analyzing" and "transcribing" map to colorPurple,
  // while null or any other string gets colorGray.
  return when (status) {
    "analyzing" -> colorPurple
    "failed" -> colorRed
    "transcribing" -> colorPurple
    "done" -> colorOnPrimary
    else -> colorGray
  }
}
