/*
 * Maps input by kind: 0 extracts a SalesUserDto's id, 2 to 4 cast to String and return Unit, and
 * all others give null.
 */
package app.challenge

import com.brisatra.app.data.remote.api.SalesUserDto

private class SalesUserLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> (it as SalesUserDto).id
        1 -> null
        2, 3, 4 -> {
            it as String
            Unit
        }
        else -> null
    }
}
