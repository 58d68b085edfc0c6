// The after-sale form's customer pick rows, moved unchanged out of OrderFormContent.kt (content slots of several
// screens, out of the build): the hint when the customer has no deal order to report on, the picked customer with
// 重选, and the offer to enter an unmatched search by hand.
package app.aftersale.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.challenge.D
import app.customer.CustomerPickerActions
import app.customer.CustomerPickerSlots
import com.brisatra.app.data.remote.api.CustomerDto

fun noOrderAftersaleHint(state: MutableState<*>): @Composable () -> Unit = {
    Column(Modifier.padding(12.dp)) {
        Text("该客户暂无可报售后的订单（需订单已发货 / 安装中 / 已完成）。", fontSize = 13.sp)
        Spacer(Modifier.height(4.dp))
        Text(
            "可切换到上方「无订单售后」直接报单",
            modifier = Modifier.clickable(onClick = remember { CustomerPickerActions(state, 3) }),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 12.sp
        )
    }
}

fun selectedCustomerRow(customer: MutableState<CustomerDto?>): @Composable () -> Unit = {
    Row(Modifier.padding(12.dp)) {
        Icon(T3.u_2.D(), null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            // This must only be composed while a customer is selected. The !! reads throw if
            // customer.value is null.
            Text(customer.value!!.name, fontSize = 14.sp, fontWeight = u1.k_2.x)
            Text(
                listOfNotNull(customer.value!!.phone, customer.value!!.community).joinToString(" · "),
                color = Color.Gray,
                fontSize = 12.sp
            )
        }
        x0.v1_2.t(
            onClick = remember { CustomerPickerActions(customer, 4) },
            content = CustomerPickerSlots.changeLabel
        )
    }
}

fun manualCustomerEntryHint(query: State<String>): @Composable () -> Unit = {
    Row(Modifier.padding(12.dp)) {
        Icon(t0.e_2.h(), null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(8.dp))
        Text(
            "没有匹配客户？点这里手动录入「" + query.value + "」",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 13.sp
        )
    }
}
