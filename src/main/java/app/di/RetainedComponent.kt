package app.di

/** The activity-retained part of the DI graph (Hilt's ActivityRetainedC): it holds the application component for the ViewModel components built under it. */
class RetainedComponent(@JvmField val component: AppComponent)
