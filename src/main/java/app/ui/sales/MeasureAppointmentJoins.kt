package app.ui.sales

import app.measure.selectedSurveyor
import app.ui.measure.MeasureAppointmentViewModel

// The measure appointment form's calls on its view model, the create view model.

fun MeasureAppointmentViewModel.setMeasureMethod(method: String) { creationMode.value = method }

fun MeasureAppointmentViewModel.selectSurveyor(id: Int?) { selectedSurveyor.value = id }

/** The type (初测 / 复尺) goes out as the body's type (createMeasure's stage). */
fun MeasureAppointmentViewModel.setMeasureType(type: String) { defaultMeasureName.value = type }

/** The account page's role badge content (StateContent kind 12 in OrderFormContent's kind 5): SectionContentLambda's kind 12, moved to AccountPageBody.kt. */
@Suppress("UNUSED_PARAMETER")
fun StateContent(state: A0.f0_2, kind: Int): (app.lambda.Composer, Int) -> Unit = { composer, changed -> accountRoleText(state, composer, changed) }
