/*
 * Renders one fixed piece of Compose UI per instance, chosen by the index the instance was built
 * with. Each prebuilt instance in the companion object fixes an index from 0 to 29, and invoke
 * switches on it every time Compose calls it with a Composer and a change mask. Most indexes make
 * a single call to Z1_2.a or g5_2.b with a fixed string. Indexes 4 and 19 instead build a row node
 * by hand through the Composer, and index 4 also builds an icon once and caches it in a static
 * field.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.customer.form

import s5.b
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import app.ui.community.Z1_2
import app.ui.community.g5_2
import T3.C
import t0.c
import t0.d

// Composable content chosen by index: icons, labels and hint texts
class FormLabelContent(arity: Int, val index: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {

    /**
     * The change mask and the composer's skipping flag decide together whether any work is done.
     * For example, changed = 2 gives 2 and 0xb = 2, so the branch skips when the composer is
     * skipping, while changed = 3 gives 3 and always recomposes.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing needs to be recomposed
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Jumps past this group's contents and returns, so the when block below does not run
            // on a skipped pass.
            composer.skipToGroupEnd()
            return
        }
        // Indexes 0 to 28 have their own branches. Every other value, including 29 and any
        // negative index, falls into the else branch.
        when (index) {
            // Index 6 passes the same first argument but with a null modifier, a different color
            // and different trailing flags, so the two are not interchangeable.
            0 -> Z1_2.a(T3.u_2.C(), "返回", Modifier.size(24.dp), ColorKt.iconColor, composer, 3504, 0)
            1 -> g5_2.b("添加一笔收款（进度款）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            2 -> g5_2.b("备注（如：第二次转账）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            3 -> Z1_2.a(t0.k_2.c(), "编辑客户信息", Modifier.size(20.dp), T0.r_2.f, composer, 3504, 0)
            4 -> {
                // "导航" button: icon followed by text in a row
                val verticalAlignment = N0.b_2.f0
                // This single value is used both as the row's vertical padding and as the argument
                // to s5.n_2.b for the text below, so changing it moves both together.
                val gap = 4f
                val modifier = Modifier.padding(horizontal = 8.dp, vertical = gap.dp)
                // The keys and the order of these start calls must stay the same on every
                // composition, or Compose cannot match this group with the one it recorded before.
                composer.startReplaceableGroup(693286680)
                val measurePolicy = g0.d0_2.a(g0.k_2.a, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                // Read before the node is created, so the values written into the node come from
                // this composition.
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = i1.i_2.b
                val materializer = g1.W_2.i(modifier)
                // A0.s_2.H() runs only when the composer's applier is not an i1.o0_2.
                if (composer.applier !is i1.o0_2) {
                    A0.s_2.H()
                }
                // On the first insertion a new node is created from the factory. On later passes
                // the existing node is reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                A0.s_2.Y(composer, localMap, i1.i_2.d)
                val setKeyHash = i1.i_2.f
                // The key hash is written on first insertion, or when the remembered value no
                // longer equals it. This avoids rewriting it on every pass.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    A0.m_2.i(keyHash, composer, keyHash, setKeyHash)
                }
                // Hands the materializer for the padded modifier to A0.m_2.j along with the group
                // key 2058660585.
                A0.m_2.j(0, materializer, A0.M0_2(composer), composer, 2058660585)
                // The Outlined.Navigation icon is built on first use and cached
                var navigationIcon = t0.f_2.j
                // The icon is built only while the static field is still null. After the first
                // build, every call reuses the stored result.
                if (navigationIcon == null) {
                    // Creates a vector builder named "Outlined.Navigation" with 24 by 24 size
                    // values.
                    val builder = X0.d_2("Outlined.Navigation", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultPath = X0.G_2.a
                    val fill = T0.L_2(T0.r_2.b)
                    val path = A0.g1_2(3)
                    path.v(12.0f, 7.27f)
                    path.u(4.28f, 10.43f)
                    path.u(-3.47f, -1.53f)
                    path.u(-0.81f, -0.36f)
                    path.u(-0.81f, 0.36f)
                    path.u(-3.47f, 1.53f)
                    path.t(12.0f, 7.27f)
                    path.v(12.0f, 2.0f)
                    path.t(4.5f, 20.29f)
                    path.u(0.71f, 0.71f)
                    path.t(12.0f, 18.0f)
                    path.u(6.79f, 3.0f)
                    path.u(0.71f, -0.71f)
                    path.t(12.0f, 2.0f)
                    path.j()
                    // Adds the finished path to the builder, using the fill built from T0.r_2.b.
                    X0.d_2.a(builder, path.c, 0, fill)
                    navigationIcon = builder.b()
                    // Stores the built icon so that later passes skip the path construction above.
                    t0.f_2.j = navigationIcon
                }
                // The icon and the "导航" text both receive this one color, so they always match.
                val contentColor = T0.r_2.f
                Z1_2.a(navigationIcon, null, Modifier.size(14.dp), contentColor, composer, 3504, 0)
                // Its modifier comes from s5.n_2.b with the shared gap value.
                g5_2.b("导航", null, contentColor, s5.n_2.b(Modifier, gap, composer, 12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                a0.c_2.v(composer, false, true, false, false)
            }
            5 -> Z1_2.a(t0.j_2.d(), "删除量尺任务", Modifier.size(18.dp), ColorKt.secondaryColor, composer, 3504, 0)
            6 -> Z1_2.a(T3.u_2.C(), "返回", null, ColorKt.headerIconColor, composer, 3120, 4)
            7 -> g5_2.b("写评论...", null, ColorKt.secondaryColor, T3.u_2.K(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
            8 -> Z1_2.a(t0.g_2.c(), "更多", null, ColorKt.iconColor, composer, 3120, 4)
            9 -> g5_2.b("确认删除量尺任务", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            10 -> g5_2.b("删除后量尺任务将移入回收站，是否继续？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            11 -> g5_2.b("删除图纸", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            12 -> g5_2.b("跟进内容 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            13 -> g5_2.b("跟进时间", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            14 -> g5_2.b("上门地址", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            15 -> g5_2.b("客户需求", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            16 -> g5_2.b("备注", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            17 -> g5_2.b("下次跟进日期", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            // The color comes from the literal passed to T0.E_2.c, and the content description is
            // null.
            18 -> Z1_2.a(T3.u_2.C(), null, null, T0.E_2.c(4284900966L), composer, 3120, 4)
            19 -> {
                // Row holding a single gray icon
                val verticalAlignment = N0.b_2.f0
                val modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp)
                composer.startReplaceableGroup(693286680)
                val measurePolicy = g0.d0_2.a(g0.k_2.a, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = i1.i_2.b
                val materializer = g1.W_2.i(modifier)
                if (composer.applier !is i1.o0_2) {
                    A0.s_2.H()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                A0.s_2.Y(composer, localMap, i1.i_2.d)
                val setKeyHash = i1.i_2.f
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    A0.m_2.i(keyHash, composer, keyHash, setKeyHash)
                }
                // Unlike branch 4, this branch calls the materializer directly and then opens
                // group 2058660585 itself, instead of passing both to A0.m_2.j.
                materializer.invoke(A0.M0_2(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // This is the same literal color that branch 18 passes.
                val iconColor = T0.E_2.c(4284900966L)
                Z1_2.a(t0.g_2.c(), null, Modifier.size(14.dp), iconColor, composer, 3504, 0)
                a0.c_2.v(composer, false, true, false, false)
            }
            // This is the only text branch that passes its own padding modifier and a size from
            // T3.u_2.K, which is why its flag arguments differ from the plain labels.
            20 -> g5_2.b("该客户暂无可报售后的订单（需已发货/安装中/已完成）。无订单售后请联系后勤代登记。", Modifier.padding(10.dp), 0L, T3.u_2.K(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 131060)
            21 -> g5_2.b("售后问题描述 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            22 -> g5_2.b("姓名", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            23 -> g5_2.b("电话", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            24 -> g5_2.b("所在地区", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            25 -> g5_2.b("街道", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            26 -> g5_2.b("小区", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            27 -> g5_2.b("详细地址", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            28 -> g5_2.b("来源", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            else -> g5_2.b("通话内容记录 *", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        }
    }

    /**
     * Each field holds one shared instance per index, so callers reuse these objects instead of
     * allocating new ones. The arity of 2 matches the two parameters of invoke.
     */
    companion object {
        @JvmField val backIcon = FormLabelContent(2, 0)
        @JvmField val addPaymentTitle = FormLabelContent(2, 1)
        @JvmField val transferRemarkLabel = FormLabelContent(2, 2)
        @JvmField val editCustomerIcon = FormLabelContent(2, 3)
        @JvmField val navigationButton = FormLabelContent(2, 4)
        @JvmField val deleteMeasureTaskIcon = FormLabelContent(2, 5)
        @JvmField val headerBackIcon = FormLabelContent(2, 6)
        @JvmField val commentPlaceholder = FormLabelContent(2, 7)
        @JvmField val moreIcon = FormLabelContent(2, 8)
        @JvmField val deleteMeasureTaskTitle = FormLabelContent(2, 9)
        @JvmField val deleteMeasureTaskMessage = FormLabelContent(2, 10)
        @JvmField val deleteDrawingTitle = FormLabelContent(2, 11)
        @JvmField val followUpContentLabel = FormLabelContent(2, 12)
        @JvmField val followUpTimeLabel = FormLabelContent(2, 13)
        @JvmField val visitAddressLabel = FormLabelContent(2, 14)
        @JvmField val customerNeedsLabel = FormLabelContent(2, 15)
        @JvmField val remarkLabel = FormLabelContent(2, 16)
        @JvmField val nextFollowUpDateLabel = FormLabelContent(2, 17)
        @JvmField val grayBackIcon = FormLabelContent(2, 18)
        @JvmField val grayMoreIconRow = FormLabelContent(2, 19)
        @JvmField val noAfterSaleOrdersHint = FormLabelContent(2, 20)
        @JvmField val afterSaleDescriptionLabel = FormLabelContent(2, 21)
        @JvmField val nameLabel = FormLabelContent(2, 22)
        @JvmField val phoneLabel = FormLabelContent(2, 23)
        @JvmField val regionLabel = FormLabelContent(2, 24)
        @JvmField val streetLabel = FormLabelContent(2, 25)
        @JvmField val communityLabel = FormLabelContent(2, 26)
        @JvmField val detailAddressLabel = FormLabelContent(2, 27)
        @JvmField val sourceLabel = FormLabelContent(2, 28)
        /**
         * Index 29 has no branch of its own and renders through the else branch.
         */
        @JvmField val callContentLabel = FormLabelContent(2, 29)
    }
}
