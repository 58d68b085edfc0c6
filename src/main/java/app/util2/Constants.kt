/*
 * Declares an internal class with a private constructor and no members.
 */
package app.util2

internal class Constants private constructor()
