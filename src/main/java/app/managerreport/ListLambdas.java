/*
 * Builds twenty-six static I0.m_2 instances, contentSlot1 through contentSlot26, each from its own
 * int key, a static field on another class of this package and the flag false. Slot n always reads
 * the field listSlot n on its source class, so the numbering stays aligned across files. Slots 1,
 * 2, 10, 11, 12 and 26 read PhotoUploader, slots 8 and 9 read AiAnalysisUiState, and every other
 * slot reads TargetSpec.
 */
package app.managerreport;

public abstract class ListLambdas {
    /**
     * Java runs all these initialisers together the first time ListLambdas is used, so reading any
     * one slot also initialises PhotoUploader, TargetSpec and AiAnalysisUiState.
     */
    public static final I0.m_2 contentSlot1 = new I0.m_2(-1252833402, PhotoUploader.listSlot1, false);
    public static final I0.m_2 contentSlot2 = new I0.m_2(-647058620, PhotoUploader.listSlot2, false);
    public static final I0.m_2 contentSlot3 = new I0.m_2(660547615, TargetSpec.listSlot3, false);
    public static final I0.m_2 contentSlot4 = new I0.m_2(963435006, TargetSpec.listSlot4, false);
    public static final I0.m_2 contentSlot5 = new I0.m_2(-1655841968, TargetSpec.listSlot5, false);
    public static final I0.m_2 contentSlot6 = new I0.m_2(1107828625, TargetSpec.listSlot6, false);
    public static final I0.m_2 contentSlot7 = new I0.m_2(-971331614, TargetSpec.listSlot7, false);
    public static final I0.m_2 contentSlot8 = new I0.m_2(1267177807, AiAnalysisUiState.listSlot8, false);
    public static final I0.m_2 contentSlot9 = new I0.m_2(-163097556, AiAnalysisUiState.listSlot9, false);
    public static final I0.m_2 contentSlot10 = new I0.m_2(1568550703, PhotoUploader.listSlot10, false);
    public static final I0.m_2 contentSlot11 = new I0.m_2(-605203072, PhotoUploader.listSlot11, false);
    public static final I0.m_2 contentSlot12 = new I0.m_2(-132863426, PhotoUploader.listSlot12, false);
    public static final I0.m_2 contentSlot13 = new I0.m_2(-1384824423, TargetSpec.listSlot13, false);
    public static final I0.m_2 contentSlot14 = new I0.m_2(-29058098, TargetSpec.listSlot14, false);
    public static final I0.m_2 contentSlot15 = new I0.m_2(-1655914219, TargetSpec.listSlot15, false);
    public static final I0.m_2 contentSlot16 = new I0.m_2(1182640022, TargetSpec.listSlot16, false);
    public static final I0.m_2 contentSlot17 = new I0.m_2(352326782, TargetSpec.listSlot17, false);
    public static final I0.m_2 contentSlot18 = new I0.m_2(898719423, TargetSpec.listSlot18, false);
    public static final I0.m_2 contentSlot19 = new I0.m_2(639918453, TargetSpec.listSlot19, false);
    public static final I0.m_2 contentSlot20 = new I0.m_2(-328042476, TargetSpec.listSlot20, false);
    public static final I0.m_2 contentSlot21 = new I0.m_2(-5634345, TargetSpec.listSlot21, false);
    public static final I0.m_2 contentSlot22 = new I0.m_2(-832515968, TargetSpec.listSlot22, false);
    public static final I0.m_2 contentSlot23 = new I0.m_2(-1384623610, TargetSpec.listSlot23, false);
    public static final I0.m_2 contentSlot24 = new I0.m_2(-2112685545, TargetSpec.listSlot24, false);
    public static final I0.m_2 contentSlot25 = new I0.m_2(-1799144836, TargetSpec.listSlot25, false);
    public static final I0.m_2 contentSlot26 = new I0.m_2(120321241, PhotoUploader.listSlot26, false);
}
