// Joins: the made-up name app.units.TextUnits of `.sp` (T3.u_2.K), as the team report's items (app.dailyreport.ReportItemContent) call it.
package app.units

object TextUnits {
    @JvmStatic fun sp(value: Int): Long = T3.u_2.K(value)
}
