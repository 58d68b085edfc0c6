// Joins: the 退出登录 button's content under the name the account page's body (app.ui.sales.accountPageBody) reads it.
package app.ui.session

val DialogButtonComposables.buttonContent get() = outlined
