/*
 * Draws a full-width row with a back text button that calls onBack, followed by the title in bold
 * 18sp.
 */
package com.brisatra.app.ui.shell

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A page's top bar: "返回" and the title. */
@Composable
fun PageTopBar(title: String, onBack: () -> Unit) {
    // Vertical centring lines up the button with the larger title, and the 8dp and 4dp padding
    // keep both off the edges.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text("返回") }
        Text(text = title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}
