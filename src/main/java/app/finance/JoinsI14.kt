package app.finance

import android.content.Context
import app.nav.NavigationController

/** The review's result callback under the name SubmitActionLambda's mode 0 gives it: a toast, and back once done. */
@Suppress("UNUSED_PARAMETER")
internal fun ReviewDone(context: Context, navController: NavigationController, kind: Int) = auditResult(context, navController)
