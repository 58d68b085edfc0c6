package app.ui.measure

/** Spacing (dp) between the items of the measure forms. */
object MeasureDimens {
    const val itemSpacing = 8f
}
