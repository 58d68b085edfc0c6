/*
 * Draws a user card in one of two layouts, chosen by which public constructor built it. Kind 0 is
 * a padded column: a full-width header row with a circular tinted icon badge at the start and an
 * enter arrow at the end, then the title and subtitle stacked below. Kind 1 is a padded row: a
 * rounded tinted badge, a spacer, a weighted column holding the title and subtitle, and a trailing
 * arrow. Both emit layout nodes by hand in a fixed order, open groups and nodes and close them in
 * reverse, and reuse one node constructor and one set of setter references for every node of a
 * pass.
 */
package app.dashboard2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alignment.LayoutAlignments
import app.icons.AppIcons
import app.identity.IdentityScreens
import app.lambda.ComposeNodeHelpers
import app.lambda.ComposeRememberKeys
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.RowPolicies
import app.measure.ModifierMaterializer
import app.outline.ComposeOutlines
import app.shapes.AppShapes
import app.spacing.Spacers
import app.textstyle.FontWeights
import app.ui.community.AppThemeLocals
import app.ui.community.IconComposable
import app.ui.community.TextComposable

/**
 * The private constructor carries kind; callers pick the layout only through the two public
 * overloads, which differ in argument order.
 */
class UserCardRow private constructor(
    private val kind: Int,
    private val tint: Color,
    private val icon: ImageVector,
    private val iconTint: Color,
    private val title: String,
    private val subtitle: String
) : Function2<Composer, Int, Unit> {

    /**
     * Colour-first argument order selects kind 1, the horizontal row layout.
     */
    constructor(
        tint: Color,
        icon: ImageVector,
        iconTint: Color,
        title: String,
        subtitle: String
    ) : this(1, tint, icon, iconTint, title, subtitle)

    /**
     * Title-first argument order selects kind 0, the column layout with a header row.
     */
    constructor(
        title: String,
        subtitle: String,
        tint: Color,
        icon: ImageVector,
        iconTint: Color
    ) : this(0, tint, icon, iconTint, title, subtitle)

    /**
     * Both branches share the skip check and otherwise rebuild the whole tree; kind 0 reads its
     * text and arrow colours from the theme through composer.consume, while kind 1 uses fixed
     * IdentityScreens colours.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // When the change bits show unchanged inputs and the composer allows skipping, the
                // previous output is kept and nothing below runs.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The bare Modifier starts every child's modifier chain, so no child inherits
                    // another child's padding or size.
                    val modifier = Modifier
                    val padded = modifier.padding(12.dp)
                    // Outer column holding the header row and both texts
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.Top, LayoutAlignments.columnAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and the local map are read before the node starts, so they
                    // describe this position in the tree; they are then written onto the node.
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val columnContent = ModifierMaterializer.of(padded)
                    // Read once and reused as the guard for every node emitted below.
                    val applierValid = composer.applier is Applier<*>
                    if (!applierValid) {
                        ComposeRememberKeys.invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is created only while inserting; on recomposition the node
                    // already at this slot is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // The measure policy and composition locals are pushed to the node through
                    // updateNode on each pass.
                    ComposeRememberKeys.updateNode(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    ComposeRememberKeys.updateNode(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value, which avoids a redundant set on stable recompositions.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
                    }
                    // Opens the column's content; everything emitted until the matching close
                    // becomes a child of this node.
                    ComposeNodeHelpers.startNodeContent(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                    // Header row: icon badge and enter arrow
                    val rowModifier = modifier.fillMaxWidth(1.0f)
                    // SpaceBetween puts the badge at the start and the arrow at the end, with the
                    // free width between them.
                    val arrangement = Arrangement.SpaceBetween
                    val rowAlignment = LayoutAlignments.rowAlignment
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = RowPolicies.measurePolicy(arrangement, rowAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowContent = ModifierMaterializer.of(rowModifier)
                    if (!applierValid) {
                        ComposeRememberKeys.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRememberKeys.updateNode(composer, rowPolicy, setMeasurePolicy)
                    ComposeRememberKeys.updateNode(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(rowHash, composer, rowHash, setKeyHash)
                    }
                    ComposeNodeHelpers.startNodeContent(0, rowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                    // Tinted badge around the icon
                    val clipped = modifier.size(28.dp).clip(AppShapes.circle)
                    // Clip comes before background, so the rectangle fill is cut to the circle;
                    // with the order reversed, a square would be painted under the clip.
                    val rectangle = RectangleShape
                    val badgeModifier = clipped.background(tint, rectangle)
                    val boxAlignment = LayoutAlignments.boxAlignment
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = BoxPolicies.measurePolicy(boxAlignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxContent = ModifierMaterializer.of(badgeModifier)
                    if (!applierValid) {
                        ComposeRememberKeys.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRememberKeys.updateNode(composer, boxPolicy, setMeasurePolicy)
                    ComposeRememberKeys.updateNode(composer, boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(boxHash, composer, boxHash, setKeyHash)
                    }
                    ComposeNodeHelpers.startNodeContent(0, boxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    // A 16dp icon inside the 28dp badge leaves 12dp of badge across each axis.
                    val iconModifier = modifier.size(16.dp)
                    IconComposable.icon(icon, null, iconModifier, iconTint, composer, 432, 0)
                    // These four closing calls mirror, in reverse, the content, the node, the
                    // inner group and the box group opened above; dropping one would misalign
                    // every later slot.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()

                    // The enter arrow follows the badge as the row's second child; its tint is the
                    // theme's onSurfaceVariant, and it is the only icon here given a content
                    // description.
                    val enterIcon = AppIcons.enterArrow()
                    val colorSchemeLocal = AppThemeLocals.colorScheme
                    val arrowTint = composer.consume(colorSchemeLocal).onSurfaceVariant
                    IconComposable.icon(enterIcon, "\u8fdb\u5165", modifier.size(14.dp), arrowTint, composer, 432, 0)
                    // Reached after the row's last child, where the header row must be closed
                    // before the texts join the outer column.
                    ComposeOutlines.endLayout(composer, false, true, false, false)

                    val titleSize = kotlin.collections.K_2.e(modifier, 8, composer, 18)
                    val titleWeight = FontWeights.cardTitle
                    // The title takes onSurface and the subtitle onSurfaceVariant, both read from
                    // the same colour-scheme local.
                    val titleColor = composer.consume(colorSchemeLocal).onSurface
                    TextComposable.text(title, null, titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        199680, 0, 131026)
                    val subtitleSize = 11.sp
                    val subtitleColor = composer.consume(colorSchemeLocal).onSurfaceVariant
                    TextComposable.text(subtitle, null, subtitleColor, subtitleSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                        composer, 3072, 3120, 120818)
                    // Reached after the subtitle; this is where the outer column opened at the top
                    // of this branch must be closed.
                    ComposeOutlines.endLayout(composer, false, true, false, false)
                }
            }

            else -> {
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // One value drives both paddings, so the card has 14dp on every side; changing
                    // it shifts the badge and the arrow equally.
                    val spacing = 14
                    val padded = modifier.padding(horizontal = spacing.dp, vertical = spacing.dp)
                    val rowAlignment = LayoutAlignments.rowAlignment
                    // Row: icon badge, text column, trailing arrow
                    composer.startReplaceableGroup(693286680)
                    // Arrangement.Start packs children from the left; the leftover width goes to
                    // the weighted column, not to the arrangement.
                    val rowPolicy = RowPolicies.measurePolicy(Arrangement.Start, rowAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val rowContent = ModifierMaterializer.of(padded)
                    // As in kind 0, the applier check runs once and guards each node emitted
                    // below.
                    val applierValid = composer.applier is Applier<*>
                    if (!applierValid) {
                        ComposeRememberKeys.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    ComposeRememberKeys.updateNode(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    ComposeRememberKeys.updateNode(composer, rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(rowHash, composer, rowHash, setKeyHash)
                    }
                    ComposeNodeHelpers.startNodeContent(0, rowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                    // Tinted badge around the icon
                    val clipped = modifier.size(42.dp).clip(AppShapes.rounded(10))
                    // Clipping to rounded(10) before the background gives the 42dp badge rounded
                    // corners; the 22dp icon leaves 20dp of badge across each axis.
                    val rectangle = RectangleShape
                    val badgeModifier = clipped.background(tint, rectangle)
                    val boxAlignment = LayoutAlignments.boxAlignment
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = BoxPolicies.measurePolicy(boxAlignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxContent = ModifierMaterializer.of(badgeModifier)
                    if (!applierValid) {
                        ComposeRememberKeys.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRememberKeys.updateNode(composer, boxPolicy, setMeasurePolicy)
                    ComposeRememberKeys.updateNode(composer, boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(boxHash, composer, boxHash, setKeyHash)
                    }
                    ComposeNodeHelpers.startNodeContent(0, boxContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    val iconModifier = modifier.size(22.dp)
                    IconComposable.icon(icon, null, iconModifier, iconTint, composer, 432, 0)
                    // Reached after the icon, where the badge box must close before the spacer is
                    // emitted as the row's next child.
                    ComposeOutlines.endLayout(composer, false, true, false, false)

                    // Fixed 12dp gap between the badge and the text column.
                    Spacers.spacer(composer, modifier.width(12.dp))
                    if (!(1.0f > 0.0)) {
                        val message = ComposeOutlines.concat("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // Weight 1 with fill true gives the text column all width left after the other
                    // children: in a 360dp row, 360 minus 28 padding, 42 badge, 12 spacer and 18
                    // arrow leaves 260dp.
                    val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE),
                        true)

                    // Weighted column with title and subtitle
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.Top, LayoutAlignments.columnAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    // The column's modifier is the weight element alone, so the column gets no
                    // padding of its own.
                    val columnContent = ModifierMaterializer.of(element)
                    if (!applierValid) {
                        ComposeRememberKeys.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeRememberKeys.updateNode(composer, columnPolicy, setMeasurePolicy)
                    ComposeRememberKeys.updateNode(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        ComposeNodeHelpers.setCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
                    }
                    ComposeNodeHelpers.startNodeContent(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    val titleSize = 15.sp
                    val titleWeight = FontWeights.rowTitle
                    // Title and subtitle colours come from IdentityScreens rather than the theme,
                    // so they do not follow the colour-scheme local.
                    val titleColor = IdentityScreens.titleColor
                    TextComposable.text(title, null, titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        200064, 0, 131026)
                    val subtitleSize = 11.sp
                    val subtitleColor = IdentityScreens.subtitleColor
                    // 2dp of top padding separates the subtitle from the 15sp title.
                    val subtitleModifier = modifier.padding(top = 2.dp)
                    TextComposable.text(subtitle, subtitleModifier, subtitleColor, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3504, 0, 131056)
                    // Closes the weighted column in reverse order of its opening, as the badge in
                    // kind 0 does, before the trailing arrow joins the row.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The trailing arrow is 18dp, reuses the subtitle colour and is the row's last
                    // child.
                    IconComposable.icon(AppIcons.trailingArrow(), null, modifier.size(18.dp), subtitleColor, composer, 3504, 0)
                    // Reached after the arrow, where the outer row must be closed.
                    ComposeOutlines.endLayout(composer, false, true, false, false)
                }
            }
        }
    }
}
