/*
 * Renders the body of one follow-up record card: a header with tags, creation time, intent badge
 * and detail arrow, then the operator, the content, an image grid, the next follow-up time, a
 * recording area and an expandable action menu. Whether onOpenDetail is non-null switches between
 * a compact list layout and a full layout. The compact layout clamps the content to three lines,
 * shows at most four images with a "+N" overlay, and shows the detail arrow. Preview image,
 * playing recording, menu expansion and selected action are MutableState values held by the
 * caller. This function writes previewImage and menuExpanded itself and passes playingRecording
 * and selectedAction on to RecordingPlayer and FollowUpActionsMenu. When there is no usable
 * recording URL and the record is a phone call with a positive duration, the recording area shows
 * either an uploading hint or a no-recording hint, chosen by reading PendingUploadStore.
 */
package app.followup.ui

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.AccentColor
import app.ui.common.CardCorner
import app.ui.common.FollowUpTypeTag
import app.ui.common.IntentLevelBadge
import app.ui.common.RecordTypeTag
import app.ui.common.RecordingBackground
import app.ui.common.RecordingPlayer
import app.ui.common.SurfaceMuted
import app.ui.common.TextHint
import app.ui.common.TextPrimary
import app.ui.common.TextSecondary
import app.ui.common.formatFollowUpTime
import app.ui.common.resolveImageUrl
import app.ui.image.RemoteImage
import app.ui.widgets.DetailArrowIcon
import app.ui.widgets.RecordingDetails
import com.brisatra.app.data.remote.api.FollowUpDto
import com.brisatra.app.service.PendingUploadStore

/**
 * 跟进记录卡片内容：头部标签、跟进人、内容、图片、下次跟进时间、录音区域和操作区。
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FollowUpItemContent(
    dto: FollowUpDto,
    onOpenDetail: (() -> Unit)?,
    imageUrls: List<String>,
    onAction: ((FollowUpDto, String) -> Unit)?,
    previewImage: MutableState<String?>,
    itemIndex: Int,
    playingRecording: MutableState<String?>,
    menuExpanded: MutableState<Boolean>,
    actions: List<String>,
    selectedAction: MutableState<String?>,
) {
    val type = dto.type
    val intentLevel = dto.intent_level
    val operatorName = dto.operator_name
    // A null content is shown as "-", so the content Text always renders a line.
    val content = dto.content ?: "-"
    val nextFollowAt = dto.next_follow_at
    val recordingUrl = dto.recording_url

    Column(modifier = Modifier.padding(12.dp)) {
        // SpaceBetween pushes the left group (tags and time) and the right group (badge and arrow)
        // to opposite edges of the card.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RecordTypeTag(dto.record_type)
                // The 6dp gap is added only when record_type is non-null, so a record without it
                // starts directly with the follow-up type tag.
                if (dto.record_type != null) {
                    Spacer(modifier = Modifier.width(6.dp))
                }
                FollowUpTypeTag(type)
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = formatFollowUpTime(dto.created_at),
                    color = TextHint,
                    fontSize = 12.sp,
                )
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                // 意向等级徽标
                if (intentLevel != null) {
                    IntentLevelBadge(intentLevel)
                }

                // 客户详情入口箭头
                if (onOpenDetail != null) {
                    // This spacer is emitted even when intentLevel is null. The arrow Icon itself
                    // has no click handler here; it only marks that the card opens details.
                    Spacer(modifier = Modifier.width(6.dp))
                    Icon(
                        imageVector = DetailArrowIcon,
                        contentDescription = "查看详情",
                        modifier = Modifier.size(14.dp),
                        tint = TextHint,
                    )
                }
            }
        }

        // 跟进人
        if (operatorName != null) {
            // The operator line and its 4dp gap are skipped entirely when operator_name is null.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "跟进人：$operatorName",
                color = TextSecondary,
                fontSize = 11.sp,
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // In the list layout the content is cut to 3 lines with an ellipsis. In the full layout
        // maxLines is Int.MAX_VALUE, so the ellipsis never applies.
        Text(
            text = content,
            color = TextPrimary,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (onOpenDetail != null) 3 else Int.MAX_VALUE,
        )

        // 图片网格
        if (imageUrls.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // 仅主列表（onOpenDetail != null）限制4张
            val shownCount = if (onOpenDetail != null) minOf(imageUrls.size, 4) else imageUrls.size
            // For example, 7 URLs give shownCount 4 in the list layout and 7 in the full layout.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // idx runs over the shown images only, so in the list layout it never exceeds 3.
                for ((idx, url) in imageUrls.take(shownCount).withIndex()) {
                    // The click lambda is remembered per url and is rebuilt only when that url
                    // changes. Clicking writes the raw url, not the resolved one, into the shared
                    // previewImage state.
                    val openPreview = remember(url) { { previewImage.value = url } }
                    // Clip comes before background and clickable, so both the muted fill and the
                    // click area follow the 6dp rounded corners.
                    Box(
                        modifier = Modifier
                            .size(72.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(SurfaceMuted, RectangleShape)
                            .clickable(onClick = openPreview),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The content description uses a 1-based index, so the first image is
                        // labelled with 1.
                        RemoteImage(
                            resolveImageUrl(url),
                            "跟进图片${idx + 1}",
                            Modifier.fillMaxSize(),
                            ContentScale.Crop,
                        )
                        // 第4张图上叠加剩余张数
                        if (onOpenDetail != null && idx == 3 && imageUrls.size > 4) {
                            // The dark overlay sits only on the fourth tile in the list layout
                            // when more images exist. For example, 7 images show "+3" on tile
                            // four.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.Black.copy(alpha = 0.5f), RectangleShape),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = "+${imageUrls.size - 4}",
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }
                }
            }
        }

        // 下次跟进时间
        if (nextFollowAt != null && !nextFollowAt.isBlank()) {
            // Blank strings are treated like null, so a whitespace-only next_follow_at shows
            // nothing.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "下次跟进：$nextFollowAt",
                color = TextSecondary,
                fontSize = 12.sp,
            )
        }

        // 录音区域
        if (recordingUrl != null && !recordingUrl.isBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            Surface(
                shape = RoundedCornerShape(CardCorner),
                color = RecordingBackground,
            ) {
                // RecordingPlayer receives itemIndex and the shared playingRecording state
                // together with the record and its URL. RecordingDetails below is keyed only by
                // dto.id.
                RecordingPlayer(itemIndex, dto, recordingUrl, playingRecording)
            }
            RecordingDetails(dto.id)
        } else if (type.equals("phone", ignoreCase = true) && dto.call_duration != null && (dto.call_duration?.toInt() ?: 0) > 0) {
            // 检测 PendingUploadStore 中该跟进是否仍有未成功且可重试的录音上传任务
            val isUploading = run {
                // A non-positive id skips the store lookup, so such records always fall through to
                // the no-recording text.
                val followUpId = dto.id
                if (followUpId > 0) {
                    // A task counts as uploading when it belongs to this follow-up, has not
                    // reached SUCCESS and has retryCount of at most 10. A task with retryCount 11
                    // is ignored, and the card then shows "无录音".
                    PendingUploadStore.tasksByFilePath.values.any { task ->
                        task.followUpId == followUpId && task.state != PendingUploadStore.State.SUCCESS && task.retryCount <= 10
                    }
                } else false
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Both branches share the 8dp spacer above. The uploading branch shows a 14dp spinner
            // beside its text.
            if (isUploading) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(14.dp),
                        color = AccentColor,
                        strokeWidth = 2.dp,
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = "录音上传中...",
                        color = TextSecondary,
                        fontSize = 12.sp,
                    )
                }
            } else {
                Text(
                    text = "无录音",
                    color = TextHint,
                    fontSize = 12.sp,
                )
            }
        }

        // 操作区：按钮切换展开，展开后显示操作列表
        if (onAction != null) {
            // The whole action area, button and menu, is omitted when onAction is null.
            Spacer(modifier = Modifier.height(6.dp))
            // The remembered lambda flips the caller-owned menuExpanded flag, so the expanded
            // state lives outside this card.
            val toggleMenu = remember { { menuExpanded.value = !menuExpanded.value } }
            TextButton(
                onClick = toggleMenu,
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp),
            ) {
                // The button label is built from the same actions list that the menu receives.
                FollowUpActionsLabel(actions)
            }
            // The menu is composed only while menuExpanded is true. It receives selectedAction,
            // onAction and the dto, so it can report the chosen action for this record.
            if (menuExpanded.value) {
                Spacer(modifier = Modifier.height(4.dp))
                Surface(
                    shape = RoundedCornerShape(CardCorner),
                    color = SurfaceMuted,
                ) {
                    FollowUpActionsMenu(actions, selectedAction, onAction, dto)
                }
            }
        }
    }
}
