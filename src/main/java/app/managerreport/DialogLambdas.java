/*
 * Builds four static I0.m_2 instances once at class load, each from its own int key, the matching
 * TargetSpec dialog field and false, and callers share these instances.
 */
package app.managerreport;

public abstract class DialogLambdas {
    public static final I0.m_2 contentSlot1 = new I0.m_2(-1002807909, TargetSpec.dialogSlot1, false);
    public static final I0.m_2 contentSlot2 = new I0.m_2(195472668, TargetSpec.dialogSlot2, false);
    public static final I0.m_2 contentSlot3 = new I0.m_2(-79204909, TargetSpec.dialogSlot3, false);
    public static final I0.m_2 contentSlot4 = new I0.m_2(921349180, TargetSpec.dialogSlot4, false);
}
