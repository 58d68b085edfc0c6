/*
 * Builds two static I0.m_2 instances once, each from an int key, a TargetSpec field and false.
 */
package app.managerreport;

public abstract class ComponentLambdas {
    public static final I0.m_2 contentSlot1 = new I0.m_2(-506349005, TargetSpec.componentSlot1, false);
    public static final I0.m_2 contentSlot2 = new I0.m_2(957386323, TargetSpec.componentSlot2, false);
}
