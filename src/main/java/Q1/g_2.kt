// Joins the R8 name Q1.g_2 (androidx.core's ContextCompat) for the permission check the resume observer calls.
package Q1

import android.content.Context
import androidx.core.content.ContextCompat

object g_2 {
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
