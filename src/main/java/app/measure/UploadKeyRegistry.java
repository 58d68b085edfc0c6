/*
 * Table of shared m_2 constants, each built from a fixed int, a value from ScreenContentLambda2,
 * RoomFormContent2, ActionButtonContent, MediaPickerButtons or NotificationState, and false.
 * Nothing here computes. Every field is created once, in declaration order, when the class is
 * first initialized, and callers read them as static fields.
 */
package app.measure;

import I0.m_2;

/**
 * The class is abstract and has only static members, so the table is read through the class name
 * and not through an instance. Every entry here passes false as its third argument.
 */
public abstract class UploadKeyRegistry {
    /**
     * The first three entries wrap ScreenContentLambda2 values under the same field names, which
     * is not true of every entry below.
     */
    public static final m_2 secondaryBackButton = new m_2(-1975066245, ScreenContentLambda2.secondaryBackButton, false);

    public static final m_2 moreButton = new m_2(987032641, ScreenContentLambda2.moreButton, false);

    public static final m_2 transferButton = new m_2(1034628546, ScreenContentLambda2.transferButton, false);

    /**
     * Upper-case field names in this table always wrap RoomFormContent2 or MediaPickerButtons
     * values, but the reverse does not hold; see retry below.
     */
    public static final m_2 CANCEL_MEASURER_LABEL = new m_2(1963913209, RoomFormContent2.CANCEL_MEASURER_LABEL, false);

    public static final m_2 EXCEPTION_REPORT_LABEL = new m_2(-2109142406, RoomFormContent2.EXCEPTION_REPORT_LABEL, false);

    public static final m_2 DELETE_TASK_LABEL = new m_2(939510695, RoomFormContent2.DELETE_TASK_LABEL, false);

    /**
     * retry, erase and cancelOutlined wrap MediaPickerButtons.RETRY, DELETE and CANCEL_OUTLINED,
     * so the field name and the source name differ; search by the source field when tracing one of
     * them.
     */
    public static final m_2 retry = new m_2(-1695370059, MediaPickerButtons.RETRY, false);

    public static final m_2 erase = new m_2(1268492525, MediaPickerButtons.DELETE, false);

    public static final m_2 cancelOutlined = new m_2(-1477563799, MediaPickerButtons.CANCEL_OUTLINED, false);

    /**
     * deleteHoleLabel and the later deleteRoomLabel wrap ScreenContentLambda2 values, while
     * DELETE_ROOM_LABEL further down wraps a RoomFormContent2 value, so the two room entries are
     * separate.
     */
    public static final m_2 deleteHoleLabel = new m_2(-929726631, ScreenContentLambda2.deleteHoleLabel, false);

    /**
     * From here on, every lower-case name containing Button wraps the ActionButtonContent field of
     * the same name; deleteButton is distinct from erase and DELETE_RED, which wrap
     * MediaPickerButtons values.
     */
    public static final m_2 deleteButton = new m_2(804619377, ActionButtonContent.deleteButton, false);

    /**
     * The cancel entries are many and alike: cancelOutlinedButton and its Report and Second to
     * Fifth variants, the cancelTextButton ones, CANCEL, CANCEL_TEXT, CANCEL_TEXT_2, CANCEL_EDIT
     * and CANCEL_OUTLINED_2 each wrap a different source field.
     */
    public static final m_2 cancelOutlinedButton = new m_2(-1045588243, ActionButtonContent.cancelOutlinedButton, false);

    public static final m_2 deleteRoomLabel = new m_2(1439920093, ScreenContentLambda2.deleteRoomLabel, false);

    public static final m_2 cancelTextButtonAlt = new m_2(1705563945, ActionButtonContent.cancelTextButtonAlt, false);

    public static final m_2 addMediaLabel = new m_2(667219888, ScreenContentLambda2.addMediaLabel, false);

    /**
     * takePhotoOutlinedButton through albumVideoOutlinedButton are separate from
     * takePhotoZoomOutlinedButton, recordVideoOutlinedButtonAlt and albumMultiSelectOutlinedButton
     * further down, though all of them wrap ActionButtonContent.
     */
    public static final m_2 takePhotoOutlinedButton = new m_2(-880598147, ActionButtonContent.takePhotoOutlinedButton, false);

    public static final m_2 recordVideoOutlinedButton = new m_2(1048904756, ActionButtonContent.recordVideoOutlinedButton, false);

    public static final m_2 albumPhotoOutlinedButton = new m_2(-1886375052, ActionButtonContent.albumPhotoOutlinedButton, false);

    public static final m_2 albumVideoOutlinedButton = new m_2(1235010155, ActionButtonContent.albumVideoOutlinedButton, false);

    public static final m_2 cancelTextButtonRetry = new m_2(-734542374, ActionButtonContent.cancelTextButtonRetry, false);

    /**
     * selectGroupLabel through cancelOutlinedButtonThird mix ScreenContentLambda2 labels with
     * ActionButtonContent buttons.
     */
    public static final m_2 selectGroupLabel = new m_2(2016056161, ScreenContentLambda2.selectGroupLabel, false);

    public static final m_2 deleteButtonConfirm = new m_2(-92020551, ActionButtonContent.deleteButtonConfirm, false);

    public static final m_2 cancelOutlinedButtonReport = new m_2(-543107139, ActionButtonContent.cancelOutlinedButtonReport, false);

    public static final m_2 confirmDeleteLabel = new m_2(1100448973, ScreenContentLambda2.confirmDeleteLabel, false);

    public static final m_2 deleteWarningText = new m_2(1802383566, ScreenContentLambda2.deleteWarningText, false);

    public static final m_2 confirmReportButton = new m_2(196798839, ActionButtonContent.confirmReportButton, false);

    public static final m_2 cancelOutlinedButtonSecond = new m_2(-254287749, ActionButtonContent.cancelOutlinedButtonSecond, false);

    public static final m_2 exceptionLabel = new m_2(1389268363, ScreenContentLambda2.exceptionLabel, false);

    public static final m_2 exceptionReasonHint = new m_2(1924963622, ScreenContentLambda2.exceptionReasonHint, false);

    public static final m_2 revokeButton = new m_2(341208534, ActionButtonContent.revokeButton, false);

    public static final m_2 cancelOutlinedButtonThird = new m_2(-109878054, ActionButtonContent.cancelOutlinedButtonThird, false);

    /**
     * CANCEL_MEASURER_TITLE is a separate entry from CANCEL_MEASURER_LABEL near the top, each
     * wrapping its own RoomFormContent2 constant.
     */
    public static final m_2 CANCEL_MEASURER_TITLE = new m_2(1533678058, RoomFormContent2.CANCEL_MEASURER_TITLE, false);

    public static final m_2 UNDO_TASK_WARNING = new m_2(-2059354645, RoomFormContent2.UNDO_TASK_WARNING, false);

    public static final m_2 NAVIGATE_TO_SITE = new m_2(-383547622, RoomFormContent2.NAVIGATE_TO_SITE, false);

    public static final m_2 SUBMIT_BUTTON = new m_2(-1368365261, RoomFormContent2.SUBMIT_BUTTON, false);

    public static final m_2 NOT_STARTED_HINT = new m_2(-28296111, RoomFormContent2.NOT_STARTED_HINT, false);

    /**
     * revokeAssignerButton differs from revokeButton above, and saveButton, saveButtonConfirm,
     * SAVE, SAVE_BUTTON, SAVE_CHANGES and SAVE_DRAFT_EXIT all wrap different fields.
     */
    public static final m_2 revokeAssignerButton = new m_2(-917259665, ActionButtonContent.revokeAssignerButton, false);

    public static final m_2 saveButton = new m_2(1607453009, ActionButtonContent.saveButton, false);

    public static final m_2 cancelOutlinedButtonFourth = new m_2(1454675405, ActionButtonContent.cancelOutlinedButtonFourth, false);

    /**
     * HOUSE_TYPE_HINT through REQUEST_EXAMPLE mix RoomFormContent2 and ActionButtonContent
     * entries; the upper-case ones here all come from RoomFormContent2.
     */
    public static final m_2 HOUSE_TYPE_HINT = new m_2(807655101, RoomFormContent2.HOUSE_TYPE_HINT, false);

    public static final m_2 THREE_BEDROOM_EXAMPLE = new m_2(-1822481533, RoomFormContent2.THREE_BEDROOM_EXAMPLE, false);

    public static final m_2 saveButtonConfirm = new m_2(-1325335266, ActionButtonContent.saveButtonConfirm, false);

    public static final m_2 cancelOutlinedButtonFifth = new m_2(60914842, ActionButtonContent.cancelOutlinedButtonFifth, false);

    public static final m_2 SPECIAL_REQUEST_LABEL = new m_2(-193443446, RoomFormContent2.SPECIAL_REQUEST_LABEL, false);

    public static final m_2 REQUEST_EXAMPLE = new m_2(52193744, RoomFormContent2.REQUEST_EXAMPLE, false);

    public static final m_2 addRoomButton = new m_2(-621626133, ActionButtonContent.addRoomButton, false);

    public static final m_2 DELETE_ROOM_LABEL = new m_2(2060293618, RoomFormContent2.DELETE_ROOM_LABEL, false);

    /**
     * rotateModelTextButton, addPortTextButton and addPortTextButtonWide are three separate
     * ActionButtonContent entries, the last two with near-identical names.
     */
    public static final m_2 rotateModelTextButton = new m_2(-1588997622, ActionButtonContent.rotateModelTextButton, false);

    public static final m_2 addPortTextButton = new m_2(660478721, ActionButtonContent.addPortTextButton, false);

    public static final m_2 OPENING_INFO_TITLE = new m_2(-1107442288, RoomFormContent2.OPENING_INFO_TITLE, false);

    public static final m_2 EDIT_OPENING_TITLE = new m_2(-236620689, RoomFormContent2.EDIT_OPENING_TITLE, false);

    public static final m_2 cancelTextButtonThird = new m_2(208492375, ActionButtonContent.cancelTextButtonThird, false);

    public static final m_2 ROOM_NAME_HINT = new m_2(-343543571, RoomFormContent2.ROOM_NAME_HINT, false);

    public static final m_2 addPortTextButtonWide = new m_2(-923983153, ActionButtonContent.addPortTextButtonWide, false);

    /**
     * WIDTH_LABEL, HEIGHT_LABEL, COLUMN_LENGTH_LABEL, OPENING_COUNT_LABEL and NO_MODEL_LABEL are
     * consecutive RoomFormContent2 entries.
     */
    public static final m_2 WIDTH_LABEL = new m_2(-1459206039, RoomFormContent2.WIDTH_LABEL, false);

    public static final m_2 HEIGHT_LABEL = new m_2(1427550506, RoomFormContent2.HEIGHT_LABEL, false);

    public static final m_2 COLUMN_LENGTH_LABEL = new m_2(-849039892, RoomFormContent2.COLUMN_LENGTH_LABEL, false);

    public static final m_2 OPENING_COUNT_LABEL = new m_2(1795990929, RoomFormContent2.OPENING_COUNT_LABEL, false);

    public static final m_2 NO_MODEL_LABEL = new m_2(1849255936, RoomFormContent2.NO_MODEL_LABEL, false);

    public static final m_2 cancelTextButtonFourth = new m_2(-1585840760, ActionButtonContent.cancelTextButtonFourth, false);

    public static final m_2 ADD_PHOTO_LABEL = new m_2(-106053233, RoomFormContent2.ADD_PHOTO_LABEL, false);

    public static final m_2 takePhotoZoomOutlinedButton = new m_2(1318253532, ActionButtonContent.takePhotoZoomOutlinedButton, false);

    public static final m_2 recordVideoOutlinedButtonAlt = new m_2(412782611, ActionButtonContent.recordVideoOutlinedButtonAlt, false);

    public static final m_2 albumMultiSelectOutlinedButton = new m_2(84238163, ActionButtonContent.albumMultiSelectOutlinedButton, false);

    /**
     * From ALBUM_VIDEO_MULTI_SELECT to SUBMIT_RESULT the upper-case names switch between
     * MediaPickerButtons and RoomFormContent2, so the naming style alone does not tell which class
     * an entry wraps.
     */
    public static final m_2 ALBUM_VIDEO_MULTI_SELECT = new m_2(1805044170, MediaPickerButtons.ALBUM_VIDEO_MULTI_SELECT, false);

    public static final m_2 SAVE = new m_2(672571300, MediaPickerButtons.SAVE, false);

    public static final m_2 REMARK_EMPTY = new m_2(-1798238057, MediaPickerButtons.REMARK_EMPTY, false);

    public static final m_2 CANCEL = new m_2(839608460, MediaPickerButtons.CANCEL, false);

    public static final m_2 PHOTO_NOTE_LABEL = new m_2(-136734536, RoomFormContent2.PHOTO_NOTE_LABEL, false);

    public static final m_2 ENTER_NOTE_HINT = new m_2(2110313512, RoomFormContent2.ENTER_NOTE_HINT, false);

    public static final m_2 SAVE_CHANGES = new m_2(959662265, MediaPickerButtons.SAVE_CHANGES, false);

    public static final m_2 CANCEL_EDIT = new m_2(1505679037, MediaPickerButtons.CANCEL_EDIT, false);

    public static final m_2 EDIT_PHOTO_NOTE_LABEL = new m_2(724672461, RoomFormContent2.EDIT_PHOTO_NOTE_LABEL, false);

    public static final m_2 NOTE_EXAMPLE = new m_2(836967239, RoomFormContent2.NOTE_EXAMPLE, false);

    public static final m_2 START_MEASURE = new m_2(436014217, MediaPickerButtons.START_MEASURE, false);

    public static final m_2 SAVE_DRAFT_EXIT = new m_2(-1508779368, MediaPickerButtons.SAVE_DRAFT_EXIT, false);

    public static final m_2 SUBMIT_RESULT = new m_2(576058774, MediaPickerButtons.SUBMIT_RESULT, false);

    /**
     * The ARCH_HEIGHT entries and TRAPEZOID_TOP_WIDTH_LABEL are the last RoomFormContent2 entries
     * in the table.
     */
    public static final m_2 ARCH_HEIGHT_LABEL = new m_2(2105558911, RoomFormContent2.ARCH_HEIGHT_LABEL, false);

    public static final m_2 ARCH_HEIGHT_HINT = new m_2(-559442530, RoomFormContent2.ARCH_HEIGHT_HINT, false);

    public static final m_2 ARCH_HEIGHT_FORMULA = new m_2(2021431528, RoomFormContent2.ARCH_HEIGHT_FORMULA, false);

    public static final m_2 TRAPEZOID_TOP_WIDTH_LABEL = new m_2(755555143, RoomFormContent2.TRAPEZOID_TOP_WIDTH_LABEL, false);

    /**
     * The lower-case Text entries from titleText to openText, and later emptyText and loadingText,
     * wrap NotificationState fields of the same names.
     */
    public static final m_2 titleText = new m_2(1601312583, NotificationState.titleText, false);

    public static final m_2 messageText = new m_2(335436198, NotificationState.messageText, false);

    public static final m_2 confirmText = new m_2(1181193638, NotificationState.confirmText, false);

    public static final m_2 cancelText = new m_2(-84682747, NotificationState.cancelText, false);

    public static final m_2 detailText = new m_2(-860027129, NotificationState.detailText, false);

    /**
     * dismissText here and DismissText in SecondaryKeyRegistry wrap two different
     * NotificationState fields whose names differ only in case.
     */
    public static final m_2 dismissText = new m_2(-254186398, NotificationState.dismissText, false);

    public static final m_2 okText = new m_2(1006660514, NotificationState.okText, false);

    public static final m_2 retryText = new m_2(64450137, NotificationState.retryText, false);

    public static final m_2 closeText = new m_2(-413513062, NotificationState.closeText, false);

    public static final m_2 openText = new m_2(-709555847, NotificationState.openText, false);

    /**
     * CANCEL_TEXT through CANCEL_OUTLINED_2 are consecutive MediaPickerButtons entries.
     */
    public static final m_2 CANCEL_TEXT = new m_2(950970995, MediaPickerButtons.CANCEL_TEXT, false);

    public static final m_2 ADD = new m_2(-301740378, MediaPickerButtons.ADD, false);

    public static final m_2 DELETE_RED = new m_2(1625999063, MediaPickerButtons.DELETE_RED, false);

    public static final m_2 CANCEL_TEXT_2 = new m_2(126161532, MediaPickerButtons.CANCEL_TEXT_2, false);

    public static final m_2 SAVE_BUTTON = new m_2(1277929327, MediaPickerButtons.SAVE_BUTTON, false);

    public static final m_2 CANCEL_OUTLINED_2 = new m_2(149039461, MediaPickerButtons.CANCEL_OUTLINED_2, false);

    public static final m_2 emptyText = new m_2(-1837669803, NotificationState.emptyText, false);

    public static final m_2 loadingText = new m_2(1911306490, NotificationState.loadingText, false);

    /**
     * supplementHint is the last entry and the only ScreenContentLambda2 value after
     * exceptionReasonHint.
     */
    public static final m_2 supplementHint = new m_2(90082533, ScreenContentLambda2.supplementHint, false);
}
