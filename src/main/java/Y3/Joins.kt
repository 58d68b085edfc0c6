// Joins the R8 name Y3.d_2 (a WorkManager constraint controller, which app.work.SimpleNameFunction names) to androidx.work.
// Star-projected, as SimpleNameFunction names it without a type argument (app/surveyor/ActionInvoker.kt, out, gives it one).
package Y3

typealias d_2 = androidx.work.impl.constraints.controllers.ConstraintController<*>
