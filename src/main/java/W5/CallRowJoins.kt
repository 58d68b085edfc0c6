// Joins: app.surveyor.TaskListItemContent under the R8 name W5 that the call list's items (app/calllist/CallListContent.kt)
// and app.payment.MultiLambda build (the class is in the build; its last kind is the call-log row they build).
package W5

internal typealias TaskListItemContent = app.surveyor.TaskListItemContent
