package app.measure

// The theme objects under the names this package reads them by.
typealias AppColors = app.theme.AppColors
typealias ComposeTypography = app.storage.ComposeTypography
typealias MeasureColors = app.ui.measure.MeasureColors
typealias MeasureStyles = app.ui.measure.MeasureStyles
typealias MeasureChipColors = app.ui.measure.MeasureChipColors
typealias MeasurePhotoColors = app.ui.measure.MeasurePhotoColors
typealias MeasureDimens = app.ui.measure.MeasureDimens
