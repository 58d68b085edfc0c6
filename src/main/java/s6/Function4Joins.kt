// Joins the R8 name of kotlin's Function4, as the target list's item content (app.challenge.TargetItemRow) implements it.
package s6

typealias r_2<P1, P2, P3, P4, R> = Function4<P1, P2, P3, P4, R>
