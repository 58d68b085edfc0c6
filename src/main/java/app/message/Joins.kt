// Joins app.message.MessageViewModel: the message rows of app.ui.sales.SalesListItemRenderer (kind 2) cast to it the view
// model that their list (CustomerAnalysisLambda variant 4) and MultiStepAction kind 6 take as app.notification's.
package app.message

typealias MessageViewModel = app.notification.NotificationViewModel
