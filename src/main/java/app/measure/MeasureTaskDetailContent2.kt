/*
 * Renders one of two parts of a measure task's detail from a MeasureTaskDetailDto, chosen by type:
 * 0 gives a white status tag, and any other value gives a phone row with an icon.
 */
package app.measure

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.callanalysis.ThemeIconsC
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto

/**
 * Status tag (type 0) and customer phone row (any other type) of a measure task.
 */
class MeasureTaskDetailContent2(private val task: MeasureTaskDetailDto, private val type: Int) {
  @Composable
    public operator fun invoke(): Unit  = when(type) {
      0 -> {
	  // One specific status value is shown under a different label, a null status gets a default
	  // label, and every other status is shown as received.
	  val label: String =  if (task.status == "进行中") {
	    "量房中"
	  } else {
	    task.status ?: "待量房"
	  }
	  Text(
	    text = label,
	    modifier = Modifier
	      .padding(horizontal = 8.dp, vertical = 2.dp), color = androidx.compose.ui.graphics.Color.White,
	      fontSize = 10.sp, fontWeight = u1.k_2.x
	  )
	}
    else -> {
	// An icon, a 6dp gap, then the phone text, all white and vertically centred.
	Row(modifier = Modifier.padding(vertical = 10.dp), horizontalArrangement = g0.k_2.e,
	  verticalAlignment = Alignment.CenterVertically) {
	  Icon(imageVector = ThemeIconsC.phoneIcon(), contentDescription = null,
	    modifier = Modifier.size(15.dp), tint = androidx.compose.ui.graphics.Color.White)
	  Spacer(Modifier.width(6.dp))
	  // A missing phone shows a placeholder, and a long number is cut to one line with an
	  // ellipsis.
	  Text(text = task.customer_phone ?: "无电话", color = androidx.compose.ui.graphics.Color.White,
	    fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
	}
    }
  }
}
