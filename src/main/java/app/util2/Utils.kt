/*
 * Declares an empty internal class that only its own code can construct.
 */
package app.util2

internal class Utils private constructor()
