/*
 * Table of shared m_2 constants, each built from a fixed int, a value taken from NotificationState
 * or MediaPickerButtons, and false.
 */
package app.measure;

import I0.m_2;

/**
 * The class is abstract and has only static fields, which are created once, in declaration order,
 * when the class is first initialized.
 */
public abstract class SecondaryKeyRegistry {
    /**
     * The ints across these twelve entries are all distinct, and every entry passes false.
     */
    public static final m_2 MoreText = new m_2(1097164128, NotificationState.MoreText, false);

    public static final m_2 ErrorText = new m_2(-1439046537, NotificationState.ErrorText, false);

    public static final m_2 DismissText = new m_2(568406379, NotificationState.DismissText, false);

    public static final m_2 CancelButton = new m_2(-868999070, NotificationState.CancelButton, false);

    /**
     * From here down to filePickerButton the wrapped values come from MediaPickerButtons; all the
     * other entries come from NotificationState.
     */
    public static final m_2 albumMultiSelectCancelLabel = new m_2(2102325120, MediaPickerButtons.albumMultiSelectCancelLabel, false);

    public static final m_2 takePhotoButton = new m_2(-649038932, MediaPickerButtons.takePhotoButton, false);

    public static final m_2 albumPhotoGridItem = new m_2(-2088156587, MediaPickerButtons.albumPhotoGridItem, false);

    public static final m_2 videoPlayButton = new m_2(285956885, MediaPickerButtons.videoPlayButton, false);

    public static final m_2 albumVideoGridItem = new m_2(273359742, MediaPickerButtons.albumVideoGridItem, false);

    public static final m_2 filePickerButton = new m_2(661329621, MediaPickerButtons.filePickerButton, false);

    public static final m_2 SavedText = new m_2(2130218331, NotificationState.SavedText, false);

    public static final m_2 ConfirmAction = new m_2(794844602, NotificationState.ConfirmAction, false);
}
