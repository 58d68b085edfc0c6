/*
 * Holds static m_2 instances for the construction-record screens. Each is built once, at class
 * initialization, from an int key, content taken from PresetContentLambda or ActionButtons, and
 * false.
 */
package app.aftersale.ui;

import I0.m_2;

/**
 * Abstract with only static fields, so it is used through its fields and never instantiated.
 */
public abstract class ConstructionRecordLambdas {
    /**
     * The first constructor argument is different for every field in this class. Reusing a key for
     * a new field would make two fields carry the same key, so a new entry needs a key of its own.
     */
    public static final m_2 lambdaConstructionRecordLabel = new m_2(-1703265691, PresetContentLambda.constructionRecordLabel, false);
    public static final m_2 lambdaReturnLabel = new m_2(-503294234, PresetContentLambda.returnLabel, false);
    /**
     * Fields built from ActionButtons content (reload, save, replace, delete, deleteText, cancel,
     * restore, uploadPhoto and uploadVideo) are mixed in with those built from
     * PresetContentLambda. The source class can be seen only from the second argument.
     */
    public static final m_2 lambdaReload = new m_2(-278942259, ActionButtons.reloadSecondary, false);
    public static final m_2 lambdaPhotoCaptionHint = new m_2(517713302, PresetContentLambda.photoCaptionHint, false);
    public static final m_2 lambdaSave = new m_2(1789306224, ActionButtons.save, false);
    public static final m_2 lambdaReplace = new m_2(1957746585, ActionButtons.replace, false);
    public static final m_2 lambdaDelete = new m_2(2061821442, ActionButtons.delete, false);
    /**
     * lambdaDelete and lambdaDeleteText wrap two different ActionButtons members, so they are not
     * interchangeable.
     */
    public static final m_2 lambdaDeleteText = new m_2(-1687312806, ActionButtons.deleteText, false);
    public static final m_2 lambdaCancel = new m_2(1473830424, ActionButtons.cancel, false);
    public static final m_2 lambdaDeletePhotoConfirm = new m_2(322825459, PresetContentLambda.deletePhotoConfirm, false);
    public static final m_2 lambdaRecycleBinNotice = new m_2(-244086574, PresetContentLambda.recycleBinNotice, false);
    public static final m_2 lambdaRestore = new m_2(609475379, ActionButtons.restore, false);
    public static final m_2 lambdaRequiredMarker = new m_2(-126554451, PresetContentLambda.requiredMarker, false);
    public static final m_2 lambdaOptionalMarker = new m_2(-2118011324, PresetContentLambda.optionalMarker, false);
    public static final m_2 lambdaExampleLabel = new m_2(-1909211818, PresetContentLambda.exampleLabel, false);
    public static final m_2 lambdaAddRemarkHint = new m_2(1563385608, PresetContentLambda.addRemarkHint, false);
    public static final m_2 lambdaGlassLabel = new m_2(1244924073, PresetContentLambda.glassLabel, false);
    public static final m_2 lambdaExampleSentenceHint = new m_2(242579358, PresetContentLambda.exampleSentenceHint, false);
    public static final m_2 lambdaDescribeIssueHint = new m_2(-1695235018, PresetContentLambda.describeIssueHint, false);
    public static final m_2 lambdaUploadPhoto = new m_2(-66292359, ActionButtons.uploadPhoto, false);
    public static final m_2 lambdaUploadVideo = new m_2(-1945828958, ActionButtons.uploadVideo, false);
}
