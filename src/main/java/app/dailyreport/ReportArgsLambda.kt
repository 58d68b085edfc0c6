/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an Int. The constructor used fixes switchId. The String and TargetSpec one sets 0
 * and routes to ReportUiHelpers.labeledEntry. The NavigationController and OrderTrackingViewModel
 * one sets 1 and routes to OrderTrackingUiKt.orderTrackingContent. source and extra are stored as
 * Any? and cast back in invoke, so each cast depends on the constructor that set switchId.
 */
package app.dailyreport

import app.lambda.Composer
import app.lambda.ComposerKt
import app.lambda.TargetSpec
import app.nav.NavigationController
import app.order.tracking.OrderTrackingUiKt
import app.order.tracking.OrderTrackingViewModel
import app.report.ui.ReportUiHelpers
import kotlin.jvm.internal.Lambda

class ReportArgsLambda : Lambda<Any?>, (Any?, Any?) -> Any? {
    val switchId: Int
    val source: Any?
    val flag: Boolean
    val extra: Any?
    val index: Int
    val changed: Int

    constructor(
        source: NavigationController,
        flag: Boolean,
        extra: OrderTrackingViewModel,
        index: Int,
        changed: Int,
    ) : super(2) {
        this.switchId = 1
        this.source = source
        this.flag = flag
        this.extra = extra
        this.index = index
        this.changed = changed
    }

    constructor(
        source: String,
        index: Int,
        flag: Boolean,
        extra: TargetSpec,
        changed: Int,
    ) : super(2) {
        this.switchId = 0
        this.source = source
        this.index = index
        this.flag = flag
        this.extra = extra
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val branch = switchId
        val composer = p1 as Composer
        (p2 as Number).toInt()
        when (branch) {
            0 -> {
                ReportUiHelpers.labeledEntry(
                    source as String,
                    index,
                    flag,
                    extra as TargetSpec,
                    composer,
                    ComposerKt.updateChangedFlags(changed or 1),
                )
            }

            else -> {
                // For switchId 1, index holds the flags given to updateChangedFlags and changed is
                // passed on unaltered; an index of 6 becomes 7 after or 1.
                OrderTrackingUiKt.orderTrackingContent(
                    source as NavigationController,
                    flag,
                    extra as OrderTrackingViewModel,
                    composer,
                    ComposerKt.updateChangedFlags(index or 1),
                    changed,
                )
            }
        }
        return Unit
    }
}
