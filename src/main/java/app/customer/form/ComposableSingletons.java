/*
 * Holds fifteen static, eagerly built RestartableContent wrappers. Each one pairs a fixed integer
 * key with one label or button content taken from FormLabelContent or ActionButtonLambda. Every
 * field passes false as the third argument. Because the fields are static finals, each content has
 * one shared wrapper instance that every use site reads.
 */
package app.customer.form;

import app.followup.ui.RestartableContent;

public abstract class ComposableSingletons {

    /**
     * The fifteen integer keys are all different from one another and are passed through
     * unchanged; each field keeps its own key.
     */
    public static final RestartableContent LAMBDA_1
            = new RestartableContent(-1171635143, FormLabelContent.backLabel, false);

    public static final RestartableContent LAMBDA_2
            = new RestartableContent(-1787864458, FormLabelContent.editCustomerLabel, false);

    public static final RestartableContent LAMBDA_3
            = new RestartableContent(-1213305749, FormLabelContent.navigateLabel, false);

    public static final RestartableContent LAMBDA_4
            = new RestartableContent(1142920, FormLabelContent.deleteTaskLabel, false);

    public static final RestartableContent LAMBDA_5
            = new RestartableContent(-1181312643, FormLabelContent.returnLabel, false);

    public static final RestartableContent LAMBDA_6
            = new RestartableContent(-149165694, FormLabelContent.commentLabel, false);

    /**
     * LAMBDA_7 through LAMBDA_11, LAMBDA_14 and LAMBDA_15 wrap ActionButtonLambda buttons.
     * LAMBDA_12 and LAMBDA_13 go back to FormLabelContent labels.
     */
    public static final RestartableContent LAMBDA_7
            = new RestartableContent(475191737, ActionButtonLambda.sendButton, false);

    public static final RestartableContent LAMBDA_8
            = new RestartableContent(-1252535440, ActionButtonLambda.newOrderButton, false );

    public static final RestartableContent LAMBDA_9
            = new RestartableContent(-588892101, ActionButtonLambda.renewContractButton, false);

    public static final RestartableContent LAMBDA_10
            = new RestartableContent(-31276648, ActionButtonLambda.addButton, false);

    public static final RestartableContent LAMBDA_11
            = new RestartableContent(-2110841687, ActionButtonLambda.cancelButton, false);

    public static final RestartableContent LAMBDA_12
            = new RestartableContent(-1643392764, FormLabelContent.addReceiptLabel, false);

    public static final RestartableContent LAMBDA_13
            = new RestartableContent(-1069114756, FormLabelContent.remarkLabel, false);

    public static final RestartableContent LAMBDA_14
            = new RestartableContent(-2115773708, ActionButtonLambda.callButton, false);

    public static final RestartableContent LAMBDA_15
            = new RestartableContent(765244317, ActionButtonLambda.addFollowUpButton, false);

} // class
