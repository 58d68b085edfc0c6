/*
 * Declares an internal, memberless class whose constructor is private.
 */
package app.util2

internal class Helpers private constructor()
