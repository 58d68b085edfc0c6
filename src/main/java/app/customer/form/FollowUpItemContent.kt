/*
 * Draws one follow-up record in one of three layouts chosen by variant: 0 fills its box with the
 * first character of the operator name, 1 builds the header card, and any other value shows the
 * titled content section. The header card reuses variant 0 inside its round avatar by creating a
 * second instance on the same record. Package-level helpers draw the tags, the time text and the
 * content text.
 */
package app.customer.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.FollowUpDto

/**
 * Parts of the follow-up detail view:
 * 0 = operator initial inside the avatar, 1 = header card, anything else = content section.
 */
class FollowUpItemContent(val followUp: FollowUpDto, val variant: Int) {

    /**
     * Callers invoke an instance like a function inside a composable scope. Nothing is remembered
     * between recompositions, so each call rebuilds the layout from followUp.
     */
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Only a null name falls back to the placeholder character; an empty name
                    // gives empty text because take(1) of "" is "". White text relies on the
                    // accent-coloured circle behind it in variant 1.
                    Text(
                        text = followUp.operator_name?.take(1) ?: "跟",
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            1 -> {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Surface(
                        modifier = Modifier.size(64.dp),
                        shape = CircleShape,
                        color = AccentColor,
                    ) {
                        // A nested instance with variant 0 centres the initial in this 64 dp
                        // circle, since its Box fills the Surface.
                        FollowUpItemContent(followUp, 0)()
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = followUp.operator_name ?: "-",
                        color = TextPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The 8 dp gap after the record tag is added only when record_type is
                        // non-null, so a missing record type leaves no stray space.
                        RecordTypeTag(followUp.record_type)
                        if (followUp.record_type != null) {
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        FollowUpTypeTag(followUp.type)
                        // Copied to a local so the smart cast to non-null holds for
                        // IntentLevelTag; a null level drops both the gap and the tag.
                        val intentLevel = followUp.intent_level
                        if (intentLevel != null) {
                            Spacer(modifier = Modifier.width(8.dp))
                            IntentLevelTag(intentLevel)
                        }
                    }
                    // Gaps of 12, 6 and 8 dp separate avatar, name, tag row and time from top to
                    // bottom.
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = formatFollowUpTime(followUp.created_at),
                        color = TextSecondary,
                        fontSize = 13.sp,
                    )
                }
            }
            else -> {
                // Every variant other than 0 and 1, negative numbers included, lands here.
                Column(modifier = Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Accent bar in front of the section title
                        Box(
                            modifier = Modifier
                                .size(4.dp, 16.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(AccentColor)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "跟进内容",
                            color = TextPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Spacer(modifier = Modifier.height(14.dp))
                    // The raw content string is handed to FollowUpContentText unchanged.
                    FollowUpContentText(followUp.content)
                }
            }
        }
    }
}
