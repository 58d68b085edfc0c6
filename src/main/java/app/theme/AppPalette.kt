package app.theme

/** Hint colour shared by the dashboard lists. */
object AppPalette {
    val hint = AppColors.TextHint
}
