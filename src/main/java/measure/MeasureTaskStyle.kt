package measure

/** Spacing (dp) of the measure task form. */
object MeasureTaskStyle {
    const val spacing = 8f
}
