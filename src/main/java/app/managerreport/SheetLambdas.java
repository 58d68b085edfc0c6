/*
 * Builds two static I0.m_2 instances from int keys, TargetSpec sheet fields and false.
 */
package app.managerreport;

public abstract class SheetLambdas {
    public static final I0.m_2 contentSlot1 = new I0.m_2(-61563891, TargetSpec.sheetSlot1, false);
    public static final I0.m_2 contentSlot2 = new I0.m_2(522561388, TargetSpec.sheetSlot2, false);
}
