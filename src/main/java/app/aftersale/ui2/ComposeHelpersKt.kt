// Joins the made-up holder app.aftersale.ui2.ComposeHelpersKt, which several files call for R8-merged helpers; each
// area adds the members it calls as extensions in its own joins file.
package app.aftersale.ui2

object ComposeHelpersKt
