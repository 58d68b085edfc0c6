/*
 * Holds one shared callback that accepts a String and ignores it.
 */
package app.customer2

internal object NoOpStringCallback {
    val instance: (String) -> Unit = { _ -> }
}
