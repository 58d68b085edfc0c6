// Joins (area F): the R8 icon class t0.k_2 that the performance page's KPI tiles call (its icon is joined in app/challenge/JoinsAreaF.kt).
package t0

object k_2
