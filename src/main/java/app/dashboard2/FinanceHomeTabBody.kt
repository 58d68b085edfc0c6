// Kind 1 of ScreenContentLambda (the finance home's tab content, finance_home), moved here unchanged so that it builds while
// the merge's other kinds wait for theirs (the kind calls it): a box in the scaffold's padding that draws, by route, the
// finance 我的, the audit centre, the 查询 tab and the 工作台. The fields are the merge's: payload the route, flag the
// caller's flag, extra the controller.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dashboard2

import A0.end
import android.support.v4.media.session.c
import androidx.compose.foundation.layout.PaddingValues
import app.finance.AuditPage
import app.lambda.ComposeContentBlock
import app.lambda.ComposeNodeHelper
import app.lambda.Composer
import app.lambda.ComposerKt
import app.lambda.invoke
import app.lambda.startContent
import app.nav.NavigationController
import app.storage.ComposeTypography
import app.storage.ProfileScreen
import app.ui.content.AlignmentCompanion
import app.ui.content.topStart
import app.ui.helpers.BoxLayout as BoxComposable
import app.ui.layout.LayoutNodeFactory
import app.ui.node.ComposeNodeSetters
import app.ui.node.LayoutNodeApplier
import app.ui.node.constructor
import app.ui.node.setCompositionLocalMap
import app.ui.util.BooleanHashCombiner
import common.ClipModifiers

/** The tab of [payload] (the route) in a box padded by [padding]; [flag] is handed on inverted to the 工作台 and 查询 tabs. */
fun renderFinanceHomeTab(padding: PaddingValues, payload: Any?, flag: Boolean, extra: Any?, composer: Composer, changed: Int): Unit {
        var dirty = changed
        // Low bits 0xe at zero mean the caller left the padding state unknown. It is filled in
        // here as 4 when it changed and 2 when it did not.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(padding)) 4 else 2)
        }
        // 0x5b equal to 18 means the padding is known to be unchanged and no recomposition is
        // forced.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, padding)
            // Box holding the screen of the current route
            composer.startReplaceableGroup(733328855)
            val measurePolicy = BoxComposable.boxMeasurePolicy(AlignmentCompanion.topStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val constructor = ComposeNodeSetters.constructor
            val content = LayoutNodeFactory.materializerOf(modifier)
            // A layout node can only be emitted under a layout-node applier. Any other applier
            // fails here before a node is created.
            if (composer.applier !is LayoutNodeApplier) {
                ComposerKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposerKt.updateNode(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
            ComposerKt.updateNode(composer, localMap, ComposeNodeSetters.setCompositionLocalMap)
            val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
            // The key hash is written when the node is new or when the remembered hash differs
            // from the current one.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeNodeHelper.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposeNodeHelper.startContent(0, content, ComposeContentBlock(composer), composer, 2058660585)
            val route = payload as String
            val i2: Int = route.hashCode()
            val navController = extra as NavigationController
            val isFirst = flag
            // The match is first on the string hash and then on equals, so two routes with the
            // same hash never open the wrong screen.
            when (i2) {
                -309425751 -> if (!route.equals("profile")) {
                    composer.startReplaceableGroup(-809783568)
                    composer.end(false)
                } else {
                    composer.startReplaceableGroup(-809783617)
                    ComposeTypography.ProfileScreen(navController, null, composer, 8)
                    composer.end(false)
                }

                93166555 -> if (!route.equals("audit")) {
                    composer.startReplaceableGroup(-809783568)
                    composer.end(false)
                } else {
                    composer.startReplaceableGroup(-809783763)
                    AuditPage.AuditScreen(navController, null, null, composer, 8)
                    composer.end(false)
                }

                107944136 -> if (!route.equals("query")) {
                    composer.startReplaceableGroup(-809783568)
                    composer.end(false)
                } else {
                    composer.startReplaceableGroup(-809783702)
                    // The controller and the inverted flag are passed on here, as in the workbench
                    // branch.
                    android.support.v4.media.session.b_2.c(navController, !isFirst, composer, 8)
                    composer.end(false)
                }

                1092849087 -> if (!route.equals("workbench")) {
                    composer.startReplaceableGroup(-809783568)
                    composer.end(false)
                } else {
                    composer.startReplaceableGroup(-809783850)
                    ClipModifiers.WorkbenchScreen(navController, !isFirst, null, null, composer, 8)
                    composer.end(false)
                }

                else -> {
                    composer.startReplaceableGroup(-809783568)
                    composer.end(false)
                }
            }
            // Closes the groups and node opened for the route box above.
            BooleanHashCombiner.endGroups(composer, false, true, false, false)
        }
}
