// Joins: the spacer outline under the name the team report's items (app.dailyreport.ReportItemContent) call it.
package app.spacing

typealias Spacers = SpacerOutlines
