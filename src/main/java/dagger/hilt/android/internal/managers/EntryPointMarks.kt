package dagger.hilt.android.internal.managers

/** The application component's entry point for activity-retained components (its builder accessor is not in the tree). */
interface c_2

/** The application component's entry point for service components (its builder accessor is not in the tree). */
interface g_2
