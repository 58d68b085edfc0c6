/*
 * A no-argument provider that always returns null, usable as a default.
 */
package defaults

object EmptyProvider : () -> Any? {
    override fun invoke(): Any? {
        return null
    }

}
