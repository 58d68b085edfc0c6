package app.measure;

/**
 * Holds six static I0.m_2 instances, each built once at class load from an integer key, a lambda
 * from ScreenContentLambda2 or ActionButtonContent, and false.
 */
public abstract class ComposableSingletons {
    public static final I0.m_2 lambdaTitle = new I0.m_2(1041786775, ScreenContentLambda2.backButton, false);
    public static final I0.m_2 lambdaSubtitle = new I0.m_2(1256572499, ScreenContentLambda2.progressContent, false);
    public static final I0.m_2 lambdaButton = new I0.m_2(338008681, ScreenContentLambda2.hintText, false);
    /**
     * The only field here whose lambda comes from ActionButtonContent.
     */
    public static final I0.m_2 lambdaIcon = new I0.m_2(385835779, ActionButtonContent.cancelTextButton, false);
    public static final I0.m_2 lambdaDialog = new I0.m_2(1552407260, ScreenContentLambda2.sourceLabel, false);
    public static final I0.m_2 lambdaFooter = new I0.m_2(-1826522680, ScreenContentLambda2.requiredLabel, false);
}
