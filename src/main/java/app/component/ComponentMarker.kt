package app.component

/** The mark of a component of the DI graph, which Hilt's EntryPoints looks for. */
typealias ComponentMarker = dagger.hilt.internal.GeneratedComponent
