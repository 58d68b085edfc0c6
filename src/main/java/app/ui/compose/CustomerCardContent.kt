/*
 * Three composables lay out a customer's name and phone inside a card's column scope. Each uses a
 * weighted element to push the phone or arrow icon to the end of the row. The first puts name and
 * phone on one line, the second stacks them beside an arrow, and the picker also accepts a null
 * customer and shows a prompt instead. A missing phone falls back to a fixed placeholder text.
 * They read only the entity passed in and hold no state.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.local.entity.CustomerEntity

// Card content: name on the left, phone pushed to the right
@Composable
internal fun ColumnScope.CustomerCardContent(customer: CustomerEntity) {
    Row(modifier = Modifier.padding(12.dp)) {
        Text(customer.name, fontWeight = FontWeight.Bold)
        // With weight 1f the spacer takes all free width, so the phone text always ends at the
        // row's right edge however short the name is.
        Spacer(modifier = Modifier.weight(1f))
        Text(customer.phone ?: "-", color = Color.Gray)
    }
}

// Card content for a list item: name and phone stacked, trailing arrow icon
@Composable
internal fun ColumnScope.CustomerListItemContent(customer: CustomerEntity) {
    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // Unweighted children are measured first, so the icon keeps its size and a long name wraps
        // within the remaining width instead of crowding out the arrow.
        Column(modifier = Modifier.weight(1f)) {
            Text(customer.name, fontWeight = FontWeight.Medium)
            Text(customer.phone ?: "-", color = Color.Gray, fontSize = 12.sp)
        }
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(Icons.Default.KeyboardArrowRight, contentDescription = null, tint = Color.Gray)
    }
}

// OutlinedCard content of the customer picker; shows a prompt while no customer is selected
@Composable
internal fun ColumnScope.CustomerPickerContent(customer: CustomerEntity?) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        if (customer != null) {
            Column(modifier = Modifier.weight(1f)) {
                Text(customer.name, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text(customer.phone ?: "无电话", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        } else {
            // The prompt gets the same weight as the customer column, so the arrow keeps its end
            // position in both states.
            Text("请选择客户 *", modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // Unlike the list item's arrow, this icon carries a description, so accessibility services
        // announce it.
        Icon(Icons.Default.KeyboardArrowRight, contentDescription = "选择客户", tint = MaterialTheme.colorScheme.primary)
    }
}
