// Joins the R8 names of kotlin's function types (package s6): a_2 Function0, l_2 Function1, p_2 Function2.
package s6

typealias a_2 = Function0<Any?>
typealias l_2<P1, R> = Function1<P1, R>
typealias p_2 = Function2<Any?, Any?, Any?>
