/*
 * Holds static m_2 instances for the task detail screen, each built once from an int key, content
 * from MainScreenLambda or ActionButtons, and false.
 */
package app.aftersale.ui;

import I0.m_2;

public abstract class TaskDetailLambdas {
    /**
     * Entries come in pairs for repeated controls. lambdaReload and lambdaReloadSecondary wrap
     * reloadQuaternary and reloadQuinary, and the call and navigate entries each have a Secondary
     * twin wrapping a separate ActionButtons member.
     */
    public static final m_2 lambdaHome = new m_2(1484414916, MainScreenLambda.homeLambda, false);

    public static final m_2 lambdaLogout = new m_2(601602518, MainScreenLambda.logoutLambda, false);
    public static final m_2 lambdaTitle = new m_2(1233741253, MainScreenLambda.titleLambda, false);

    public static final m_2 lambdaClear = new m_2(1919504830, MainScreenLambda.clearLambda, false);
    public static final m_2 lambdaReload = new m_2(437711285, ActionButtons.reloadQuaternary, false);
    /**
     * lambdaSpacerItem and lambdaDefaultSpacerItem wrap spacerItem and defaultSpacerItem, which
     * are two distinct members.
     */
    public static final m_2 lambdaSpacerItem = new m_2(993284553, ActionButtons.spacerItem, false);

    public static final m_2 lambdaReloadSecondary = new m_2(-783224116, ActionButtons.reloadQuinary, false);
    public static final m_2 lambdaDefaultSpacerItem = new m_2(1353664480, ActionButtons.defaultSpacerItem, false);

    /**
     * Wraps MainScreenLambda.fallbackLambda.
     */
    public static final m_2 lambdaFallback = new m_2(1723656456, MainScreenLambda.fallbackLambda, false);
    public static final m_2 lambdaCallPhone = new m_2(-722850125, ActionButtons.callPhone, false);

    public static final m_2 lambdaNavigate = new m_2(-1885056164, ActionButtons.navigate, false);
    /**
     * Every key in this class is distinct. A new entry needs an unused key.
     */
    public static final m_2 lambdaFlowBack = new m_2(55066141, MainScreenLambda.flowBackLambda, false);

    public static final m_2 lambdaCallPhoneSecondary = new m_2(-1931910061, ActionButtons.callPhoneSecondary, false);
    public static final m_2 lambdaNavigateSecondary = new m_2(-607949366, ActionButtons.navigateSecondary, false);
}
