// Joins the R8 outline Q1.g_2.b (a colour state list by resource id) to ContextCompat.
package Q1

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

fun g_2.b(context: Context, id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)
