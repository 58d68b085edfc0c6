/*
 * Renders the body of a customer follow-up form from state that the caller owns. Every value is
 * read from and written back to the passed MutableState and SnapshotStateList objects, so the
 * caller keeps what the user enters and can submit it; the only state kept here is the scroll
 * position. The template key decides which block is shown: "first_visit", "revisit" or "free". The
 * attachment grid, the linked recording, the next follow-up and the intention-level chips are
 * shown for every template. The replace-time dropdown and the level chips both draw on
 * levelOptions and both write selectedLevel, so the two stay in step while the first-visit
 * template is active.
 */
package app.customer.form

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.RegionPickerDialog
import app.ui.theme.AppColors
import coil.compose.rememberAsyncImagePainter
import com.brisatra.app.data.remote.api.CustomerDto

/**
 * FlowRow is marked experimental in the Compose layout library, so the opt-in is required to use
 * it. A null customer hides the name card. uploading decides whether the add tile or a spinner is
 * shown. The retry buttons only increment reloadKey; any reload happens in the caller when it sees
 * that change.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FollowUpFormContent(
    padding: PaddingValues,
    customer: CustomerDto?,
    template: MutableState<String>,
    followUpMethod: MutableState<String>,
    showRegionPicker: MutableState<Boolean>,
    region: MutableState<String>,
    detailAddress: MutableState<String>,
    demandType: MutableState<String>,
    demandDetail: MutableState<String>,
    area: MutableState<String>,
    replaceTime: MutableState<String>,
    levelOptions: MutableState<List<String>>,
    selectedLevel: MutableState<String>,
    levelError: MutableState<String?>,
    reloadKey: MutableState<Int>,
    concerns: SnapshotStateList<String>,
    otherConcern: MutableState<String>,
    solution: MutableState<String>,
    customerStage: MutableState<String>,
    stageOptions: MutableState<List<String>>,
    stageError: MutableState<String?>,
    stageNote: MutableState<String>,
    freeContent: MutableState<String>,
    imageUris: SnapshotStateList<String>,
    uploading: MutableState<Boolean>,
    imagePicker: ManagedActivityResultLauncher<String, *>,
    recordingText: MutableState<String>,
    nextFollowUp: MutableState<String>
) {
    // padding(padding) comes before verticalScroll, so the caller's insets stay fixed while the
    // content scrolls. The second 16dp padding comes after the scroll, so it scrolls with the
    // content and also pads the bottom of the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The card only appears when a customer object is passed in. A customer whose name is null
        // gets an empty card rather than no card.
        if (customer != null) {
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = AppColors.Card,
                border = BorderStroke(1.dp, AppColors.Divider)
            ) {
                Text(text = customer.name.orEmpty(), modifier = Modifier.padding(12.dp))
            }
        }

        SectionTitle("跟进模板")
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each template entry is split into a key, a label and an icon. A tile is highlighted
            // when its key equals template.value. Tapping a tile writes its key, which triggers
            // recomposition and switches the template blocks below. If template.value matches no
            // key, no tile is highlighted and only the blocks shared by all templates are shown.
            for ((key, label, icon) in followUpTemplates()) {
                val selected = template.value == key
                // weight(1f) gives every tile an equal share of the row width, however many
                // entries the list holds.
                Surface(
                    modifier = Modifier
                        .weight(1f)
                        .height(56.dp)
                        .clickable { template.value = key },
                    shape = RoundedCornerShape(8.dp),
                    color = if (selected) AppColors.PrimaryContainer else AppColors.Card,
                    border = BorderStroke(1.dp, if (selected) AppColors.Primary else AppColors.Divider)
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            tint = if (selected) AppColors.Primary else AppColors.TextHint
                        )
                        Text(
                            text = label,
                            fontSize = 12.sp,
                            color = if (selected) AppColors.Primary else AppColors.TextSecondary
                        )
                    }
                }
            }
        }

        SectionTitle("跟进方式")
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Works the same way as the template row, with taller tiles. The method choice is
            // stored separately and does not change which sections appear.
            for ((key, label, icon) in followUpMethods()) {
                val selected = followUpMethod.value == key
                Surface(
                    modifier = Modifier
                        .weight(1f)
                        .height(64.dp)
                        .clickable { followUpMethod.value = key },
                    shape = RoundedCornerShape(8.dp),
                    color = if (selected) AppColors.PrimaryContainer else AppColors.Card,
                    border = BorderStroke(1.dp, if (selected) AppColors.Primary else AppColors.Divider)
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            tint = if (selected) AppColors.Primary else AppColors.TextHint
                        )
                        Text(
                            text = label,
                            fontSize = 12.sp,
                            color = if (selected) AppColors.Primary else AppColors.TextSecondary
                        )
                    }
                }
            }
        }

        // The concerns, otherConcern and solution state objects are also used by the revisit
        // block. Values entered under one template therefore remain visible after switching to the
        // other.
        if (template.value == "first_visit") {
            SectionTitle("地址")
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { showRegionPicker.value = true },
                    shape = RoundedCornerShape(12.dp),
                    color = AppColors.Card,
                    border = BorderStroke(1.dp, AppColors.Divider)
                ) {
                    Text(text = region.value, modifier = Modifier.padding(12.dp))
                }
                // The dialog is composed only while the flag is true. Both of its callbacks clear
                // the flag, so confirming and dismissing both close it.
                if (showRegionPicker.value) {
                    // Region is stored as "province city district"
                    val parts = region.value.split(" ")
                    RegionPickerDialog(
                        { province, city, district ->
                            region.value = "$province $city $district"
                            showRegionPicker.value = false
                        },
                        { showRegionPicker.value = false },
                        parts.getOrNull(0) ?: "山东省",
                        parts.getOrNull(1) ?: "青岛市",
                        parts.getOrNull(2) ?: ""
                    )
                }
                FormTextField(
                    detailAddress.value,
                    { detailAddress.value = it },
                    "详细地址（小区/楼栋/门牌）"
                )
            }

            SectionTitle("需求")
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // This works as single selection. Tapping a chip replaces demandType, and
                    // tapping the chip that is already selected sets the same value again, so the
                    // choice can be changed but never cleared.
                    for (option in demandOptions()) {
                        SelectableChip(
                            option,
                            demandType.value == option,
                            AppColors.Primary,
                            AppColors.PrimaryContainer,
                            { demandType.value = option }
                        )
                    }
                }
                // The detail field is shown only for the "其它" option. Any text already in
                // demandDetail is kept when another option is chosen and the field is hidden.
                if (demandType.value == "其它") {
                    FormTextField(
                        demandDetail.value,
                        { demandDetail.value = it },
                        "请填写具体需求"
                    )
                }
            }

            SectionTitle("面积")
            FormTextField(area.value, { area.value = it }, "大约面积，如 120㎡")

            SectionTitle("更换时间")
            // This dropdown offers the intention-level list instead of a list of its own. A pick
            // is written to both replaceTime and selectedLevel, so choosing X here also highlights
            // the X chip in the level row at the bottom.
            OptionDropdown(
                replaceTime.value,
                "点开选择",
                levelOptions.value,
                {
                    replaceTime.value = it
                    selectedLevel.value = it
                }
            )
            Text(
                text = "选择后将同步更新客户意向标签",
                color = AppColors.TextHint,
                fontSize = 12.sp
            )
            // The message appears only when levelError is non-null. levelOptions still supplies
            // the dropdown and the chips while the error shows.
            if (levelError.value != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "等级选项加载失败（" + levelError.value + "），当前显示默认选项",
                        modifier = Modifier.weight(1f),
                        color = AppColors.Danger,
                        fontSize = 12.sp
                    )
                    // The stage retry below increments this same reloadKey, so either button
                    // triggers whatever reload the caller ties to that key.
                    TextButton(onClick = { reloadKey.value++ }) {
                        Text("重试")
                    }
                }
            }

            SectionTitle("客户顾虑点")
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // This works as multi-select. contains is read during composition and captured
                    // by the click handler, so each tap removes or adds exactly that concern. An
                    // item is added only when it was absent, which keeps duplicates out of the
                    // list.
                    for (concern in concernOptions) {
                        val contains = concerns.contains(concern)
                        SelectableChip(
                            concern,
                            contains,
                            AppColors.Danger,
                            AppColors.DangerContainer,
                            { if (contains) concerns.remove(concern) else concerns.add(concern) }
                        )
                    }
                }
                // The free-text field shows only while "其它" is in the list. Deselecting it hides
                // the field but does not clear otherConcern.
                if (concerns.contains("其它")) {
                    FormTextField(
                        otherConcern.value,
                        { otherConcern.value = it },
                        "请填写具体顾虑点"
                    )
                }
            }

            SectionTitle("下一步应对方案")
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                FormTextField(
                    solution.value,
                    { solution.value = it },
                    "针对顾虑点的解决方案 + 对客户有利的回访理由",
                    3
                )
                Text(
                    text = "基本思路：找出顾虑点的具体解决方案，再找个对客户有利的理由回访",
                    color = AppColors.TextHint,
                    fontSize = 12.sp
                )
            }
        }

        if (template.value == "revisit") {
            SectionTitle("客户阶段")
            // The stage dropdown writes only customerStage. Unlike the replace-time dropdown, it
            // has no link to the level chips.
            OptionDropdown(
                customerStage.value,
                "选择客户阶段",
                stageOptions.value,
                { customerStage.value = it }
            )
            // This error row depends on stageError, which is separate from levelError, so each
            // error row can appear on its own.
            if (stageError.value != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "阶段选项加载失败（" + stageError.value + "）",
                        modifier = Modifier.weight(1f),
                        color = AppColors.Danger,
                        fontSize = 12.sp
                    )
                    TextButton(onClick = { reloadKey.value++ }) {
                        Text("重试")
                    }
                }
            }
            FormTextField(
                stageNote.value,
                { stageNote.value = it },
                "阶段说明，如：做方案报价，客户觉得贵"
            )

            SectionTitle("顾虑点分类")
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The concern chips use the same concerns list as the first-visit block, so
                    // selections made there appear here as well.
                    for (concern in concernOptions) {
                        val contains = concerns.contains(concern)
                        SelectableChip(
                            concern,
                            contains,
                            AppColors.Danger,
                            AppColors.DangerContainer,
                            { if (contains) concerns.remove(concern) else concerns.add(concern) }
                        )
                    }
                }
                if (concerns.contains("其它")) {
                    FormTextField(
                        otherConcern.value,
                        { otherConcern.value = it },
                        "请填写具体顾虑点"
                    )
                }
            }

            SectionTitle("下一步应对方案")
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                FormTextField(
                    solution.value,
                    { solution.value = it },
                    "针对顾虑点的解决方案 + 对客户有利的回访理由",
                    3
                )
                Text(
                    text = "基本思路：找出顾虑点的具体解决方案，再找个对客户有利的理由回访；选择新阶段将同步更新客户阶段",
                    color = AppColors.TextHint,
                    fontSize = 12.sp
                )
            }
        }

        // The free template has a single unlabelled text field. The Surface around it supplies the
        // card border and background that BasicTextField does not draw itself.
        if (template.value == "free") {
            SectionTitle("跟进内容")
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = AppColors.Card,
                border = BorderStroke(1.dp, AppColors.Divider)
            ) {
                BasicTextField(
                    value = freeContent.value,
                    onValueChange = { freeContent.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                )
            }
        }

        SectionTitle("图片附件")
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Thumbnails are listed in the order of imageUris. The close button removes by the
            // index captured in this pass. Removing an item from the SnapshotStateList recomposes
            // the grid, which shifts the later images forward and renumbers their content
            // descriptions, which count from 1.
            imageUris.forEachIndexed { index, uri ->
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.Background)
                        .border(1.dp, AppColors.Divider, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = rememberAsyncImagePainter(uri),
                        contentDescription = "图片" + (index + 1),
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                    // Remove button in the corner of the thumbnail
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(2.dp)
                            .size(16.dp)
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.5f))
                            .clickable { imageUris.removeAt(index) },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            modifier = Modifier.size(10.dp),
                            tint = Color.White
                        )
                    }
                }
            }
            // The spinner tile and the add tile are chosen by the same flag, so exactly one of
            // them follows the thumbnails. While an upload is running, the picker cannot be
            // launched again.
            if (uploading.value) {
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.Background)
                        .border(1.dp, AppColors.Divider, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = AppColors.Primary,
                        strokeWidth = 2.dp
                    )
                }
            }
            if (!uploading.value) {
                Surface(
                    modifier = Modifier
                        .size(80.dp)
                        .clickable { imagePicker.launch("image/*") },
                    shape = RoundedCornerShape(8.dp),
                    color = AppColors.Card,
                    border = BorderStroke(1.dp, AppColors.Outline)
                ) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = null,
                            tint = AppColors.TextHint
                        )
                    }
                }
            }
        }

        // The recording card is omitted entirely when the text is empty or contains only
        // whitespace.
        if (recordingText.value.isNotBlank()) {
            SectionTitle("关联通话录音")
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = AppColors.PrimaryContainer,
                border = BorderStroke(1.dp, AppColors.Primary)
            ) {
                Text(text = recordingText.value, modifier = Modifier.padding(12.dp))
            }
        }

        SectionTitle("下次跟进")
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = AppColors.Card,
            border = BorderStroke(1.dp, AppColors.Divider)
        ) {
            // The next follow-up value is display-only here. No click handler is attached, so it
            // can only be changed by the caller.
            Text(text = nextFollowUp.value, modifier = Modifier.padding(12.dp))
        }

        SectionTitle("意向等级")
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            for (level in levelOptions.value) {
                val selected = selectedLevel.value == level
                // Border and background colours by level grade
                val colors: Pair<Color, Color> = when {
                    level.startsWith("S") || level.startsWith("A") ->
                        AppColors.Danger to AppColors.DangerContainer
                    level.startsWith("B") -> AppColors.Warning to AppColors.WarningContainer
                    level.startsWith("C") -> AppColors.Primary to AppColors.PrimaryContainer
                    else -> AppColors.TextSecondary to AppColors.Background
                }
                Surface(
                    modifier = Modifier
                        .height(36.dp)
                        .clickable {
                            // Tapping the chip that is already selected does nothing, so a level
                            // can be changed but not cleared. On the first-visit template, the new
                            // level is also copied into replaceTime so the dropdown above shows
                            // the same value. On other templates, replaceTime is left unchanged.
                            if (!selected) {
                                selectedLevel.value = level
                                if (template.value == "first_visit") {
                                    replaceTime.value = level
                                }
                            }
                        },
                    shape = RoundedCornerShape(8.dp),
                    color = if (selected) colors.second else AppColors.Card,
                    border = BorderStroke(1.dp, if (selected) colors.first else AppColors.Divider)
                ) {
                    Box(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = level,
                            color = if (selected) colors.first else AppColors.TextSecondary
                        )
                    }
                }
            }
        }
        // The spacer adds 16dp at the end of the form. It sits on top of the column's 16dp item
        // spacing and its 16dp inner bottom padding.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
