package preferences

/** The token store under its older name, as UploadRecordingService injects it. */
typealias UserPreferences = app.auth2.TokenStore
