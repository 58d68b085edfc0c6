/*
 * Holds static m_2 instances for the feedback-submission screens, each built once from an int key,
 * content from PresetContentLambda or ActionButtons, and false.
 */
package app.aftersale.ui;

import I0.m_2;

public abstract class FeedbackSubmitLambdas {
    /**
     * The field names do not match the content they wrap. For example, lambdaTopBar wraps
     * backButtonLabel and lambdaIcon wraps amountLabel, so read the second argument to see which
     * content a field carries.
     */
    public static final m_2 lambdaTopBar = new m_2(-1799711947, PresetContentLambda.backButtonLabel, false);
    public static final m_2 lambdaListItem = new m_2(510719894, ActionButtons.reload, false);
    public static final m_2 lambdaDialog = new m_2(-656878991, PresetContentLambda.pendingDispatchLabel, false);

    /**
     * Wraps ActionButtons.unfinished. lambdaSheet below wraps submitCompleted, and the two are
     * different members.
     */
    public static final m_2 lambdaCard = new m_2(648635884, ActionButtons.unfinished, false);

    public static final m_2 lambdaSheet = new m_2(1558993386, ActionButtons.submitCompleted, false);

    /**
     * Wraps closeDialogLabel, while lambdaHint below wraps closeButtonLabel. These are different
     * PresetContentLambda members, so pick by the member, not by the field name.
     */
    public static final m_2 lambdaBanner = new m_2(-1749237504, PresetContentLambda.closeDialogLabel, false);

    public static final m_2 lambdaFooter = new m_2(1344922002, PresetContentLambda.handlingResultHint, false);

    public static final m_2 lambdaBadge = new m_2(1664394887, ActionButtons.addItem, false);
    public static final m_2 lambdaChip = new m_2(-1199680000, PresetContentLambda.projectLabel, false);
    public static final m_2 lambdaIcon = new m_2(2103432695, PresetContentLambda.amountLabel, false);
    public static final m_2 lambdaLabel = new m_2(338284836, PresetContentLambda.deleteButtonLabel, false);
    public static final m_2 lambdaHint = new m_2(711463295, PresetContentLambda.closeButtonLabel, false);
    /**
     * lambdaButton carries text content (incompleteReasonHint), not an ActionButtons member,
     * despite its name.
     */
    public static final m_2 lambdaButton = new m_2(249489169, PresetContentLambda.incompleteReasonHint, false);
    public static final m_2 lambdaField = new m_2(-208466283, ActionButtons.submitUnfinishedRefund, false);
    /**
     * lambdaRow and lambdaTile wrap confirmSubmit and thinkAgain, the two ActionButtons members
     * declared next to each other here.
     */
    public static final m_2 lambdaRow = new m_2(-172039654, ActionButtons.confirmSubmit, false);
    public static final m_2 lambdaTile = new m_2(-2138026408, ActionButtons.thinkAgain, false);
    public static final m_2 lambdaSwitch = new m_2(341114995, PresetContentLambda.submitIncompleteWarning, false);

    /**
     * Each key is distinct within this class. Give any new field its own key.
     */
    public static final m_2 lambdaProgress = new m_2(-641878382, PresetContentLambda.reassignWarning, false);
}
