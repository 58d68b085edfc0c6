package app.measure

// The create-measure view model under the name the create screen and its tasks call it by (LaunchIfPositiveSuspend hands CreateMeasureViewModel to LoadCustomerTask).
typealias MeasureDetailViewModel = CreateMeasureViewModel

/** An item of a task's order sheet, as the create view model lists them. */
class MeasureSheetItemDto

/** A measure form waiting to be created: the surveyor it goes to (createMeasure sends it as the measurer). */
class PendingForm(val surveyorId: Int?)
