// Joins: LoginPromptContent, the R8 merge whose kinds 0-5 are the audit results' toast, under the name of that
// handler (AuditApproveActions imports it so; MultiActionFunction0 imports the merge's name). app/finance/LoginPromptContent.kt is out.
package app.finance

typealias LoginPromptContent = AuditResultHandler
