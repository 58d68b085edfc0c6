package app.storage

/** A list screen's load state (none, empty, error, success) under the name this package reads it by. */
typealias ContentState = app.camera.OptionalValue<Any?>
