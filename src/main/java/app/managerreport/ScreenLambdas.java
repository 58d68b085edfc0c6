/*
 * Builds seven static I0.m_2 instances at class load, each from its own int key, the matching
 * screenSlot field and false; slots 1, 2 and 7 read PhotoUploader, and slots 3 to 6 read
 * TargetSpec.
 */
package app.managerreport;

public abstract class ScreenLambdas {
    public static final I0.m_2 contentSlot1 = new I0.m_2(-1401179239, PhotoUploader.screenSlot1, false);
    public static final I0.m_2 contentSlot2 = new I0.m_2(1346050676, PhotoUploader.screenSlot2, false);
    public static final I0.m_2 contentSlot3 = new I0.m_2(-310055559, TargetSpec.screenSlot3, false);
    public static final I0.m_2 contentSlot4 = new I0.m_2(506015882, TargetSpec.screenSlot4, false);
    public static final I0.m_2 contentSlot5 = new I0.m_2(-2041859327, TargetSpec.screenSlot5, false);
    public static final I0.m_2 contentSlot6 = new I0.m_2(-1176416305, TargetSpec.screenSlot6, false);
    public static final I0.m_2 contentSlot7 = new I0.m_2(-645233325, PhotoUploader.screenSlot7, false);
}
