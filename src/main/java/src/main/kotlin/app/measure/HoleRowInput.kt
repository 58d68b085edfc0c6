/*
 * Holds one row's name, width and height as strings, each defaulting to empty.
 */
package app.measure

data class HoleRowInput(val name: String = "", val width: String = "", val height: String = "")
