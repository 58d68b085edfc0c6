package app.aftersale.ui;

import I0.m_2;

/**
 * Shared holders built once at class load. They pair distinct integers with lambdas from
 * MainScreenLambda or ActionButtons, and each flag is false.
 */
public abstract class InstallListLambdas {
    public static final m_2 lambdaInstallList = new m_2(-1401521176, MainScreenLambda.installListLambda, false);
    public static final m_2 lambdaReturn = new m_2(2068497031, MainScreenLambda.returnLambda, false);
    public static final m_2 lambdaReload = new m_2(525224006, ActionButtons.reloadTertiary, false);
    public static final m_2 lambdaUnfinishedFeedback = new m_2(-1570529926, ActionButtons.unfinishedFeedback, false);
    public static final m_2 lambdaRecordMaterials = new m_2(-185700064, ActionButtons.recordMaterials, false);
    public static final m_2 lambdaExceptionReport = new m_2(-1296084407, ActionButtons.exceptionReport, false);
    public static final m_2 lambdaRecord = new m_2(-708526432, MainScreenLambda.recordLambda, false);
    public static final m_2 lambdaEditableLabel = new m_2(-1730964201, MainScreenLambda.editableLabelLambda, false);
    public static final m_2 lambdaEnterConstructionLog = new m_2(-304065135, ActionButtons.enterConstructionLog, false);
    public static final m_2 lambdaPlay = new m_2(-613740629, MainScreenLambda.playLambda, false);
}
