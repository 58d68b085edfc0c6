package app.measure

// Joins: the detail view model under the name most of the package calls it by (every member it is asked for is MeasureUploadViewModel's).
typealias MeasureViewModel = MeasureUploadViewModel
