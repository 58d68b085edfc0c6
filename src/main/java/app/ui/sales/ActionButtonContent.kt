/*
 * Renders the inner content of an action button inside a RowScope, picking one of seventeen
 * numbered layouts by variant and using selected to switch between an in-progress or alternate
 * look and the idle one. A caller builds ActionButtonContent with both values and then invokes it
 * as a composable. The class holds no mutable state, so each recomposition draws only from the two
 * constructor values. Any variant outside the numbered cases falls through to a generic save label
 * whose colour follows selected.
 */
package app.ui.sales

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.Map
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.AuditPalette
import app.measure.ColorBorder
import app.measure.ColorWarningAmber
import app.measure.primaryColor
import app.theme.AppColors
import t0.e

/**
 * 按钮内容：[variant] 选择具体按钮，[selected] 切换该按钮的进行中/备选状态。
 */
class ActionButtonContent(
    val variant: Int,
    val selected: Boolean,
) {
    /**
     * Children are emitted in order into the enclosing Row, so icon, spacer and text appear left
     * to right exactly as written in each branch.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // A bare Modifier is the base for every size and width chain below; each chain starts
        // fresh, so sizes never carry over between children.
        val mod = Modifier
        // Example: variant 3 with selected true shows only a spinner, variant 3 with selected
        // false shows its label, and variant 99 reaches the else branch.
        when (variant) {
            0 -> {
                // ── 全选 ─────────────────────────────────────────────────────────
                Icon(Icons.Filled.DoneAll, contentDescription = null, modifier = mod.size(16.dp))
                // A 4 dp gap separates icon from label, and the label flips so one button toggles
                // between selecting all and clearing the selection.
                Spacer(mod.width(4.dp))
                Text(if (selected) "取消全选" else "全选")
            }
            // The label never changes; selected only switches the colour between AuditPalette's
            // primary and surface-variant values, each converted with toULong before being wrapped
            // in Color.
            1 -> {
                // ── 确认 ─────────────────────────────────────────────────────────
                Text(
                    text = "确认",
                    color = if (selected) Color(AuditPalette.colorPrimary.toULong()) else Color(AuditPalette.colorSurfaceVariant.toULong()),
                    fontWeight = u1.k_2.y,
                )
            }
            // Selected uses the border colour and unselected the amber warning colour, while the
            // text stays the same.
            2 -> {
                // ── 保存并下一个 ─────────────────────────────────────────────────────
                Text(
                    text = "保存并下一个",
                    color = if (selected) ColorBorder else ColorWarningAmber,
                )
            }
            3 -> {
                // ── 确认转交 ─────────────────────────────────────────────────────
                if (selected) {
                    // While selected, the label is dropped entirely and only a white 16 dp spinner
                    // remains.
                    CircularProgressIndicator(
                        modifier = mod.size(16.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(text = "确认转交")
                }
            }
            // This variant and the next share white 14 sp text and differ only in the idle
            // wording; both switch to the same saving message while selected.
            4 -> {
                // ── 保存电梯资料 ─────────────────────────────────────────────────
                Text(
                    text = if (selected) "保存中…" else "保存电梯资料",
                    color = Color.White,
                    fontSize = 14.sp,
                )
            }
            5 -> {
                // ── 保存安装事项 ─────────────────────────────────────────────────
                Text(
                    text = if (selected) "保存中…" else "保存安装事项",
                    color = Color.White,
                    fontSize = 14.sp,
                )
            }
            6 -> {
                // ── 唤起微信中 / 小程序地图选点 ─────────────────────────────
                val locPrimary = primaryColor
                if (selected) {
                    CircularProgressIndicator(
                        modifier = mod.size(16.dp),
                        color = locPrimary,
                        strokeWidth = 2.dp,
                    )
                    // The gap here is 8 dp, compared with 4 dp in variants 0 and 12 and 6 dp in
                    // variant 7.
                    Spacer(mod.width(8.dp))
                    Text("唤起微信中…", color = locPrimary, fontSize = 14.sp)
                } else {
                    Icon(
                        Icons.Filled.Map,
                        contentDescription = null,
                        modifier = mod.size(16.dp),
                        tint = locPrimary,
                    )
                    Spacer(mod.width(8.dp))
                    Text("小程序地图选点（精确到楼栋）", color = locPrimary, fontSize = 14.sp)
                }
            }
            7 -> {
                // ── 上传中 / 添加 ─────────────────────────────────────────────────────
                if (selected) {
                    // A smaller 14 dp spinner and 13 sp text keep the in-progress state matched in
                    // size to the compact idle label.
                    CircularProgressIndicator(
                        modifier = mod.size(14.dp),
                        color = primaryColor,
                        strokeWidth = 2.dp,
                    )
                    Spacer(mod.width(6.dp))
                    Text("上传中…", color = primaryColor, fontSize = 13.sp)
                } else {
                    Text(
                        text = "添加",
                        color = primaryColor,
                        fontSize = 13.sp,
                    )
                }
            }
            // Variants 8 and 9 share size, weight and in-progress wording; only the idle label
            // differs.
            8 -> {
                // ── 提交审核 ─────────────────────────────────────────
                Text(
                    text = if (selected) "提交中…" else "提交审核",
                    fontSize = 13.sp,
                    fontWeight = u1.k_2.x,
                )
            }
            9 -> {
                // ── 修改合同重新提交 ─────────────────────────────────────────────
                Text(
                    text = if (selected) "提交中…" else "修改合同重新提交",
                    fontSize = 13.sp,
                    fontWeight = u1.k_2.x,
                )
            }
            10 -> {
                // ── 发起挑战 ─────────────────────────────────────────────────────
                if (selected) {
                    // The same white-spinner swap as variant 3, except that the idle label here
                    // also sets a font weight.
                    CircularProgressIndicator(
                        modifier = mod.size(16.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(text = "发起挑战", fontWeight = u1.k_2.y)
                }
            }
            // Unlike variant 1, selected here changes the wording to a submitting message rather
            // than the colour.
            11 -> {
                // ── 确认 ─────────────────────────────────────────
                Text(
                    text = if (selected) "提交中…" else "确认",
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = u1.k_2.x,
                )
            }
            12 -> {
                // ── 认领客户 ─────────────────────────────────────────────────────
                if (selected) {
                    // Both states keep three children (an indicator or icon, a 4 dp spacer and a
                    // white 13 sp label), so the row keeps the same shape while only the wording
                    // changes.
                    CircularProgressIndicator(
                        modifier = mod.size(14.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                    Spacer(mod.width(4.dp))
                    Text("认领中", color = Color.White, fontSize = 13.sp, fontWeight = u1.k_2.x)
                } else {
                    Icon(
                        t0.e_2.h(),
                        contentDescription = null,
                        modifier = mod.size(16.dp),
                        tint = Color.White,
                    )
                    Spacer(mod.width(4.dp))
                    Text("认领客户", color = Color.White, fontSize = 13.sp, fontWeight = u1.k_2.x)
                }
            }
            // Here selected does not mean in progress: it switches to the re-upload wording while
            // the icon stays the same.
            13 -> {
                // ── 传照片 / 再传照片 ─────────────────────────────────────────────────────
                Icon(
                    t0.k_2.e(),
                    contentDescription = null,
                    modifier = mod.size(16.dp),
                )
                Spacer(mod.width(4.dp))
                Text(
                    text = if (selected) "再传照片" else "传照片",
                    fontSize = 14.sp,
                )
            }
            // Mirrors variant 13 for video, with selected choosing the re-upload wording.
            14 -> {
                // ── 传视频 / 再传视频 ─────────────────────────────────────────────────────
                Icon(
                    t0.g_2.e(),
                    contentDescription = null,
                    modifier = mod.size(16.dp),
                )
                Spacer(mod.width(4.dp))
                Text(
                    text = if (selected) "再传视频" else "传视频",
                    fontSize = 14.sp,
                )
            }
            15 -> {
                // ── 催办一下 ─────────────────────────────────────────────────────
                if (selected) {
                    // This spinner is 20 dp and sets no colour, unlike every other spinner in this
                    // class.
                    CircularProgressIndicator(
                        modifier = mod.size(20.dp),
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text("催办一下")
                }
            }
            // Selected replaces the add-payment label with a message saying progress payments
            // cannot be added during contract-change review; this branch changes only the text
            // shown.
            16 -> {
                // ── 合同变更审核中 / 添加一笔收款（进度款）───────────────────────────
                Text(
                    text =
                        if (selected) {
                            "合同变更审核中，暂不能添加进度款"
                        } else {
                            "+ 添加一笔收款（进度款）"
                        },
                    fontSize = 13.sp,
                )
            }
            else -> {
                // ── 保存 ─────────────────────────────────────────────────────────
                Text(
                    text = "保存",
                    color = if (selected) AppColors.highlight else AppColors.muted,
                    fontWeight = u1.k_2.x,
                )
            }
        }
    }
}
