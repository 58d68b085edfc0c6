package theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Bar colours of the after-sale categories; others take the scheme's primary colour. */
object CategoryColors {
    val colors: Map<String, Color> = mapOf(
        "维修" to AppColors.Warning,
        "安装" to AppColors.Primary,
        "其他" to AppColors.TextHint,
    )
}
