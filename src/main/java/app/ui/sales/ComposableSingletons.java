/*
 * Declares 27 static I0.m_2 wrappers, each holding one lambda taken from ActionButtonContent2 or
 * CustomerScreenSlots, with its own int constant and a false flag. Since every field is static
 * final, each wrapper is created once when the class initializes, and every caller reads that same
 * object.
 */
package app.ui.sales;

/** Holds the composable lambda singletons of the sales screens. */

public abstract class ComposableSingletons 
{
    /**
     * Across all fields here, no lambda is wrapped twice and no int constant repeats.
     */
    public static final I0.m_2 composableLambda01 = new I0.m_2(1163770197, ActionButtonContent2.cancelButton, false);
    /**
     * Entries from CustomerScreenSlots are mixed in with those from ActionButtonContent2;
     * declaration order only sets the order of creation during class initialization.
     */
    public static final I0.m_2 composableLambda02 = new I0.m_2(1077553868, CustomerScreenSlots.noticeBodyContent, false);
    public static final I0.m_2 composableLambda03 = new I0.m_2(-256906622, CustomerScreenSlots.analysisContent, false);
    public static final I0.m_2 composableLambda04 = new I0.m_2(1715622905, CustomerScreenSlots.newCustomerContent, false);
    public static final I0.m_2 composableLambda05 = new I0.m_2(-207430569, ActionButtonContent2.clearButton, false);
    public static final I0.m_2 composableLambda06 = new I0.m_2(1634556895, ActionButtonContent2.currentStageLabel, false);
    public static final I0.m_2 composableLambda07 = new I0.m_2(1408282006, ActionButtonContent2.clearRecordsButton, false);
    public static final I0.m_2 composableLambda08 = new I0.m_2(-337253076, ActionButtonContent2.periodEnterButton, false);
    public static final I0.m_2 composableLambda09 = new I0.m_2(259431523, ActionButtonContent2.clearDefaultButton, false);
    /**
     * Field names carry only a sequence number, so the wrapped lambda's name is the only hint in
     * this class of what a field holds.
     */
    public static final I0.m_2 composableLambda10 = new I0.m_2(432664488, CustomerScreenSlots.searchBarContent, false);
    public static final I0.m_2 composableLambda11 = new I0.m_2(1219015145, CustomerScreenSlots.noticeContent, false);
    public static final I0.m_2 composableLambda12 = new I0.m_2(-410639326, CustomerScreenSlots.clearButtonContent, false);
    public static final I0.m_2 composableLambda13 = new I0.m_2(-1721220396, ActionButtonContent2.reloadButton, false);
    public static final I0.m_2 composableLambda14 = new I0.m_2(1228996681, ActionButtonContent2.loadingItem, false);
    public static final I0.m_2 composableLambda15 = new I0.m_2(1687911474, ActionButtonContent2.loadedAllItem, false);
    public static final I0.m_2 composableLambda16 = new I0.m_2(-1306815804, ActionButtonContent2.spacerItem, false);
    public static final I0.m_2 composableLambda17 = new I0.m_2(-690564661, ActionButtonContent2.resetButton, false);
    public static final I0.m_2 composableLambda18 = new I0.m_2(64426381, ActionButtonContent2.confirmButton, false);
    public static final I0.m_2 composableLambda19 = new I0.m_2(-1294425018, ActionButtonContent2.deleteButton, false);
    public static final I0.m_2 composableLambda20 = new I0.m_2(-588426857, ActionButtonContent2.cancelDialogButton, false);
    public static final I0.m_2 composableLambda21 = new I0.m_2(965801650, CustomerScreenSlots.confirmDeleteContent, false);
    public static final I0.m_2 composableLambda22 = new I0.m_2(-1862397241, ActionButtonContent2.backButton, false);
    public static final I0.m_2 composableLambda23 = new I0.m_2(-1156399080, ActionButtonContent2.cancelAssignButton, false);
    public static final I0.m_2 composableLambda24 = new I0.m_2(397829427, CustomerScreenSlots.confirmDiscardContent, false);
    public static final I0.m_2 composableLambda25 = new I0.m_2(-336681984, CustomerScreenSlots.allFilterContent, false);
    public static final I0.m_2 composableLambda26 = new I0.m_2(-72252070, CustomerScreenSlots.remarkContent, false);
    public static final I0.m_2 composableLambda27 = new I0.m_2(2034152900, ActionButtonContent2.confirmAssignButton, false);

}
