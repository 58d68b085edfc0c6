package app.survey

/** Padding (dp) of the survey rows. */
object SurveyDimens {
    const val padding = 16f
}
