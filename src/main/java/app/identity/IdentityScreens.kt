/*
 * Renders an identity picker for an account with several roles and sends the chosen identity to
 * its home screen. IdentityHomeScreen reads the current user from UserSession, draws a gradient
 * header with an avatar and greeting, and shows two IdentityCard rows whose click handlers are
 * IdentitySelectAction instances. Those handlers call selectIdentity, which first saves the choice
 * to shared preferences and then picks a route from the identity type and, for business, the
 * current role. Navigation uses options that pop the back stack up to id 0 inclusively and launch
 * the target singleTop.
 */
package app.identity

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Business
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.NavigationController
import app.location.UserSession
import app.location.IdentityType

// 身份页配色
val Blue50 = Color(0xFFEFF6FF)
val Blue100 = Color(0xFFDBEAFE)
val Blue600 = Color(0xFF2563EB)
val Blue800 = Color(0xFF1E40AF)
val CardWhite = Color(0xFFFFFFFF)
val Slate50 = Color(0xFFF8FAFC)
val Slate200 = Color(0xFFE2E8F0)
val Slate400 = Color(0xFF94A3B8)
val Slate500 = Color(0xFF64748B)
val Slate900 = Color(0xFF0F172A)
val Teal50 = Color(0xFFF0FDFA)
val Teal600 = Color(0xFF0D9488)

/**
 * Maps role keys from UserSession.currentRole to display labels, and the lookup below falls back
 * to the raw key for any role missing here.
 */
val roleNames: Map<String, String> = mapOf(
    "admin" to "管理员",
    "deputy_admin" to "副管理员",
    "sales_manager" to "销售主管",
    "sales" to "销售",
    "surveyor" to "量尺师",
    "finance" to "财务",
    "logistics" to "后勤管理",
    "worker" to "师傅",
)

/** 选择身份首页：选业务身份 -> 主界面；选财务身份 -> 财务后台 */
@Composable
fun IdentityHomeScreen(navController: NavigationController) {
    val context = LocalContext.current
    // Read during composition, while selectIdentity reads currentRole again when a card is
    // clicked, so routing uses the role at click time.
    val roleKey = (UserSession.currentRole)
    // The first non-null value wins, so an empty real_name is still used ahead of a set username
    // or loginName.
    val name = (UserSession.profile?.real_name ?: UserSession.profile?.username ?: UserSession.loginName)
    // Example: "worker" shows its mapped label, while "measure_appraiser", which selectIdentity
    // routes but this map lacks, is displayed unchanged.
    val roleLabel = roleNames.get(key = roleKey) ?: (roleKey)

    // Box draws children in order, so the 220dp gradient band is drawn first and the Column is
    // laid over it.
    Box(
        modifier = Modifier.fillMaxSize().background(Slate50),
    ) {
        // 顶部渐变背景
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .background(Brush.verticalGradient(listOf(Blue600, Blue800))),
        )
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 64dp top gap places the avatar and greeting inside the blue band, which is why
            // their text is white.
            Spacer(Modifier.height(64.dp))
            // 头像：取名字首字
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center,
            ) {
                // take(1) gives the first character, or an empty string when name is empty, which
                // leaves the circle blank.
                Text(
                    text = name.take(1),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            Spacer(Modifier.height(12.dp))
            Text(
                text = name + "，欢迎回来",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = "当前账号：" + (roleLabel) + " · 该账号有多个身份",
                color = Blue100,
                fontSize = 12.sp,
            )
            Spacer(Modifier.height(28.dp))
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                color = CardWhite,
                shadowElevation = 2.dp,
                border = BorderStroke(1.dp, Slate200),
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // Kind 0 makes IdentitySelectAction choose the business identity, and kind 1
                    // below chooses finance. Any other kind would run its toast-and-back branch
                    // instead.
                    IdentityCard(
                        icon = Icons.Filled.Business,
                        tint = Blue600,
                        iconBackground = Blue50,
                        title = "业务身份",
                        subtitle = "进入业务主界面",
                        onClick = IdentitySelectAction(context, navController, 0),
                    )
                    Spacer(Modifier.height(12.dp))
                    IdentityCard(
                        icon = Icons.Filled.AccountBalance,
                        tint = Teal600,
                        iconBackground = Teal50,
                        title = "财务身份",
                        subtitle = "进入财务后台",
                        onClick = IdentitySelectAction(context, navController, 1),
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = "不同身份看到的功能与数据范围不同，互不影响",
                color = Slate500,
                fontSize = 11.sp,
            )
        }
    }
}

/** 身份选择卡（可复用） */
@Composable
fun IdentityCard(
    icon: ImageVector,
    tint: Color,
    iconBackground: Color,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
) {
    // The clip comes before clickable so the press ripple stays within the same 12dp rounded
    // corners as the Surface shape.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = CardWhite,
        border = BorderStroke(1.dp, Slate200),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(iconBackground),
                contentAlignment = Alignment.Center,
            ) {
                // The content description is null because the title text beside the icon already
                // names the choice.
                Icon(imageVector = icon, contentDescription = null, tint = tint)
            }
            Spacer(Modifier.width(12.dp))
            Column {
                Text(
                    text = title,
                    color = Slate900,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = subtitle,
                    color = Slate400,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/**
 * 选择身份：持久化并按角色直接进入对应首页。
 * - 业务 + 量尺师(surveyor / measure_appraiser) -> 量尺工作台
 * - 业务 + 师傅(worker) -> 我的任务
 * - 业务 + 其余角色 -> 首页
 * - 财务 -> 财务首页
 */
fun selectIdentity(
    context: Context,
    navController: NavigationController,
    type: IdentityType,
) {
    // The choice is stored as the enum constant's name, for example "BUSINESS". apply() writes to
    // disk asynchronously, so the navigation below does not wait for the write.
    context.getSharedPreferences("identity_prefs", Context.MODE_PRIVATE).edit()
        .putString("selected_identity", type.name)
        .apply()
    // Example: BUSINESS with currentRole "measure_appraiser" routes to "surveyor_workbench",
    // "worker" routes to "worker_tasks", and "sales" or an unlisted role routes to "dashboard".
    // FINANCE ignores the role.
    val target = when (type) {
        IdentityType.FINANCE -> "finance_home"
        IdentityType.BUSINESS -> {
            when (UserSession.currentRole) {
                "surveyor", "measure_appraiser" -> "surveyor_workbench"
                "worker" -> "worker_tasks"
                else -> "dashboard"
            }
        }
    }
    // 弹出回退栈至 id 0（含），并以 singleTop 方式导航
    navController.navigate(
        target,
        NavOptionsBlock.singleTopBlock,
    )
}
