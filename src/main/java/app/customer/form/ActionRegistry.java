/*
 * Holds a fixed set of ready-made ComposableBlock instances. Each is built once from a static
 * member of ActionButtonLambda, FormLabelContent, FormFieldContent or CustomerPaymentContent,
 * together with its own integer literal and the flag false. Other code reads these public static
 * final fields instead of constructing the blocks itself, so every use of a given field shares one
 * instance. The class is abstract and declares nothing but these fields, so it serves only as a
 * namespace for them. Field names follow the source class: a field prefix means FormFieldContent,
 * a payment prefix means CustomerPaymentContent, and unprefixed names come from FormLabelContent
 * or ActionButtonLambda.
 */
package app.customer.form;

import app.followup.ui.ComposableBlock;

/** Composable lambda wrappers for the customer form. */
public abstract class ActionRegistry {
    /**
     * Static fields are assigned top to bottom the first time ActionRegistry is initialized.
     * Reading FormLabelContent.moreLabel here initializes FormLabelContent first if it has not run
     * yet. The integer literal passed to each block is written out per field and is not computed
     * anywhere in this class.
     */
    public static final ComposableBlock moreLabel = new ComposableBlock(-321433408, FormLabelContent.moreLabel, false);

    /**
     * Buttons come from ActionButtonLambda, whose members use capitalized names such as
     * SaveButton, and the field keeps the lower-camel form of the same name.
     */
    public static final ComposableBlock saveButton = new ComposableBlock(819992062, ActionButtonLambda.SaveButton, false);

    public static final ComposableBlock backButton = new ComposableBlock(-1964953409, ActionButtonLambda.BackButton, false);

    public static final ComposableBlock deleteItemButton = new ComposableBlock(46858600, ActionButtonLambda.DeleteItemButton, false);

    public static final ComposableBlock cancelTextButton = new ComposableBlock(-72492948, ActionButtonLambda.CancelTextButton, false);

    /**
     * Wraps FormFieldContent.confirmDeleteLabel, a different member from the
     * FormLabelContent.confirmDeleteLabel wrapped by confirmDeleteLabel below. Only the field
     * prefix keeps the two apart, so renaming either must keep the names distinct.
     */
    public static final ComposableBlock fieldConfirmDeleteLabel = new ComposableBlock(-306969220, FormFieldContent.confirmDeleteLabel, false);

    /**
     * Sits among the dialog buttons but wraps CustomerPaymentContent.deleteWarning, as every
     * payment-prefixed field wraps a CustomerPaymentContent member.
     */
    public static final ComposableBlock paymentDeleteWarning = new ComposableBlock(1508518269, CustomerPaymentContent.deleteWarning, false);

    public static final ComposableBlock deleteConfirmButton = new ComposableBlock(-509226735, ActionButtonLambda.DeleteConfirmButton, false);

    public static final ComposableBlock retryButton = new ComposableBlock(758052629, ActionButtonLambda.RetryButton, false);

    public static final ComposableBlock confirmDeleteLabel = new ComposableBlock(-1235345371, FormLabelContent.confirmDeleteLabel, false);

    public static final ComposableBlock confirmDeleteOrderLabel = new ComposableBlock(-308590618, FormLabelContent.confirmDeleteOrderLabel, false);

    /**
     * deleteButton wraps ActionButtonLambda.DeleteButton, whereas paymentDeleteButton at the end
     * of the class wraps CustomerPaymentContent.deleteButton. Code that needs one must not pick
     * the other because of the shared suffix.
     */
    public static final ComposableBlock deleteButton = new ComposableBlock(271470881, ActionButtonLambda.DeleteButton, false);

    public static final ComposableBlock cancelOutlinedButton = new ComposableBlock(1469719333, ActionButtonLambda.CancelOutlinedButton, false);

    public static final ComposableBlock deletePictureLabel = new ComposableBlock(917437493, FormLabelContent.deletePictureLabel, false);

    public static final ComposableBlock confirmButton = new ComposableBlock(1827039534, ActionButtonLambda.ConfirmButton, false);

    public static final ComposableBlock followContentLabel = new ComposableBlock(-830605473, FormLabelContent.followContentLabel, false);

    public static final ComposableBlock followTimeLabel = new ComposableBlock(-1228262904, FormLabelContent.followTimeLabel, false);

    public static final ComposableBlock superiorAddressLabel = new ComposableBlock(-640017966, FormLabelContent.superiorAddressLabel, false);

    public static final ComposableBlock customerRequirementLabel = new ComposableBlock(45275400, FormLabelContent.customerRequirementLabel, false);

    public static final ComposableBlock noteLabel = new ComposableBlock(281445223, FormLabelContent.noteLabel, false);

    public static final ComposableBlock nextFollowDateLabel = new ComposableBlock(148573553, FormLabelContent.nextFollowDateLabel, false);

    public static final ComposableBlock confirmReturnButton = new ComposableBlock(-1812105655, ActionButtonLambda.ConfirmReturnButton, false);

    public static final ComposableBlock emptyLabel = new ComposableBlock(-1796057523, FormLabelContent.emptyLabel, false);

    public static final ComposableBlock cancelSecondaryButton = new ComposableBlock(914516613, ActionButtonLambda.CancelSecondaryButton, false);

    public static final ComposableBlock customerSectionLabel = new ComposableBlock(904723024, FormLabelContent.customerSectionLabel, false);

    /**
     * noOrdersHintLabel wraps FormLabelContent.noOrdersHintLabel, while paymentNoOrdersHint
     * further down wraps CustomerPaymentContent.noOrdersHint, and both exist side by side.
     */
    public static final ComposableBlock noOrdersHintLabel = new ComposableBlock(1050191268, FormLabelContent.noOrdersHintLabel, false);

    public static final ComposableBlock afterSalesDescLabel = new ComposableBlock(928685954, FormLabelContent.afterSalesDescLabel, false);

    public static final ComposableBlock reloadButton = new ComposableBlock(1143565901, ActionButtonLambda.ReloadButton, false);

    public static final ComposableBlock dismissOutlinedButton = new ComposableBlock(-234414965, ActionButtonLambda.DismissOutlinedButton, false);

    public static final ComposableBlock nameLabel = new ComposableBlock(-1952610426, FormLabelContent.nameLabel, false);

    public static final ComposableBlock phoneLabel = new ComposableBlock(1679030063, FormLabelContent.phoneLabel, false);

    public static final ComposableBlock regionLabel = new ComposableBlock(717513721, FormLabelContent.regionLabel, false);

    public static final ComposableBlock streetLabel = new ComposableBlock(-1466104946, FormLabelContent.streetLabel, false);

    public static final ComposableBlock communityLabel = new ComposableBlock(-316272659, FormLabelContent.communityLabel, false);

    public static final ComposableBlock detailAddressLabel = new ComposableBlock(833559628, FormLabelContent.detailAddressLabel, false);

    public static final ComposableBlock sourceLabel = new ComposableBlock(1983391915, FormLabelContent.sourceLabel, false);

    public static final ComposableBlock saveItemButton = new ComposableBlock(-911871376, ActionButtonLambda.SaveItemButton, false);

    public static final ComposableBlock callContentLabel = new ComposableBlock(972665311, FormLabelContent.callContentLabel, false);

    /**
     * The follow-up and visit date fields use FormFieldContent members, distinct from the
     * FormLabelContent.nextFollowDateLabel wrapped by nextFollowDateLabel above.
     */
    public static final ComposableBlock fieldNextFollowUpDateLabel = new ComposableBlock(876492552, FormFieldContent.nextFollowUpDateLabel, false);

    public static final ComposableBlock skipButton = new ComposableBlock(166904908, ActionButtonLambda.SkipButton, false);

    public static final ComposableBlock fieldNextVisitDateLabel = new ComposableBlock(-193444146, FormFieldContent.nextVisitDateLabel, false);

    public static final ComposableBlock saveReminderButton = new ComposableBlock(-777286897, ActionButtonLambda.SaveReminderButton, false);

    public static final ComposableBlock fieldAllocationRemarkLabel = new ComposableBlock(1694201517, FormFieldContent.allocationRemarkLabel, false);

    public static final ComposableBlock fieldSignedContractLabel = new ComposableBlock(-1688763899, FormFieldContent.signedContractLabel, false);

    public static final ComposableBlock fieldDepositOnlyLabel = new ComposableBlock(-967356690, FormFieldContent.depositOnlyLabel, false);

    public static final ComposableBlock fieldDepositAmountStarLabel = new ComposableBlock(132498087, FormFieldContent.depositAmountStarLabel, false);

    /**
     * Amount labels alternate with numbered yen fields. Each fieldYenSymbolLabelN wraps
     * FormFieldContent.yenSymbolLabelN with the same N, from 1 here to 8 further down, so adding
     * or reordering one must keep that pairing.
     */
    public static final ComposableBlock fieldYenSymbolLabel1 = new ComposableBlock(-2140207304, FormFieldContent.yenSymbolLabel1, false);

    /**
     * fieldContractAmountLabel and fieldContractAmountStarLabel wrap two separate FormFieldContent
     * members. paymentContractAmountLabel further down wraps the CustomerPaymentContent member of
     * the same base name.
     */
    public static final ComposableBlock fieldContractAmountLabel = new ComposableBlock(-123120706, FormFieldContent.contractAmountLabel, false);

    public static final ComposableBlock fieldYenSymbolLabel2 = new ComposableBlock(-2060679025, FormFieldContent.yenSymbolLabel2, false);

    public static final ComposableBlock fieldDepositAmountLabel = new ComposableBlock(-1925022425, FormFieldContent.depositAmountLabel, false);

    public static final ComposableBlock fieldYenSymbolLabel3 = new ComposableBlock(97239480, FormFieldContent.yenSymbolLabel3, false);

    public static final ComposableBlock fieldDownPaymentAmountLabel = new ComposableBlock(-742789690, FormFieldContent.downPaymentAmountLabel, false);

    public static final ComposableBlock fieldYenSymbolLabel4 = new ComposableBlock(1279472215, FormFieldContent.yenSymbolLabel4, false);

    public static final ComposableBlock fieldTailPaymentLabel = new ComposableBlock(439443045, FormFieldContent.tailPaymentLabel, false);

    public static final ComposableBlock fieldYenSymbolLabel5 = new ComposableBlock(-1833262346, FormFieldContent.yenSymbolLabel5, false);

    /**
     * The plain photo sections and the Alt variants further down wrap separate FormFieldContent
     * members, so both sets exist at once rather than one replacing the other.
     */
    public static final ComposableBlock fieldAddContractPhotoSection = new ComposableBlock(1311722728, FormFieldContent.addContractPhotoSection, false);

    public static final ComposableBlock fieldAddConfigTablePhotoSection = new ComposableBlock(-785707818, FormFieldContent.addConfigTablePhotoSection, false);

    public static final ComposableBlock fieldAddPaymentVoucherSection = new ComposableBlock(-1022325643, FormFieldContent.addPaymentVoucherSection, false);

    public static final ComposableBlock fieldProductDescriptionLabel = new ComposableBlock(675475170, FormFieldContent.productDescriptionLabel, false);

    public static final ComposableBlock fieldLowESpecLabel = new ComposableBlock(798379107, FormFieldContent.lowESpecLabel, false);

    /**
     * fieldRemarkLabel, paymentRemarkLabel and paymentRemarkTitle each wrap their own member, and
     * only the prefix and suffix tell them apart.
     */
    public static final ComposableBlock fieldRemarkLabel = new ComposableBlock(-141782709, FormFieldContent.remarkLabel, false);

    public static final ComposableBlock fieldContractAmountStarLabel = new ComposableBlock(905439856, FormFieldContent.contractAmountStarLabel, false);

    public static final ComposableBlock fieldYenSymbolLabel6 = new ComposableBlock(-554479615, FormFieldContent.yenSymbolLabel6, false);

    public static final ComposableBlock fieldDownPaymentOptionalLabel = new ComposableBlock(-217162228, FormFieldContent.downPaymentOptionalLabel, false);

    public static final ComposableBlock fieldYenSymbolLabel7 = new ComposableBlock(-669995555, FormFieldContent.yenSymbolLabel7, false);

    public static final ComposableBlock fieldTailPaymentAutoLabel = new ComposableBlock(-1891882379, FormFieldContent.tailPaymentAutoLabel, false);

    public static final ComposableBlock fieldYenSymbolLabel8 = new ComposableBlock(1021954566, FormFieldContent.yenSymbolLabel8, false);

    public static final ComposableBlock fieldAddContractPhotoSectionAlt = new ComposableBlock(-1840980234, FormFieldContent.addContractPhotoSectionAlt, false);

    public static final ComposableBlock fieldAddConfigTablePhotoSectionAlt = new ComposableBlock(-700153441, FormFieldContent.addConfigTablePhotoSectionAlt, false);

    /**
     * From here the payment-prefixed fields wrap CustomerPaymentContent members. Each amount label
     * pairs with its own yen member, for example paymentContractAmountLabel with
     * paymentContractYen.
     */
    public static final ComposableBlock paymentAddPaymentVoucher = new ComposableBlock(1162894180, CustomerPaymentContent.addPaymentVoucher, false);

    public static final ComposableBlock paymentNoOrdersHint = new ComposableBlock(2001551384, CustomerPaymentContent.noOrdersHint, false);

    public static final ComposableBlock paymentContractAmountLabel = new ComposableBlock(1171834108, CustomerPaymentContent.contractAmountLabel, false);

    public static final ComposableBlock paymentContractYen = new ComposableBlock(-1135996533, CustomerPaymentContent.contractYen, false);

    public static final ComposableBlock paymentDepositAmountLabel = new ComposableBlock(-1883005453, CustomerPaymentContent.depositAmountLabel, false);

    public static final ComposableBlock paymentDepositYen = new ComposableBlock(789840578, CustomerPaymentContent.depositYen, false);

    public static final ComposableBlock paymentDownPaymentLabel = new ComposableBlock(1371670004, CustomerPaymentContent.downPaymentLabel, false);

    public static final ComposableBlock paymentDownPaymentYen = new ComposableBlock(-250451261, CustomerPaymentContent.downPaymentYen, false);

    public static final ComposableBlock paymentTailPaymentLabel = new ComposableBlock(331378165, CustomerPaymentContent.tailPaymentLabel, false);

    public static final ComposableBlock paymentTailYen = new ComposableBlock(-1290743100, CustomerPaymentContent.tailYen, false);

    public static final ComposableBlock paymentRemarkLabel = new ComposableBlock(-708913674, CustomerPaymentContent.remarkLabel, false);

    public static final ComposableBlock paymentPaymentDateLabel = new ComposableBlock(490957466, CustomerPaymentContent.paymentDateLabel, false);

    public static final ComposableBlock paymentAddReceiptVoucher = new ComposableBlock(-1687374435, CustomerPaymentContent.addReceiptVoucher, false);

    public static final ComposableBlock paymentRemarkTitle = new ComposableBlock(2137392867, CustomerPaymentContent.remarkTitle, false);

    /**
     * Although placed among the payment fields, uploadDrawingButton has no prefix and wraps
     * ActionButtonLambda.UploadDrawingButton.
     */
    public static final ComposableBlock uploadDrawingButton = new ComposableBlock(-287989971, ActionButtonLambda.UploadDrawingButton, false);

    /**
     * Further wrappers of the same kind live in AuxActions, ExtraActions, MiscActions and
     * OverflowActions in this package. None of them reads another's fields, so a new block can go
     * in any of them.
     */
    public static final ComposableBlock paymentDeleteButton = new ComposableBlock(-1373661751, CustomerPaymentContent.deleteButton, false);
}
