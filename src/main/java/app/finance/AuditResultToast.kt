package app.finance

import android.content.Context
import android.widget.Toast
import C3.n

// LoginPromptContent's kinds 0-5 (the audit results' callback), moved out of the R8 merge, which stays out for its other kinds.
internal fun showAuditResult(context: Context, onDone: C3.G_2, composer: Any, intValue: Any) {
                // Both arguments are cast unchecked. A non-Boolean first argument or a non-String
                // second argument throws ClassCastException before any toast appears.
                val booleanValue = composer as Boolean
                val s = intValue as String
                // Duration 0 is Toast.LENGTH_SHORT. The message is shown whether or not the flag
                // is set, and it appears before onDone.n() runs.
                Toast.makeText(context, s, 0).show()
                if (booleanValue) onDone.n()
}
