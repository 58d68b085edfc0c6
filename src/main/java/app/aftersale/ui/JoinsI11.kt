// Joins (I11): the after-sale date filter as the date picker's handler (app.managerreport.DatePickedHandler) writes it.
package app.aftersale.ui

val InstallViewModel._dateRangeState get() = dateRangeState
