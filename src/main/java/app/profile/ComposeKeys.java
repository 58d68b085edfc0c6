/*
 * Holds eighteen shared m_2 values, each built once at class initialisation from three things: an
 * integer key, a content object taken from SettingsContentLambda (eleven entries) or
 * ActionButtonContent (seven entries), and false. Callers read these static fields directly
 * instead of building their own m_2.
 */
package app.profile;

import I0.m_2;

/**
 * Declared abstract with no instance members, so it is never instantiated and serves only as a
 * holder for the static fields below.
 */
public abstract class ComposeKeys {
    /**
     * All eighteen integer keys differ from one another. Keep any new key distinct too, and keep
     * each key paired with the content object it has now.
     */
    public static final m_2 defaultPreviewLambda = new m_2(1413417043, SettingsContentLambda.defaultPreview, false);
    public static final m_2 serverStatusLambda = new m_2(184418050, SettingsContentLambda.serverStatusContent, false);
    public static final m_2 logoutButtonLambda = new m_2(-966229615, ActionButtonContent.logoutButton, false);
    public static final m_2 okButtonLambda = new m_2(638488340, ActionButtonContent.okButton, false);
    public static final m_2 cancelFallbackButtonLambda = new m_2(700475299, ActionButtonContent.cancelFallbackButton, false);
    public static final m_2 logoutButtonLabelLambda = new m_2(1614556968, SettingsContentLambda.logoutButtonLabel, false);
    public static final m_2 logoutMessageLambda = new m_2(1649380905, SettingsContentLambda.logoutMessage, false);
    public static final m_2 profileTabLambda = new m_2(107837066, SettingsContentLambda.profileTabContent, false);
    public static final m_2 normalStatusLambda = new m_2(-63302958, SettingsContentLambda.normalStatusContent, false);
    public static final m_2 saveButtonLambda = new m_2(532376326, ActionButtonContent.saveButton, false);
    public static final m_2 cancelTextButtonLambda = new m_2(-1014241897, ActionButtonContent.cancelTextButton, false);
    public static final m_2 editProfileLabelLambda = new m_2(-998661006, SettingsContentLambda.editProfileLabel, false);
    public static final m_2 confirmEditButtonLambda = new m_2(-310333907, ActionButtonContent.confirmEditButton, false);
    public static final m_2 cancelDialogButtonLambda = new m_2(1431166076, ActionButtonContent.cancelDialogButton, false);
    public static final m_2 changePasswordLabelLambda = new m_2(1272179521, SettingsContentLambda.changePasswordLabel, false);
    public static final m_2 oldPasswordLabelLambda = new m_2(-727477486, SettingsContentLambda.oldPasswordLabel, false);
    public static final m_2 newPasswordLabelLambda = new m_2(-751855927, SettingsContentLambda.newPasswordLabel, false);
    public static final m_2 confirmPasswordLabelLambda = new m_2(1537620490, SettingsContentLambda.confirmPasswordLabel, false);
}
