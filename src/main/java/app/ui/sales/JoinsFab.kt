// The customer list's two floating buttons that app.ui.sales.CreateTaskContent kind 0 draws (in no file).
package app.ui.sales

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Both icon lambdas are built once at file level, so every read of the getters below returns the
 * same instance rather than a new lambda.
 */
private val analysisFabIcon: @Composable () -> Unit = { Icon(Icons.Filled.Analytics, contentDescription = "客户分析") }
private val createCustomerIcon: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = "新建客户") }

/**
 * These extensions on SalesComposables never read their receiver; they only forward to the private
 * icon lambdas above.
 */
val SalesComposables.customerAnalysisFabIcon: @Composable () -> Unit get() = analysisFabIcon
val SalesComposables.createCustomerFabIcon: @Composable () -> Unit get() = createCustomerIcon
