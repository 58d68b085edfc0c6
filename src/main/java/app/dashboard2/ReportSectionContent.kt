/*
 * Stores one composable's arguments under a kind tag in each public constructor. invoke later
 * casts them back and calls LeaderboardSection, FeedbackHoleItem or ItemRow with the supplied
 * composer. Its (Composer, Int) shape lets it be run again with the same arguments.
 */
package app.dashboard2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.ItemRow
import app.feedback.FeedbackHoleItem
import com.brisatra.app.data.remote.api.FeedbackHoleDto
import kotlin.jvm.internal.Lambda

// Re-runs one of three composables with the arguments it was first called with.
class ReportSectionContent private constructor(
    private val kind: Int,
    private val item: Any,
    private val flag: Boolean,
    private val secondFlag: Boolean,
    private val arg: Any,
    private val otherArg: Any,
    private val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The feedback item keeps its callbacks in parameter order: onItemAction goes in arg and
     * onItemChange in otherArg.
     */
    constructor(
        dto: FeedbackHoleDto,
        flag: Boolean,
        secondFlag: Boolean,
        onItemAction: (FeedbackHoleDto) -> Unit,
        onItemChange: (FeedbackHoleDto, Boolean) -> Unit,
        changed: Int
    ) : this(1, dto, flag, secondFlag, onItemAction, onItemChange, changed)

    /**
     * The leaderboard constructor stores onEntryClick in arg and onMore in otherArg, the reverse
     * of its parameter order; the kind 0 branch of invoke undoes that swap.
     */
    constructor(
        list: List<LeaderboardEntry>,
        flag: Boolean,
        secondFlag: Boolean,
        onMore: () -> Unit,
        onEntryClick: (LeaderboardEntry) -> Unit,
        changed: Int
    ) : this(0, list, flag, secondFlag, onEntryClick, onMore, changed)

    /**
     * The modifier goes in arg and the style in otherArg; ItemRow receives the style third and the
     * modifier fifth.
     */
    constructor(
        value: app.ui.evlato.F_2,
        flag: Boolean,
        style: A1.h,
        secondFlag: Boolean,
        modifier: Modifier,
        changed: Int
    ) : this(2, value, flag, secondFlag, modifier, style, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        // Setting bit 0 of the saved changed flags forces the call to recompose rather than skip,
        // and updateChangedFlags adjusts the other bits. The Int passed to invoke is ignored.
        val flags = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> LeaderboardSection(
                item as List<LeaderboardEntry>,
                flag,
                secondFlag,
                otherArg as () -> Unit,
                arg as (LeaderboardEntry) -> Unit,
                composer,
                flags
            )
            1 -> FeedbackHoleItem(
                item as FeedbackHoleDto,
                flag,
                secondFlag,
                arg as (FeedbackHoleDto) -> Unit,
                otherArg as (FeedbackHoleDto, Boolean) -> Unit,
                composer,
                flags
            )
            else -> ItemRow(
                item as app.ui.evlato.F_2,
                flag,
                otherArg as A1.h,
                secondFlag,
                arg as Modifier,
                composer,
                flags
            )
        }
    }
}
