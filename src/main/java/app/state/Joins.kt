package app.state

// Joins: the load state the measure form reads, one of the app.camera OptionalValue family.
typealias AsyncValue<T> = app.camera.OptionalValue<T>
