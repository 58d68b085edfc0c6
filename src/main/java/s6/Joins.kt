// Joins the R8 name s6.p_2 to kotlin's Function2.
package s6

typealias p_2 = Function2<Any?, Any?, Any?>
