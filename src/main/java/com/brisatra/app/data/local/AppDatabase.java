/*
 * Abstract database class with four abstract DAO accessors, each paired with a getter that only
 * calls it, plus a shared static INSTANCE slot and a MIGRATION_1_2 constant.
 */
package com.brisatra.app.data.local;

import database.TransactionalDatabase;

import androidx.emoji2.text.b_2;

import app.db.tasks.FeedbackDraftDao;
import app.db.tasks.FollowUpDao;
import app.db.tasks.OrderDao;
import app.db.tasks.RequestBundle;

public abstract class AppDatabase extends TransactionalDatabase {

    /**
     * Public and starts null; volatile so a reference written by one thread is seen by reads on
     * other threads.
     */
    public static volatile AppDatabase INSTANCE = null;
    public static final b_2 MIGRATION_1_2 = new b_2(5);

    public abstract FeedbackDraftDao feedbackDraftDao();
    public abstract OrderDao orderDraftDao();
    public abstract FollowUpDao followUpDao();
    public abstract RequestBundle customerDao();

    // The DAOs under the property names that the DI graph reads.
    public FeedbackDraftDao getFeedbackDraftDao() { return feedbackDraftDao(); }
    /**
     * Delegates to orderDraftDao(), so this getter's name differs from the abstract method behind
     * it.
     */
    public OrderDao getOrderDao() { return orderDraftDao(); }
    public FollowUpDao getFollowUpDao() { return followUpDao(); }
    public RequestBundle getCustomerDao() { return customerDao(); }

}
