package actions

import app.aftersale.ui.FeedbackViewModel

/** Taps "add" on the record item [key]: hands it to the page's media action ([kind] 1 = photos and videos). */
class GroupItemAction(
    private val onAction: Function2<String, Int, Unit>,
    private val kind: Int,
    private val viewModel: FeedbackViewModel
) : Function1<String, Unit> {
    override fun invoke(key: String) = onAction(key, kind)
}
