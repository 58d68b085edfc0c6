// LazyItemContent's kind 6 (the public sea's pool card: the pool's name, then 公开/私密 with its daily claim limit and
// private sea ceiling; a tap, ItemAction kind 28, selects the pool), moved here unchanged so that it builds while the
// merge's other kinds wait for theirs (the kind calls it). The pool chips of CustomerSummaryContent draw it (PoolChip).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.sales

import androidx.compose.foundation.b
import androidx.compose.foundation.layout.q
import androidx.compose.foundation.lazy.LazyItemScope
import app.customer.overview.PublicSeaViewModel
import app.lambda.Composer
import app.lambda.State
import app.lambda.invoke
import app.ui.actions.ItemAction
import app.ui.arrange.Arrangements
import app.ui.arrange.ColumnPolicies
import app.ui.community.TextComposable
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import app.ui.content.start
import app.ui.draw.ClipModifiers
import app.ui.extras.UiExtras
import app.ui.graphics.GraphicsKt
import app.ui.helpers.ComposeNodeSetters
import app.ui.helpers.ComposerOutlines
import app.ui.helpers.SkippableUpdater
import app.ui.layout.Layouts
import app.ui.node.LayoutNodeApplier
import app.ui.node.LayoutNodeOps
import app.ui.node.setCompositionLocals
import app.ui.outline.ComposerGroups
import app.ui.shapes.CornerShapes
import app.ui.text.FontWeights
import app.ui.theme.AppColors
import app.ui.unit.TextUnits
import com.brisatra.app.data.remote.api.PublicSeaPoolDto
import kotlin.jvm.internal.Lambda

/** LazyItemContent's kind 6: one pool card per element of [source] (the pools); [owner] holds the selected pool's id. */
class PoolCardItem(val source: Any?, val owner: Any?, val handler: Any?) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val modifierRoot = ModifierCompanion.instance
        val items = p1 as LazyItemScope?
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(items)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The element is cast non-null, so a null entry in the pool list throws.
            val dto = (this.source as List<*>)[index] as PublicSeaPoolDto
            val selectedId = (this.owner as State<*>).value as Int?
            val id = dto.id
            // A null selection leaves every card unselected.
            val selected = selectedId != null && selectedId == id
            val rules = dto.rules
            // Claim limits are only shown when the pool has rules and those rules carry a
            // claim section.
            val claim = if (rules != null) rules.claim else null
            val builder = StringBuilder()
            // A visibility of exactly 1 picks the first label. Any other value, including
            // null, picks the second.
            builder.append(if (dto.visibility == 1) "\u516c\u5f00" else "\u79c1\u5bc6")
            // With daily_claim_limit 5 and private_pool_limit 50, the subtitle becomes the
            // visibility label, then the daily label with 5, then the limit label with 50.
            if (claim != null) {
                builder.append(
                    " \u00b7 \u65e5\u9886 " + claim.daily_claim_limit +
                        " \u00b7 \u4e0a\u9650 " + claim.private_pool_limit
                )
            }
            val subtitle = builder.toString()
            // Modifiers apply inside out: fill, clip, border, background, click, then
            // padding 12 by 8. Because padding comes last, the whole card is clickable and
            // only the content is inset.
            val fill = androidx.compose.foundation.layout.a_2.q(modifierRoot)
            val corner = 12f
            val cardModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.a_2.e(
                    androidx.compose.foundation.a_2.b(
                        UiExtras.border(
                            ClipModifiers.clip(fill, CornerShapes.rounded(corner)), 1f,
                            if (selected) AppColors.accent else AppColors.border, CornerShapes.rounded(corner)
                        ),
                        if (selected) AppColors.selectedBackground else AppColors.cardBackground,
                        GraphicsKt.rectangleShape
                    ),
                    false, ItemAction(this.handler as PublicSeaViewModel?, 28, dto), 7
                ),
                corner, 8f
            )
            // These two groups, the node and the content group opened by
            // materializeContent are all closed by endLayout at the end of this item.
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = ColumnPolicies.remember(Arrangements.top, AlignmentCompanion.start, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val factory = LayoutNodeOps.nodeFactory
            val content = Layouts.materializerOf(cardModifier)
            // Layout nodes can only be emitted into a composition whose applier handles
            // them. Any other applier ends the item with an exception.
            if (composer.applier !is LayoutNodeApplier) {
                ComposeNodeSetters.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            // A new node is created only on the first composition. Later passes reuse the
            // existing node so its state survives.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Measure policy and composition locals are pushed through set, which writes
            // only values that differ from those last applied.
            ComposeNodeSetters.set(composer, measurePolicy, LayoutNodeOps.setMeasurePolicy)
            ComposeNodeSetters.set(composer, localMap, LayoutNodeOps.setCompositionLocals)
            val setKeyHash = LayoutNodeOps.setCompositeKeyHash
            // The composite key hash is rewritten only on insertion or when the stored
            // hash differs from the current one.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposerOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            // materializeContent applies the card modifier and opens group 2058660585 for
            // the column's children.
            ComposerOutlines.materializeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
            val name = dto.name
            val titleSize = TextUnits.sp(13)
            val weight = FontWeights.title
            TextComposable.text(
                name, null, AppColors.textPrimary, titleSize, null, weight, null, 0L, null, null, 0L, 0, false, 1, 0,
                null, null, composer, 200064, 3072, 122834
            )
            val subtitleSize = kotlin.collections.K_2.e(modifierRoot, 2f, composer, 10)
            TextComposable.text(
                subtitle, null, AppColors.textSecondary, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                null, null, composer, 3456, 3072, 122866
            )
            // This closes the children group, the node and the two groups opened before
            // the node. Moving it breaks group balance.
            ComposerGroups.endLayout(composer, false, true, false, false)
        }
        return Unit
    }
}
