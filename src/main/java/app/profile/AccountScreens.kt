/*
 * Builds the account page and its pieces in Jetpack Compose. SettingsScreen collects the user,
 * stats, message and password-change flows from ProfileViewModel. It keeps dialog flags and
 * notification toggles in local state and passes values and callbacks down to section composables
 * that hold no state of their own. Notification toggles are read from and written back to a
 * private SharedPreferences file. Cache size is measured and cleared with the file helpers at the
 * end. The edit and password dialogs return their input through callbacks, which SettingsScreen
 * forwards to the view model before hiding the dialog.
 */
package app.profile

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.messages.MessageCenter
import com.brisatra.app.data.remote.api.UserProfile
import java.io.File
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch

/**
 * Shared palette for every composable in this file; these are top-level public vals, so changing
 * one restyles every place that references it.
 */
val colorRoseTint = Color(0xFFEFF6FF)
val colorRoseBright = Color(0xFFDBEAFE)
val colorSlate = Color(0xFF2563EB)
val colorAmber = Color(0xFF1E40AF)
val colorWhite = Color(0xFFFFFFFF)
val colorGrayLight = Color(0xFFF8FAFC)
val colorGrayMid = Color(0xFFF1F5F9)
val colorGrayDark = Color(0xFFE2E8F0)
val colorSkyBlue = Color(0xFF94A3B8)
val colorSoftGreen = Color(0xFF475569)
val colorPurple = Color(0xFF334155)
val colorNavy = Color(0xFF0F172A)
val colorTeal = Color(0xFF10B981)
val colorLavender = Color(0xFFD1FAE5)
val colorIvory = Color(0xFFF59E0B)
val colorCoral = Color(0xFFFEF3C7)
val colorSage = Color(0xFF3B82F6)
val colorRoseDeep = Color(0xFFDBEAFE)
val colorMint = Color(0xFFEF4444)
val colorPeach = Color(0xFFFEE2E2)
/**
 * Spacing values are plain Float, so call sites convert them with .dp (paddingMedium.dp gives
 * 12.dp); they also feed RoundedCornerShape radii, so changing one alters both gaps and corner
 * rounding.
 */
val paddingSmall = 8f
val paddingMedium = 12f
val paddingLarge = 16f

/**
 * Maps the role code from UserProfile.role to the badge text in ProfileCard; a code missing from
 * the map is shown raw, and a null or blank role shows no badge at all.
 */
val roleLabels = mapOf(
    "admin" to "管理员", "deputy_admin" to "副管理员", "sales_manager" to "销售主管",
    "sales" to "销售", "surveyor" to "测量员", "finance" to "财务",
    "logistics" to "物流", "worker" to "工人"
)

/**
 * All field text, visibility toggles and the error live in remembered state, and the only output
 * is onConfirm with the old and new password once the local checks pass. The dialog does not close
 * itself on confirm; SettingsScreen hides it right after forwarding to the view model, before any
 * result comes back.
 */
@Composable
fun ChangePasswordDialog(onDismiss: () -> Unit, onConfirm: (String, String) -> Unit) {
    var oldPassword by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    // showNew drives both the new and the confirm field, so one eye icon reveals or hides both;
    // the confirm field has no toggle of its own.
    var showOld by remember { mutableStateOf(false) }
    var showNew by remember { mutableStateOf(false) }
    // Null means no message is shown; every field's onValueChange resets it to null, so a stale
    // message disappears as soon as the user edits anything.
    var error by remember { mutableStateOf<String?>(null) }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                error = when {
                    // Checks run only on tap, in this order: isBlank rejects an empty or
                    // whitespace-only old or new password first, so a blank new password never
                    // reaches the match check. The confirm field is not checked for blankness,
                    // since it must equal a non-blank new password to pass.
                    oldPassword.isBlank() || newPassword.isBlank() -> "请填写完整"
                    // Exact string comparison, so trailing spaces count: "abc" against "abc "
                    // fails.
                    newPassword != confirmPassword -> "两次输入的新密码不一致"
                    else -> null
                }
                if (error == null) onConfirm(oldPassword, newPassword)
            }) { Text("确定", color = colorSlate) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消", color = colorSoftGreen) } },
        title = { Text("修改密码") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(paddingSmall.dp)) {
                OutlinedTextField(
                    value = oldPassword,
                    onValueChange = { oldPassword = it; error = null },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("原密码") },
                    singleLine = true,
                    visualTransformation = if (showOld) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        IconButton(onClick = { showOld = !showOld }) {
                            Icon(if (showOld) Icons.Default.VisibilityOff else Icons.Default.Visibility, contentDescription = null)
                        }
                    }
                )
                OutlinedTextField(
                    value = newPassword,
                    onValueChange = { newPassword = it; error = null },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("新密码") },
                    singleLine = true,
                    visualTransformation = if (showNew) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = {
                        IconButton(onClick = { showNew = !showNew }) {
                            Icon(if (showNew) Icons.Default.VisibilityOff else Icons.Default.Visibility, contentDescription = null)
                        }
                    }
                )
                OutlinedTextField(
                    value = confirmPassword,
                    onValueChange = { confirmPassword = it; error = null },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("确认新密码") },
                    singleLine = true,
                    visualTransformation = if (showNew) VisualTransformation.None else PasswordVisualTransformation()
                )
                error?.let { Text(it, color = colorMint, fontSize = 12.sp) }
            }
        }
    )
}

/**
 * Editable copy of nine profile fields, each seeded with an empty string where the profile or the
 * field is null. remember has no key, so the seed is read once when the dialog enters composition,
 * and a profile update that arrives while it is open does not overwrite typed text. SettingsScreen
 * composes this only while showEditProfile is true, so each opening reseeds from the current user.
 */
@Composable
fun EditProfileDialog(profile: UserProfile?, onDismiss: () -> Unit, onSave: (Map<String, String>) -> Unit) {
    var realName by remember { mutableStateOf(profile?.real_name ?: "") }
    var gender by remember { mutableStateOf(profile?.gender ?: "") }
    var department by remember { mutableStateOf(profile?.department ?: "") }
    var position by remember { mutableStateOf(profile?.position ?: "") }
    var employeeNo by remember { mutableStateOf(profile?.employee_no ?: "") }
    // take(10) keeps at most the first ten characters, so a birthday stored as a yyyy-MM-dd date
    // followed by a time is edited as the date alone; shorter values pass through unchanged.
    var birthday by remember { mutableStateOf(profile?.birthday?.take(10) ?: "") }
    var phone by remember { mutableStateOf(profile?.phone ?: "") }
    var email by remember { mutableStateOf(profile?.email ?: "") }
    var address by remember { mutableStateOf(profile?.address ?: "") }

    // Save always sends all nine keys, including unchanged fields and empty strings; nothing is
    // validated or trimmed here, so the text is passed on exactly as typed.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onSave(
                    mapOf(
                        "real_name" to realName,
                        "gender" to gender,
                        "department" to department,
                        "position" to position,
                        "employee_no" to employeeNo,
                        "birthday" to birthday,
                        "phone" to phone,
                        "email" to email,
                        "address" to address
                    )
                )
            }) { Text("保存", color = colorSlate) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消", color = colorSoftGreen) } },
        title = { Text("编辑资料") },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(paddingSmall.dp)
            ) {
                ProfileTextField("姓名", realName) { realName = it }
                ProfileTextField("性别", gender) { gender = it }
                ProfileTextField("部门", department) { department = it }
                ProfileTextField("职位", position) { position = it }
                ProfileTextField("工号", employeeNo) { employeeNo = it }
                ProfileTextField("生日", birthday) { birthday = it }
                ProfileTextField("手机号", phone) { phone = it }
                ProfileTextField("邮箱", email) { email = it }
                ProfileTextField("地址", address) { address = it }
            }
        }
    )
}

/**
 * Hosts the account page: wires each section's callbacks to navigation routes, the view model,
 * SharedPreferences or toasts. The three dialogs are composed after the Scaffold, so each draws
 * over the list whenever its flag is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(navController: NavController, viewModel: ProfileViewModel = hiltViewModel()) {
    // Each collectAsState turns a view-model flow into state that is read during composition, so
    // every emission recomposes the parts that read it.
    val user by viewModel.user.collectAsState()
    val stats by viewModel.stats.collectAsState()
    viewModel.isLoading.collectAsState()
    val message by viewModel.message.collectAsState()
    val passwordChanged by viewModel.passwordChanged.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    var showLogout by remember { mutableStateOf(false) }
    var showEditProfile by remember { mutableStateOf(false) }
    var showChangePassword by remember { mutableStateOf(false) }
    // remember keeps one SharedPreferences handle across recompositions; each toggle below writes
    // back to the same notif_ key it was read from.
    val prefs: SharedPreferences = remember { context.getSharedPreferences("notif_prefs", Context.MODE_PRIVATE) }

    // Each toggle defaults to on when its key has never been written. The stored value is read
    // once at first composition; after that, local state is the source of truth, and the toggle's
    // change handler keeps the file in step.
    var pushNotif by remember { mutableStateOf(prefs.getBoolean("notif_push", true)) }
    var orderNotif by remember { mutableStateOf(prefs.getBoolean("notif_order", true)) }
    var followNotif by remember { mutableStateOf(prefs.getBoolean("notif_follow", true)) }
    var assignNotif by remember { mutableStateOf(prefs.getBoolean("notif_assign", true)) }

    // Starts at 0, so the cache row reads "0 B" until the first measurement below completes.
    var cacheSize by remember { mutableStateOf(0L) }

    // Keyed on Unit, so the cache is measured once when the screen enters composition and
    // otherwise only after a clear.
    LaunchedEffect(Unit) {
        cacheSize = calculateCacheSize(context)
    }

    // Re-runs whenever passwordChanged changes. Resetting the flag after the toast returns it to
    // false, so a later successful change sets it true again and toasts again; without the reset,
    // the key would stay true and a second success could not restart the effect.
    LaunchedEffect(passwordChanged) {
        if (passwordChanged) {
            Toast.makeText(context, "密码修改成功", Toast.LENGTH_SHORT).show()
            viewModel.resetPasswordChanged()
        }
    }

    // Keyed on the message value: a new non-null text shows one toast, and null shows nothing. The
    // effect restarts only when the key changes, so the same text posted twice in a row gives a
    // single toast.
    LaunchedEffect(message) {
        message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    Scaffold(
        topBar = { TopAppBar(title = { Text("我的") }) },
        containerColor = colorGrayLight
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // The stats fields fall back to zero, so before stats arrive the header shows 0.00, 0
            // and 0 rather than empty cells.
            item {
                ProfileCard(
                    profile = user,
                    amount = stats?.monthAmount ?: 0.0,
                    orderCount = stats?.orderCount ?: 0,
                    pendingCount = stats?.pendingCount ?: 0,
                    onEditProfile = { showEditProfile = true },
                    onChangeAvatar = { Toast.makeText(context, "暂不支持修改头像", Toast.LENGTH_SHORT).show() },
                    onOrdersClick = { navController.navigate("orders") },
                    onPendingClick = { navController.navigate("pending") }
                )
            }

            // All sections share one LazyColumn item, so they are composed and laid out together
            // as one block rather than lazily per section.
            item {
                Column(
                    modifier = Modifier.padding(paddingLarge.dp),
                    verticalArrangement = Arrangement.spacedBy(paddingLarge.dp)
                ) {
                    // Each quick action navigates by route string; these names must match routes
                    // registered in the NavHost that owns navController.
                    QuickActionsSection(
                        onOrders = { navController.navigate("orders") },
                        onPending = { navController.navigate("pending") },
                        onAccounts = { navController.navigate("accounts") },
                        onCustomers = { navController.navigate("customers") },
                        onMessages = { navController.navigate("messages") }
                    )
                    AccountSection(
                        onEditProfile = { showEditProfile = true },
                        onChangePassword = { showChangePassword = true },
                        onChangeAvatar = { Toast.makeText(context, "暂不支持修改头像", Toast.LENGTH_SHORT).show() }
                    )
                    // Every handler runs in the same order. It first updates local state so the
                    // switch moves at once. It then persists with apply(), which returns
                    // immediately and writes in the background. Finally it toasts the new state,
                    // so turning order notifications off shows that setting's name with the off
                    // word.
                    NotificationSection(
                        pushEnabled = pushNotif,
                        onPushChange = {
                            pushNotif = it
                            prefs.edit().putBoolean("notif_push", it).apply()
                            showToggleToast(context, "接收通知", it)
                        },
                        orderEnabled = orderNotif,
                        onOrderChange = {
                            orderNotif = it
                            prefs.edit().putBoolean("notif_order", it).apply()
                            showToggleToast(context, "订单通知", it)
                        },
                        followEnabled = followNotif,
                        onFollowChange = {
                            followNotif = it
                            prefs.edit().putBoolean("notif_follow", it).apply()
                            showToggleToast(context, "跟单通知", it)
                        },
                        assignEnabled = assignNotif,
                        onAssignChange = {
                            assignNotif = it
                            prefs.edit().putBoolean("notif_assign", it).apply()
                            showToggleToast(context, "派单通知", it)
                        }
                    )
                    // Deletes every entry inside cacheDir but keeps the directory itself, then
                    // measures again so the trailing size text updates. The work runs in
                    // rememberCoroutineScope, which is cancelled when SettingsScreen leaves
                    // composition.
                    OtherSection(
                        cacheSizeText = formatSize(cacheSize),
                        onClearCache = {
                            scope.launch {
                                // listFiles() gives null when the directory is missing or
                                // unreadable, and the safe call then skips deletion entirely.
                                context.cacheDir?.listFiles()?.forEach { deleteRecursively(it) }
                                cacheSize = calculateCacheSize(context)
                                Toast.makeText(context, "缓存已清理", Toast.LENGTH_SHORT).show()
                            }
                        },
                        onAbout = { navController.navigate("about") },
                        onLogout = { showLogout = true }
                    )
                    AboutCard()
                }
            }
        }
    }

    // showLogout is cleared before the coroutine starts, so the dialog closes at once instead of
    // waiting for logout to finish.
    if (showLogout) {
        AlertDialog(
            onDismissRequest = { showLogout = false },
            title = { Text("退出登录") },
            text = { Text("确定要退出当前账号吗？") },
            confirmButton = {
                TextButton(onClick = {
                    showLogout = false
                    scope.launch {
                        // Logout runs first, and navigation follows in the same coroutine.
                        // navigateToLogin clears the back stack, so Back cannot return
                        // to this screen.
                        logoutAndClearIdentity(viewModel, context, navController as NavHostController)
                    }
                }) { Text("退出", color = colorMint) }
            },
            dismissButton = { TextButton(onClick = { showLogout = false }) { Text("取消", color = colorSkyBlue) } }
        )
    }

    // The dialog closes as soon as the field map is handed to updateProfile, without waiting for
    // any result.
    if (showEditProfile) {
        EditProfileDialog(profile = user, onDismiss = { showEditProfile = false }, onSave = { data ->
            viewModel.updateProfile(data)
            showEditProfile = false
        })
    }

    // The dialog closes right after changePassword is called. The success toast comes later from
    // the passwordChanged effect, so the dialog is gone before the outcome is known.
    if (showChangePassword) {
        ChangePasswordDialog(onDismiss = { showChangePassword = false }, onConfirm = { oldPassword, newPassword ->
            viewModel.changePassword(oldPassword, newPassword)
            showChangePassword = false
        })
    }
}

/**
 * One tappable settings line: an icon tile, a title that takes the remaining width, then either a
 * right chevron or the caller's trailing content. The whole padded row is the click target.
 */
@Composable
fun SettingRow(
    icon: ImageVector,
    title: String,
    containerColor: Color,
    iconTint: Color,
    trailing: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = paddingMedium.dp, vertical = paddingMedium.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(paddingSmall.dp))
                .background(containerColor),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = iconTint)
        }
        Spacer(modifier = Modifier.width(12.dp))
        Text(title, modifier = Modifier.weight(1f), color = colorPurple, fontSize = 14.sp)
        // A null trailing slot shows the chevron; any non-null slot replaces the chevron entirely,
        // as the cache row does with its size text.
        if (trailing == null) {
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorSkyBlue
            )
        } else {
            trailing()
        }
    }
}

/**
 * Three account rows separated by dividers inside one bordered card. It only forwards taps, and
 * SettingsScreen decides what each does; the avatar row, for example, only shows a not-supported
 * toast.
 */
@Composable
fun AccountSection(onEditProfile: () -> Unit, onChangePassword: () -> Unit, onChangeAvatar: () -> Unit) {
    Column {
        Text(
            text = "账号管理",
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorNavy,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(paddingMedium.dp),
            color = colorWhite,
            border = BorderStroke(1.dp, colorGrayDark)
        ) {
            Column {
                SettingRow(icon = Icons.Default.Person, title = "编辑资料", containerColor = colorRoseTint, iconTint = colorSlate, onClick = onEditProfile)
                HorizontalDivider(color = colorGrayMid)
                SettingRow(icon = Icons.Default.Lock, title = "修改密码", containerColor = colorCoral, iconTint = colorIvory, onClick = onChangePassword)
                HorizontalDivider(color = colorGrayMid)
                SettingRow(icon = Icons.Default.CameraAlt, title = "修改头像", containerColor = colorLavender, iconTint = colorTeal, onClick = onChangeAvatar)
            }
        }
    }
}

/**
 * Single-line, full-width field with 14sp text. It holds no state, so the caller must write each
 * change back into the value it passes, as EditProfileDialog does with its remembered vars, or
 * typing has no visible effect.
 */
@Composable
fun ProfileTextField(label: String, value: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = LocalTextStyle.current.copy(fontSize = 14.sp),
        label = { Text(label) },
        singleLine = true
    )
}

/**
 * Draws the four switches from values and callbacks supplied by the caller. It never stores or
 * persists anything, so a switch moves only when the caller updates the matching Boolean.
 */
@Composable
fun NotificationSection(
    pushEnabled: Boolean,
    onPushChange: (Boolean) -> Unit,
    orderEnabled: Boolean,
    onOrderChange: (Boolean) -> Unit,
    followEnabled: Boolean,
    onFollowChange: (Boolean) -> Unit,
    assignEnabled: Boolean,
    onAssignChange: (Boolean) -> Unit
) {
    Column {
        Text(
            text = "消息通知",
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorNavy,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(paddingMedium.dp),
            color = colorWhite,
            border = BorderStroke(1.dp, colorGrayDark)
        ) {
            Column(
                modifier = Modifier.padding(paddingMedium.dp),
                verticalArrangement = Arrangement.spacedBy(paddingSmall.dp)
            ) {
                SwitchRow("接收通知", pushEnabled, onPushChange)
                SwitchRow("订单通知", orderEnabled, onOrderChange)
                SwitchRow("跟单通知", followEnabled, onFollowChange)
                SwitchRow("派单通知", assignEnabled, onAssignChange)
            }
        }
    }
}

/**
 * Card with cache, about and logout rows. cacheSizeText arrives already formatted, and the cache
 * row passes it as trailing content, so that row shows the size instead of a chevron.
 */
@Composable
fun OtherSection(cacheSizeText: String, onClearCache: () -> Unit, onAbout: () -> Unit, onLogout: () -> Unit) {
    Column {
        Text(
            text = "其他",
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorNavy,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(paddingMedium.dp),
            color = colorWhite,
            border = BorderStroke(1.dp, colorGrayDark)
        ) {
            Column {
                SettingRow(
                    icon = Icons.Default.Delete,
                    title = "清理缓存",
                    containerColor = colorRoseDeep,
                    iconTint = colorSage,
                    trailing = { Text(cacheSizeText, color = colorSkyBlue, fontSize = 12.sp) },
                    onClick = onClearCache
                )
                HorizontalDivider(color = colorGrayMid)
                SettingRow(icon = Icons.Default.Info, title = "关于", containerColor = colorGrayMid, iconTint = colorSoftGreen, onClick = onAbout)
                HorizontalDivider(color = colorGrayMid)
                SettingRow(icon = Icons.AutoMirrored.Filled.ExitToApp, title = "退出登录", containerColor = colorPeach, iconTint = colorMint, onClick = onLogout)
            }
        }
    }
}

/**
 * Static footer with the contact hint; it takes no input and has no click handling.
 */
@Composable
fun AboutCard() {
    Surface(modifier = Modifier.fillMaxWidth(), color = colorWhite) {
        Text(
            text = "如有问题请联系管理员",
            modifier = Modifier.padding(paddingLarge.dp),
            color = colorSkyBlue,
            fontSize = 12.sp
        )
    }
}

/**
 * Icon tile with a label below, used five times in one Row. modifier is required because the
 * caller supplies weight(1f), which can only be created inside a RowScope, to split the width
 * evenly.
 */
@Composable
fun QuickActionItem(
    icon: ImageVector,
    label: String,
    containerColor: Color,
    iconTint: Color,
    badgeCount: Int? = null,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(paddingSmall.dp))
                .background(containerColor),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, contentDescription = label, modifier = Modifier.size(20.dp), tint = iconTint)
            // The badge appears only for a positive count; null or zero hides it. Counts above 9
            // collapse to "9+", so 12 shows 9+ and 7 shows 7, which keeps the text inside the 16dp
            // circle.
            if (badgeCount != null && badgeCount > 0) {
                // Aligned to the tile's top-end corner and nudged 4dp right and 4dp up so it
                // overlaps the edge; clip keeps the badge background circular.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = 4.dp, y = (-4).dp)
                        .size(16.dp)
                        .clip(CircleShape)
                        .background(colorMint),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (badgeCount > 9) "9+" else badgeCount.toString(),
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        Text(label, color = colorPurple, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * Unlike the other sections, this one reads shared state itself: the unread count from
 * MessageCenter, collected as Compose state, so the messages badge updates whenever that flow
 * emits.
 */
@Composable
fun QuickActionsSection(
    onOrders: () -> Unit,
    onPending: () -> Unit,
    onAccounts: () -> Unit,
    onCustomers: () -> Unit,
    onMessages: () -> Unit
) {
    val unreadCount by MessageCenter.unreadCount.collectAsState()
    Column {
        Text(
            text = "常用功能",
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorNavy,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(paddingMedium.dp),
            color = colorWhite,
            border = BorderStroke(1.dp, colorGrayDark)
        ) {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = paddingMedium.dp)) {
                QuickActionItem(icon = Icons.Default.ShoppingCart, label = "我的订单", containerColor = colorRoseTint, iconTint = colorSlate, onClick = onOrders, modifier = Modifier.weight(1f))
                QuickActionItem(icon = Icons.Default.DateRange, label = "待办任务", containerColor = colorCoral, iconTint = colorIvory, onClick = onPending, modifier = Modifier.weight(1f))
                QuickActionItem(icon = Icons.Default.List, label = "我的账单", containerColor = colorLavender, iconTint = colorTeal, onClick = onAccounts, modifier = Modifier.weight(1f))
                QuickActionItem(icon = Icons.Default.Person, label = "我的客户", containerColor = colorRoseDeep, iconTint = colorSage, onClick = onCustomers, modifier = Modifier.weight(1f))
                QuickActionItem(icon = Icons.Default.Notifications, label = "消息", containerColor = colorPeach, iconTint = colorMint, badgeCount = unreadCount, onClick = onMessages, modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Value over label in white. The item is clickable only when onClick is non-null, so the monthly
 * order count, which passes null, does not react to taps.
 */
@Composable
fun StatItem(value: String, label: String, modifier: Modifier, onClick: (() -> Unit)?) {
    Column(
        modifier = modifier.then(if (onClick != null) Modifier.clickable { onClick() } else Modifier),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(value, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Spacer(modifier = Modifier.height(2.dp))
        Text(label, color = colorRoseBright, fontSize = 10.sp)
    }
}

/**
 * Thin translucent vertical line between stat cells; it takes no weight, so the three weighted
 * stats share the remaining width.
 */
@Composable
fun StatDivider() {
    Box(
        modifier = Modifier
            .width(0.5.dp)
            .height(28.dp)
            .background(Color.White.copy(alpha = 0.2f))
    )
}

/**
 * Label and switch on a tinted rounded background. The switch is drawn at 80% size with
 * graphicsLayer, which scales only the drawing, not the space the layout reserves for it.
 */
@Composable
fun SwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(paddingSmall.dp))
            .background(colorGrayLight)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, modifier = Modifier.weight(1f), color = colorSoftGreen, fontSize = 12.sp)
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.graphicsLayer(scaleX = 0.8f, scaleY = 0.8f),
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorWhite,
                checkedTrackColor = colorSlate,
                uncheckedThumbColor = colorWhite,
                uncheckedTrackColor = colorGrayDark
            )
        )
    }
}

/**
 * Gradient header summarizing the user: avatar initial, name with role badge, masked phone and
 * department, an optional expiry notice and three stat cells. Every profile field is read
 * null-safely, so a null profile renders the not-logged-in name, a "U" initial and the edit
 * prompt.
 */
@Composable
fun ProfileCard(
    profile: UserProfile?,
    amount: Double,
    orderCount: Int,
    pendingCount: Int,
    onEditProfile: () -> Unit,
    onChangeAvatar: () -> Unit,
    onOrdersClick: () -> Unit,
    onPendingClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(colorSlate, colorAmber)))
            .padding(horizontal = paddingLarge.dp)
            .padding(top = paddingLarge.dp, bottom = 24.dp)
    ) {
        Column {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box {
                    Box(
                        modifier = Modifier
                            .size(64.dp)
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.2f))
                            .border(2.dp, Color.White.copy(alpha = 0.3f), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Elvis falls back only on null, so an empty real_name is used as is,
                        // firstOrNull gives null and "?" is shown. A null real_name falls back to
                        // username, and if both are null the initial is "U".
                        val name = profile?.real_name ?: profile?.username ?: "U"
                        Text(
                            text = name.firstOrNull()?.toString() ?: "?",
                            color = Color.White,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // Small camera button overlapping the avatar's bottom-end corner; it reports
                    // taps only through onChangeAvatar.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .offset(2.dp, 2.dp)
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(Color.White)
                            .clickable(onClick = onChangeAvatar),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(Icons.Default.CameraAlt, contentDescription = "修改头像", modifier = Modifier.size(14.dp), tint = colorSlate)
                    }
                }
                Spacer(modifier = Modifier.width(paddingLarge.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = profile?.real_name ?: profile?.username ?: "未登录",
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        val role = profile?.role
                        // A blank role string is treated like a missing one, so no empty badge is
                        // drawn.
                        if (!role.isNullOrBlank()) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Surface(shape = RoundedCornerShape(50), color = Color.White.copy(alpha = 0.2f)) {
                                Text(
                                    text = roleLabels[role] ?: role,
                                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                                    color = Color.White,
                                    fontSize = 10.sp
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // Joins the masked phone and the department with " · " and skips blank parts;
                    // if both are missing, the text falls back to an edit prompt.
                    val subtitle = buildString {
                        // Values of seven or more characters keep the first three and last four
                        // around " **** ", so 12345678901 becomes "123 **** 8901"; shorter values
                        // such as 123456 are shown unchanged.
                        profile?.phone?.takeIf { it.isNotBlank() }?.let { phone ->
                            val masked = if (phone.length >= 7) phone.take(3) + " **** " + phone.takeLast(4) else phone
                            append(masked)
                        }
                        profile?.department?.takeIf { it.isNotBlank() }?.let {
                            // The separator is added only when the phone part already wrote
                            // something, so a department on its own appears without a leading dot.
                            if (isNotEmpty()) append(" · ")
                            append(it)
                        }
                        if (isEmpty()) append("点击编辑资料")
                    }
                    Text(subtitle, color = colorRoseBright, fontSize = 12.sp)
                }
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.1f))
                        .clickable(onClick = onEditProfile),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Default.Edit, contentDescription = "编辑资料", modifier = Modifier.size(16.dp), tint = Color.White)
                }
            }
            Spacer(modifier = Modifier.height(paddingLarge.dp))
            val expireAt = profile?.expire_at
            if (!expireAt.isNullOrBlank()) {
                // Computed once per expireAt value. Only the part before any "T" is parsed as an
                // ISO yyyy-MM-dd date, and days are counted from today's date at that moment. Any
                // parse failure yields null rather than crashing the header.
                val daysLeft = remember(expireAt) {
                    try {
                        val expDate = LocalDate.parse(expireAt.substringBefore("T"))
                        ChronoUnit.DAYS.between(LocalDate.now(), expDate).toInt()
                    } catch (_: Exception) {
                        null
                    }
                }
                // With 3 days left this gives the will-expire-in-3-days text, 0 gives the
                // expires-today text, and -2 gives the expired text. A null count shows the raw
                // date part instead of a count.
                val expireText = when {
                    daysLeft == null -> "过期日期: ${expireAt.substringBefore("T")}"
                    daysLeft > 0 -> "账号将于 ${daysLeft} 天后过期"
                    daysLeft == 0 -> "账号今日过期"
                    else -> "账号已过期"
                }
                // Highlight accounts that expire within a week or have already expired
                val isWarning = daysLeft != null && daysLeft <= 7
                // 7, 0 and negative counts all use the warning tint (3 or -2 tint the notice, 8
                // does not); a date that failed to parse never warns.
                Surface(
                    shape = RoundedCornerShape(paddingSmall.dp),
                    color = if (isWarning) Color(0x33FCA5A5) else Color.White.copy(alpha = 0.12f)
                ) {
                    Text(
                        text = expireText,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
                // The spacer sits inside the if, so the gap below the notice disappears together
                // with it.
                Spacer(modifier = Modifier.height(12.dp))
            }
            Surface(shape = RoundedCornerShape(paddingMedium.dp), color = Color.White.copy(alpha = 0.1f)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = paddingMedium.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // "%.2f" always prints two decimals in the default locale, so 1234.5 becomes
                    // 1234.50. Only this cell and the pending cell are tappable.
                    StatItem(value = "%.2f".format(amount), label = "本月业绩", modifier = Modifier.weight(1f), onClick = onOrdersClick)
                    StatDivider()
                    StatItem(value = orderCount.toString(), label = "本月订单", modifier = Modifier.weight(1f), onClick = null)
                    StatDivider()
                    StatItem(value = pendingCount.toString(), label = "待办事项", modifier = Modifier.weight(1f), onClick = onPendingClick)
                }
            }
        }
    }
}

/**
 * Sums every file under cacheDir and codeCacheDir through directorySize. A null directory adds
 * nothing, and any exception during the walk makes the whole result 0 rather than a partial sum.
 */
fun calculateCacheSize(context: Context): Long {
    return try {
        val cacheDir = context.cacheDir
        val codeCacheDir = context.codeCacheDir
        var size = 0L
        if (cacheDir != null) size += directorySize(cacheDir)
        if (codeCacheDir != null) size += directorySize(codeCacheDir)
        size
    } catch (e: Exception) {
        0L
    }
}

/**
 * Builds the text as name + "已" + the on or off word, so callers pass the bare setting name shown
 * on its switch.
 */
fun showToggleToast(context: Context, name: String, enabled: Boolean) {
    Toast.makeText(context, name + "已" + (if (enabled) "开启" else "关闭"), Toast.LENGTH_SHORT).show()
}

/**
 * Deletes children before the entry itself, because File.delete() fails on a non-empty directory.
 * Returns false for a missing path; otherwise it returns the result of deleting the top entry.
 * Child results are ignored, so a child that cannot be removed leaves its parent in place and the
 * call returns false.
 */
fun deleteRecursively(dir: File): Boolean {
    if (!dir.exists()) return false
    if (dir.isDirectory) {
        dir.listFiles()?.forEach { deleteRecursively(it) }
    }
    return dir.delete()
}

/**
 * Adds file lengths recursively. For a plain file, listFiles() returns null and the result is 0,
 * so callers must pass directories; a missing or unreadable directory also counts as 0.
 */
fun directorySize(dir: File): Long {
    if (!dir.exists()) return 0L
    var size = 0L
    dir.listFiles()?.forEach { file ->
        size += if (file.isDirectory) directorySize(file) else file.length()
    }
    return size
}

/**
 * Uses steps of 1024 and one decimal: 500 gives "500 B", 1536 gives "1.5 KB" and 2621440 gives
 * "2.5 MB". Everything past the kilobyte range stays in MB, since there is no larger unit.
 */
private fun formatSize(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    val kb = bytes / 1024.0
    if (kb < 1024) return "%.1f KB".format(kb)
    val mb = kb / 1024.0
    return "%.1f MB".format(mb)
}
