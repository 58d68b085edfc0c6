// Joins the R8 members of androidx.navigation's NavArgumentBuilder that the nav argument blocks use (package C3; the rest are in Joins.kt).
package C3

/** The argument's flags: a = nullable. */
class ArgumentFlags(private val argument: i_2) {
    var a: Boolean
        get() = argument.nullable
        set(value) { argument.nullable = value }
}

/** The flags of a nullable argument (`a.a = true` is `nullable = true`). */
val i_2.a: ArgumentFlags get() = ArgumentFlags(this)

/** defaultValue = null: the optional query argument is absent unless given. */
fun i_2.a() { defaultValue = null }

/** The entry's destination. */
val m_2.v: B_2 get() = destination

/** The destination's route. */
val B_2.Y: String? get() = route
