package app.graphics

import androidx.compose.ui.graphics.Color

// Colours read through ColorKt.
object ColorKt {
    /** The camera's zoom label on its dark pill (ScaleLabel). */
    val labelColor = Color.White

    /** The after-sale form's no-order notice (AfterSaleTextLambdas case 2): muted, as the form's other notes. */
    val noticeTextColor = app.theme.AppColors.TextSecondary
}
