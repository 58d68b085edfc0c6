/*
 * Holds fourteen static I0.m_2 instances, created once when the class loads, so every reader
 * shares the same objects. Each pairs a fixed integer key with one lambda and the flag false.
 */
package app.measure;

public abstract class ComposableSingletons2 {
    /**
     * Slot numbers follow declaration order only; the lambda each slot wraps is given by its
     * second argument, not by its name.
     */
    public static final I0.m_2 lambdaSlot1 = new I0.m_2(-329484070, ScreenContentLambda2.closeButton, false);
    public static final I0.m_2 lambdaSlot2 = new I0.m_2(-874700431, ScreenContentLambda2.dateLabel, false);
    public static final I0.m_2 lambdaSlot3 = new I0.m_2(-1355711664, ScreenContentLambda2.timeLabel, false);
    public static final I0.m_2 lambdaSlot4 = new I0.m_2(-877773293, ScreenContentLambda2.buildingLabel, false);
    public static final I0.m_2 lambdaSlot5 = new I0.m_2(-1517788904, ScreenContentLambda2.regionLabel, false);
    public static final I0.m_2 lambdaSlot6 = new I0.m_2(1683940838, ScreenContentLambda2.streetLabel, false);
    public static final I0.m_2 lambdaSlot7 = new I0.m_2(-906628849, ScreenContentLambda2.communityLabel, false);
    public static final I0.m_2 lambdaSlot8 = new I0.m_2(-914009170, ScreenContentLambda2.doorPlateLabel, false);
    public static final I0.m_2 lambdaSlot9 = new I0.m_2(62983030, ScreenContentLambda2.remarkPlaceholder, false);
    /**
     * The one slot here that takes its lambda from ActionButtonContent rather than
     * ScreenContentLambda2.
     */
    public static final I0.m_2 lambdaSlot10 = new I0.m_2(-1209187908, ActionButtonContent.reselectTextButton, false);
    public static final I0.m_2 lambdaSlot11 = new I0.m_2(216146461, ScreenContentLambda2.searchHint, false);
    public static final I0.m_2 lambdaSlot12 = new I0.m_2(208766140, ScreenContentLambda2.trailingIcon, false);
    public static final I0.m_2 lambdaSlot13 = new I0.m_2(-1859042238, ScreenContentLambda2.customerNameLabel, false);
    public static final I0.m_2 lambdaSlot14 = new I0.m_2(-1559475207, ScreenContentLambda2.phoneLabel, false);
}
