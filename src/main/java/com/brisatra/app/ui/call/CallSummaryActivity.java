/*
 * Shows the summary after a call by reading the customer and call details from the launching
 * intent and setting composed content built from them. A lazily created component manager backs
 * the injection hooks. When the application takes part in injection, a retained state holder is
 * attached on create and its extras are cleared on destroy.
 */
package com.brisatra.app.ui.call;

import routes.InjectionListener;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.l_2;
import androidx.emoji2.text.m_2;
import androidx.lifecycle.Z_2;

import charts.BarChartComposables;

import app.delegate.DelegatingAdapter;

import components.ComponentManager;

import app.db.tasks.RequestBundle;

import app.ui.callsummary.CallSummaryFooter;

import composables.ComposableBlock;

import content.ContentSetter;

/**
 * 通话结束后的小结界面。
 */
public final class CallSummaryActivity extends l_2 implements ComponentManager {

    /**
     * Null until onCreateInjected finds an injecting application, and it stays null otherwise.
     */
    public DelegatingAdapter stateHolder;
    public volatile dagger.hilt.android.internal.managers.b_2 activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public CallSummaryActivity() {
        i(new InjectionListener(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().c();
    }

    @Override
    public final Z_2 d() {
        return BarChartComposables.createFactory(this, super.d());
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * manager, and the lock ensures only one manager is created if two threads race.
     */
    public final dagger.hilt.android.internal.managers.b_2 componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new dagger.hilt.android.internal.managers.b_2((Activity) this);
                }
            }
        }
        return activityComponentManager;
    }

    /** Runs the base creation, then attaches the retained state holder and gives it creation extras if it has none. */
    public final void onCreateInjected(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application does not implement ComponentManager, this whole step is skipped and
        // stateHolder stays null.
        if (getApplication() instanceof ComponentManager) {
            dagger.hilt.android.internal.managers.b_2 retainedManager =
                    (dagger.hilt.android.internal.managers.b_2) componentManager().x;
            l_2 owner = (l_2) retainedManager.w;
            DelegatingAdapter holder = ((dagger.hilt.android.internal.managers.d_2) new RequestBundle(owner,
                    new m_2((l_2) retainedManager.x, false))
                    .get(dagger.hilt.android.internal.managers.d_2.class)).e;
            stateHolder = holder;
            // Fills extras only when they are empty, so a value already on the holder is kept.
            if (holder.extras == null) {
                holder.extras = e();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before the intent is read, so stateHolder is in place before any content is set.
        onCreateInjected(savedInstanceState);
        androidx.activity.m_2.a(this);

        // Missing extras fall back to -1 for the id, empty strings for name and phone, and 0 for
        // duration, so the footer never receives null text.
        int customerId = getIntent().getIntExtra("customer_id", -1);
        String customerName = getIntent().getStringExtra("customer_name");
        if (customerName == null) customerName = "";
        String phoneNumber = getIntent().getStringExtra("phone_number");
        if (phoneNumber == null) phoneNumber = "";
        long duration = getIntent().getLongExtra("duration", 0L);

        ContentSetter.setContent(this, new ComposableBlock(-863279932, new CallSummaryFooter(customerId, customerName, phoneNumber, duration, this, 1), true));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DelegatingAdapter holder = this.stateHolder;
        // Null when creation skipped the holder step, so this guard prevents a null dereference.
        if (holder != null) {
            holder.extras = null;
        }
    }
}
