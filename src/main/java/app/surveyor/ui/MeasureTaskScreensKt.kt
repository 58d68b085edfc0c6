/*
 * Composable pieces of a surveyor's home screen. renderHomeScreen collects the view model's
 * uiState, asks it to refresh once when the screen enters composition, and hands the state to
 * SurveyorHomeContent inside ScreenContainer. The other composables draw from DTOs and click
 * callbacks: a highlighted current or next task panel, plain task cards, a row of status counts, a
 * greeting, and pending-order reminders. Only the reminder section navigates by itself, to
 * "measure/{task_id}"; the rest leave navigation and dialing to their callers. Status and reason
 * checks are exact string matches, so any value not listed falls through to the default branch.
 */
package app.surveyor.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.NotificationImportant
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.common.ScreenContainer
import app.location.DateUtils
import app.location.UserSession
import app.theme.CardBackground
import app.theme.CardBorder
import app.theme.DangerRed
import app.theme.PrimaryDark
import app.theme.PrimaryLight
import app.theme.TextPrimary
import app.theme.TextSecondary
import com.brisatra.app.data.remote.api.MeasureTaskDto
import com.brisatra.app.data.remote.api.PendingOrderSheetDto

const val ZERO_INT = 0

/**
 * colorBlueAccent is the main accent: first-time badge text, dial links, the first summary tab,
 * and the progress panel's gradient start, shadow and button text.
 */
val colorBlueAccent = Color(0xFFEA580C)
val colorBlue = Color(0xFF2563EB)
val colorGreen = Color(0xFF16A34A)
/**
 * colorYellowAccent and colorRed are used together as the background and text of the repeat-type
 * badge.
 */
val colorYellowAccent = Color(0xFFF5F3FF)
val colorRed = Color(0xFF7C3AED)
val colorAmber = Color(0xFFFEF2F2)
val colorPink = Color(0xFFEFF6FF)

/**
 * A null type falls back to "初测". Any label containing "复" anywhere counts as a repeat, for
 * example "复尺". The done flag wins over the repeat check and gives the panel style: a translucent
 * white pill (the 999dp radius rounds it fully), with slightly larger padding and font.
 */
@Composable
fun renderTypeBadge(type: String?, done: Boolean = false) {
    val label = type ?: "初测"
    val isRepeat = "复" in label
    val (bg, textColor) = when {
        done -> Color.White.copy(alpha = 0.22f) to Color.White
        isRepeat -> colorYellowAccent to colorRed
        else -> PrimaryLight to colorBlueAccent
    }
    Text(
        text = label,
        modifier = Modifier
            .clip(RoundedCornerShape(if (done) 999.dp else 4.dp))
            .background(bg)
            .padding(horizontal = if (done) 8.dp else 6.dp, vertical = if (done) 2.dp else 1.dp),
        color = textColor,
        fontSize = if (done) 11.sp else 10.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * A tap anywhere on the card runs onOpenTask. The dial text has its own clickable nested inside
 * the card's, and Compose gives a tap to the innermost clickable, so tapping it runs only onCall.
 */
@Composable
fun MeasureTaskCard(
    task: MeasureTaskDto,
    onOpenTask: () -> Unit,
    onCall: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onOpenTask),
        shape = RoundedCornerShape(12.dp),
        color = CardBackground,
        border = BorderStroke(1.dp, CardBorder),
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the name take the leftover width, which keeps the badge pinned
                // to the right edge.
                Text(task.customer_name ?: "未知客户", color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                renderTypeBadge(task.type)
            }
            Spacer(modifier = Modifier.height(6.dp))
            Text(task.address ?: "暂无地址", color = TextSecondary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The dial link is left out entirely for a null or blank phone, so onCall can assume a
            // number exists.
            if (!task.customer_phone.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(6.dp))
                Text("拨号", color = colorBlueAccent, fontSize = 13.sp, modifier = Modifier.clickable(onClick = onCall))
            }
        }
    }
}

/**
 * compareBy on a Boolean puts false before true, and sortedWith is stable, so non-returned sheets
 * keep their incoming order. remember(orders) re-sorts only when the list changes. The header
 * count uses the unsorted list, which has the same size.
 */
@Composable
fun PendingOrderReminderSection(orders: List<PendingOrderSheetDto>, navController: NavController) {
    // Returned sheets are listed first
    val sortedOrders = remember(orders) { orders.sortedWith(compareBy { it.reason != "returned" }) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp)) {
            Icon(Icons.Filled.NotificationImportant, null, modifier = Modifier.size(16.dp), tint = DangerRed)
            Spacer(modifier = Modifier.width(6.dp))
            Text("待下单提醒（${orders.size}）", color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        }
        Spacer(modifier = Modifier.height(8.dp))
        sortedOrders.forEach { task ->
            val onTap = remember(navController, task) { { navController.navigate("measure/${task.task_id}") } }
            PendingOrderReminderItem(task, onTap = onTap)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
fun PendingOrderReminderItem(task: PendingOrderSheetDto, onTap: () -> Unit) {
    // Only "returned" switches to the danger colors. "stale" changes only the status label and
    // keeps the default colors. Any other reason, null included, reads "待下单".
    val isReturned = task.reason == "returned"
    val accentColor = if (isReturned) DangerRed else colorBlueAccent
    val frontColor = if (isReturned) Color(0xFFFEF2F2) else Color(0xFFFFF7ED)
    val statusText = when (task.reason) {
        "returned" -> "已退回"
        "stale" -> "需重新确认"
        else -> "待下单"
    }

    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onTap),
        shape = RoundedCornerShape(12.dp),
        color = frontColor,
        border = BorderStroke(1.dp, accentColor.copy(alpha = 0.35f)),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(12.dp, 10.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                Text(task.customer_name ?: "未知客户", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                // A null or blank phone shows "暂无电话", and a missing date shows "—". Because of
                // this, the subtitle always has three parts.
                val phoneInfo = if (task.customer_phone.isNullOrBlank()) "暂无电话" else task.customer_phone
                Text("$phoneInfo  ·  回访日 ${task.follow_up_date ?: "—"}  ·  测量 ${task.measure_start_date ?: "—"}", fontSize = 11.sp)
            }
            Text(statusText, color = accentColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * The white translucent icon and text are meant for the gradient panel. Text is cut to one line
 * with an ellipsis.
 */
@Composable
fun renderInfoRow(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(bottom = 5.dp)) {
        Icon(icon, null, modifier = Modifier.size(14.dp), tint = Color.White.copy(alpha = 0.8f))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text, color = Color.White.copy(alpha = 0.95f), fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}

/**
 * modifier has no default, so callers must supply it, usually a weight. clickable is appended
 * after it, so the caller's size decides the tap area.
 */
@Composable
fun QuickActionCard(
    icon: ImageVector,
    title: String,
    iconTint: Color,
    iconBackground: Color,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = CardBackground,
        border = BorderStroke(1.dp, CardBorder),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp)) {
            Box(
                modifier = Modifier.size(40.dp).clip(RoundedCornerShape(10.dp)).background(iconBackground),
                contentAlignment = Alignment.Center,
            ) {
                Icon(icon, null, modifier = Modifier.size(22.dp), tint = iconTint)
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(title, color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * Display only, with no click handling. The count is shown large in the given color, above the
 * label.
 */
@Composable
fun renderStatusTab(label: String, count: Int, color: Color, modifier: Modifier) {
    Surface(modifier = modifier, shape = RoundedCornerShape(12.dp), color = CardBackground, border = BorderStroke(1.dp, CardBorder)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(count.toString(), color = color, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(label, color = TextSecondary, fontSize = 12.sp)
        }
    }
}

/**
 * LaunchedEffect(Unit) calls refresh once per entry into composition, not on each recomposition.
 * The State object itself is passed down, so SurveyorHomeContent reads the value where it is used.
 */
@Composable
fun renderHomeScreen(navController: NavHostController, viewModel: SurveyorHomeViewModel = hiltViewModel()) {
    val state = viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }
    ScreenContainer {
        SurveyorHomeContent(navController, state, viewModel)
    }
}

@Composable
fun renderGreeting() {
    // The hour and date are read fresh on every composition and are not remembered. They change
    // only when this recomposes.
    val cal = java.util.Calendar.getInstance()
    val hour = cal.get(java.util.Calendar.HOUR_OF_DAY)

    // Hours 0–11 map to "上午好", 12–17 to "下午好", and 18–23 to "晚上好". For example, 17:59 still counts
    // as afternoon.
    val timeGreeting = when (hour) {
        in 0..11 -> "上午好"
        in 12..17 -> "下午好"
        else -> "晚上好"
    }

    // With the default locale, the "E" weekday follows the device language, while the 月/日 parts
    // are literal.
    val sdf = java.text.SimpleDateFormat("M月d日 E", java.util.Locale.getDefault())
    val dateStr = sdf.format(java.util.Date())

    val profileName = UserSession.profile?.real_name?.takeIf { it.isNotBlank() }
    val sessionName = UserSession.userName.takeIf { it.isNotBlank() }
    // A blank profile name falls through to the session name, and then to "师傅", so blank strings
    // never show.
    val userName = profileName ?: sessionName ?: "师傅"

    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        Text("$timeGreeting，$userName", color = TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(dateStr, color = TextSecondary, fontSize = 12.sp)
    }
}

@Composable
fun renderTaskSummary(todayTasks: List<MeasureTaskDto>) {
    // The first tab counts both "待量房" and "待复尺". Other statuses are not counted at all. For
    // example, [待量房, 待复尺, 进行中, 已取消] gives 2, 1, 0. The "今日完成" count covers whatever list is passed
    // in.
    val urgentCount = todayTasks.count { it.status == "待量房" || it.status == "待复尺" }
    val inProgressCount = todayTasks.count { it.status == "进行中" }
    val doneCount = todayTasks.count { it.status == "已完成" }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        renderStatusTab("待量房", urgentCount, colorBlueAccent, Modifier.weight(1f))
        renderStatusTab("进行中", inProgressCount, colorBlue, Modifier.weight(1f))
        renderStatusTab("今日完成", doneCount, colorGreen, Modifier.weight(1f))
    }
}

/**
 * The whole panel and the main button both call onNavigate. isInProgress ("进行中") switches both the
 * header and the button wording. The modifier order matters: shadow comes before clip so the
 * shadow falls outside the rounded shape, and clip comes before background and clickable so the
 * fill and ripple stay rounded.
 */
@Composable
fun renderMeasureTaskProgress(task: MeasureTaskDto, onCall: () -> Unit, onNavigate: () -> Unit) {
    val isInProgress = task.status == "进行中"
    val hasPhone = !task.customer_phone.isNullOrBlank()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp, RoundedCornerShape(16.dp), ambientColor = colorBlueAccent, spotColor = colorBlueAccent)
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.linearGradient(listOf(colorBlueAccent, PrimaryDark)))
            .clickable(onClick = onNavigate)
            .padding(16.dp)
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.size(6.dp).clip(CircleShape).background(Color.White))
                Spacer(modifier = Modifier.width(6.dp))
                Text(if (isInProgress) "正在量房" else "下一个任务", color = Color.White.copy(alpha = 0.85f), fontSize = 11.sp, letterSpacing = 1.sp)
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(task.customer_name ?: "未知客户", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(8.dp))
                renderTypeBadge(task.type, true)
            }
            Spacer(modifier = Modifier.height(10.dp))
            renderInfoRow(Icons.Filled.AccessTime, DateUtils.formatTime(task.scheduled_time, "今天 HH:mm", "时间待定"))
            renderInfoRow(Icons.Filled.LocationOn, task.address ?: "暂无地址")
            // The phone row and the dial button share hasPhone, so both appear or neither does.
            if (hasPhone) {
                // hasPhone has already ruled out null here, so the non-null assertion holds.
                renderInfoRow(Icons.Filled.Phone, task.customer_phone!!)
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // With a phone, the weights 1f and 2f give the dial button one third of the row
                // and the main button two thirds. Without one, the main button is the only
                // weighted child and fills the row.
                if (hasPhone) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(10.dp))
                            .border(1.5.dp, Color.White.copy(alpha = 0.7f), RoundedCornerShape(10.dp))
                            .clickable(onClick = onCall)
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text("拨号", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    }
                }
                Box(
                    modifier = Modifier
                        .weight(2f)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White)
                        .clickable(onClick = onNavigate)
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(if (isInProgress) "继续量房 →" else "开始量房 →", color = colorBlueAccent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
