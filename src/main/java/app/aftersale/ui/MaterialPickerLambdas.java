/*
 * Holds static m_2 instances for the material picker, each built once from an int key, content
 * from PresetContentLambda or MainScreenLambda, and false.
 */
package app.aftersale.ui;

import I0.m_2;

public abstract class MaterialPickerLambdas {
    /**
     * Most entries wrap PresetContentLambda members, while lambdaNote, lambdaClose and
     * lambdaCondition wrap MainScreenLambda members. lambdaCloseLabel and lambdaClose are built
     * from different content, so they are not aliases of each other.
     */
    public static final m_2 lambdaCloseLabel = new m_2(-925752151, PresetContentLambda.closeLabel, false);
    public static final m_2 lambdaMinusIcon = new m_2(2020651716, PresetContentLambda.minusIcon, false);
    public static final m_2 lambdaPlusIcon = new m_2(892096941, PresetContentLambda.plusIcon, false);
    public static final m_2 lambdaRemoveLabel = new m_2(852127628, PresetContentLambda.removeLabel, false);
    public static final m_2 lambdaSearchMaterialHint = new m_2(-1283359017, PresetContentLambda.searchMaterialHint, false);
    public static final m_2 lambdaEmptyStateText = new m_2(-426708874, PresetContentLambda.emptyStateText, false);
    public static final m_2 lambdaNote = new m_2(-1162251058, MainScreenLambda.noteLambda, false);
    public static final m_2 lambdaClose = new m_2(-190389166, MainScreenLambda.closeLambda, false);
    public static final m_2 lambdaCondition = new m_2(1017801088, MainScreenLambda.conditionLambda, false);
    /**
     * Its key is distinct from the others in this class, like every key here.
     */
    public static final m_2 lambdaReturnedLabel = new m_2(-1161341143, PresetContentLambda.returnedLabel, false);
}
