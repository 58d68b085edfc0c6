// Joins (I12): UiActionHandler (app/aftersale/ui/UiActionHandler.kt, out: its kinds 6-9 reach library internals) in the
// call-log form that the call list's row builds: a tap runs its kind 13, moved to openCallLogCustomer.
package app.aftersale.ui

import android.content.Context
import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.CallLogDto

class UiActionHandler(
    private val dto: CallLogDto,
    itemScope: androidx.compose.foundation.lazy.a_2,
    private val navController: NavController,
    private val context: Context,
) : () -> Any? {
    override fun invoke(): Any? = openCallLogCustomer(dto, navController, context)
}
