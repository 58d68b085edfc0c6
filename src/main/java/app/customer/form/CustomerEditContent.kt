/*
 * Two composables for the customer edit screen: a top bar with a back button, a centered title and
 * a text save action, and a bottom bar with a full-width save button. Neither bar saves anything;
 * both enable saving from the caller's canSave flag and hand the tap to the caller's onSave. The
 * bottom bar also reads the caller's isSaving state to swap its label for a spinner, so the caller
 * must set and clear that state around the save.
 */
package app.customer.form

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.NavigationController
import app.nav.navigateBack
import app.ui.layout.bottomInsetsPadding
import app.ui.theme.AppColors

// 顶部栏：返回按钮、标题和保存按钮
@Composable
fun CustomerEditTopBar(
    canSave: Boolean,
    navController: NavigationController,
    onSave: () -> Unit,
) {
    // Zero tonal elevation keeps the bar flat in the plain background color.
    Surface(
        color = AppColors.BACKGROUND,
        tonalElevation = 0.dp,
    ) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                contentAlignment = Alignment.Center
            ) {
                // The title is the Box's first child, centered across the full width, so the
                // button Row drawn over it cannot push it off center whatever the buttons' widths.
                Text(
                    text = "编辑客户",
                    color = AppColors.TEXT_PRIMARY,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                // The Row fills the same 48dp box as the title, so its vertical centering lines
                // the buttons up with the title.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = { navController.navigateBack() },
                        modifier = Modifier.size(40.dp)
                    ) {
                        // No content description is set, so accessibility services get no label
                        // for the back button.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }

                    // The weighted spacer takes all remaining width, pushing the save button to
                    // the right edge.
                    Spacer(modifier = Modifier.weight(1f))

                    TextButton(
                        onClick = onSave,
                        enabled = canSave
                    ) {
                        // An explicit text color overrides the button's own content color, so the
                        // disabled look depends entirely on this canSave check.
                        Text("保存", color = if (canSave) AppColors.PRIMARY else AppColors.DISABLED)
                    }
                }
            }

            // The divider sits below the 48dp box, so the full bar is that height plus 1dp.
            HorizontalDivider(thickness = 1.dp, color = AppColors.DIVIDER)
        }
    }
}

// 底部栏：整宽的保存按钮
@Composable
fun CustomerEditBottomBar(
    canSave: Boolean,
    isSaving: MutableState<Boolean>,
    onSave: () -> Unit,
) {
    Surface(
        modifier = Modifier.bottomInsetsPadding(),
        color = AppColors.BACKGROUND,
        tonalElevation = 3.dp,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Whether taps are accepted depends only on canSave; isSaving changes only what is
            // drawn inside the button.
            Button(
                onClick = onSave,
                modifier = Modifier.fillMaxSize(),
                enabled = canSave,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.PRIMARY,
                    disabledContainerColor = AppColors.DISABLED
                ),
            ) {
                // Reading isSaving.value during composition subscribes this content, so changing
                // the state redraws the button with either the spinner or the label.
                if (isSaving.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text("保存", color = Color.White)
                }
            }
        }
    }
}
