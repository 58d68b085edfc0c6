/*
 * Builds the application-wide object graph by hand. Each dependency gets a Provider field that
 * wraps a ModuleProvider with a numeric id, and ModuleProvider.get() builds the object for that
 * id, pulling its own dependencies back through these fields. The constructor creates nothing: an
 * object appears on the first get() of its provider and is cached from then on.
 * injectMcrmApplication fills the application's worker factory and session manager from these
 * providers, and provideDao exposes a DAO of the shared database. Every field must be assigned
 * before any get() runs, and this holds because init only wraps providers.
 */
package app.di

import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import app.component.ComponentMarker
import app.customer.CustomerEntryPoint
import app.customer.RepositoryEntryPoint
import app.db.tasks.FeedbackDraftDao
import com.brisatra.app.McrmApplication
import com.brisatra.app.data.local.AppDatabase
import com.brisatra.app.data.local.SessionManager
import com.brisatra.app.worker.DraftSyncWorker
import com.brisatra.app.worker.RecordingUploadWorker
import dagger.internal.DoubleCheck
import dagger.internal.SingleCheck
import javax.inject.Provider

/**
 * One instance serves every implemented entry-point interface. contextModule is stored because
 * ModuleProvider reads it when building ids 2, 6 and 20.
 */
class AppComponent(contextModule: androidx.emoji2.text.m_2) : ApplicationInjector, RepositoryEntryPoint, CustomerEntryPoint,
    dagger.hilt.android.internal.managers.c_2, dagger.hilt.android.internal.managers.g_2, ComponentMarker {
    @JvmField val self: AppComponent = this
    @JvmField val contextModule: androidx.emoji2.text.m_2
    /**
     * Every provider is typed Provider<Any>, so each caller casts the result of get(). A wrong
     * cast fails with ClassCastException at that call, not when the component is constructed.
     */
    @JvmField val databaseProvider: Provider<Any>
    @JvmField val userPrefsProvider: Provider<Any>
    @JvmField val plainHttpClientProvider: Provider<Any>
    @JvmField val plainRetrofitProvider: Provider<Any>
    @JvmField val authApiProvider: Provider<Any>
    @JvmField val authHttpClientProvider: Provider<Any>
    @JvmField val retrofitProvider: Provider<Any>
    @JvmField val orderApiProvider: Provider<Any>
    @JvmField val orderRepositoryProvider: Provider<Any>
    @JvmField val installApiProvider: Provider<Any>
    @JvmField val fileApiProvider: Provider<Any>
    @JvmField val viewModelFactoryProvider: Provider<Any>
    @JvmField val callApiProvider: Provider<Any>
    @JvmField val customerApiProvider: Provider<Any>
    @JvmField val factoryProvider: Provider<Any>
    @JvmField val stageApiProvider: Provider<Any>
    @JvmField val stageRepositoryProvider: Provider<Any>
    @JvmField val customerRepositoryProvider: Provider<Any>
    @JvmField val managerReportApiProvider: Provider<Any>
    @JvmField val afterSaleApiProvider: Provider<Any>
    @JvmField val fileRepositoryProvider: Provider<Any>
    @JvmField val aiAnalysisApiProvider: Provider<Any>
    @JvmField val userApiProvider: Provider<Any>
    @JvmField val followUpRepositoryProvider: Provider<Any>
    @JvmField val dashboardApiProvider: Provider<Any>
    @JvmField val buildingApiProvider: Provider<Any>
    @JvmField val paymentApiProvider: Provider<Any>
    @JvmField val measureApiProvider: Provider<Any>
    @JvmField val dailyReportApiProvider: Provider<Any>
    @JvmField val performanceApiProvider: Provider<Any>
    @JvmField val notificationApiProvider: Provider<Any>
    @JvmField val financePaymentAuditApiProvider: Provider<Any>
    @JvmField val financeOrderAuditApiProvider: Provider<Any>
    @JvmField val financeApiProvider: Provider<Any>
    @JvmField val financeSheetAuditApiProvider: Provider<Any>
    @JvmField val financeCostApiProvider: Provider<Any>
    @JvmField val authRepositoryProvider: Provider<Any>
    @JvmField val productApiProvider: Provider<Any>
    @JvmField val webSocketManagerProvider: Provider<Any>
    @JvmField val materialUsageApiProvider: Provider<Any>
    @JvmField val taskExceptionApiProvider: Provider<Any>

    /**
     * Assignment order does not decide build order, because DoubleCheck.provider only wraps and
     * ModuleProvider resolves dependencies when get() runs. For example, orderRepositoryProvider
     * (id 1) is assigned after orderApiProvider (id 3) but could come before it. Each id from 0 to
     * 40 is wrapped exactly once, so every binding has a single cache, and the ids must match the
     * branches in ModuleProvider.get().
     */
    init {
        this.contextModule = contextModule
        // DoubleCheck stores the first result under a lock, so the database, token store, clients
        // and APIs are created at most once per component, even when several threads make the
        // first call at the same time.
        this.databaseProvider = DoubleCheck.provider(ModuleProvider(this, 2))
        this.userPrefsProvider = DoubleCheck.provider(ModuleProvider(this, 6))
        this.plainHttpClientProvider = DoubleCheck.provider(ModuleProvider(this, 9))
        this.plainRetrofitProvider = DoubleCheck.provider(ModuleProvider(this, 8))
        this.authApiProvider = DoubleCheck.provider(ModuleProvider(this, 7))
        this.authHttpClientProvider = DoubleCheck.provider(ModuleProvider(this, 5))
        this.retrofitProvider = DoubleCheck.provider(ModuleProvider(this, 4))
        this.orderApiProvider = DoubleCheck.provider(ModuleProvider(this, 3))
        this.orderRepositoryProvider = DoubleCheck.provider(ModuleProvider(this, 1))
        this.installApiProvider = DoubleCheck.provider(ModuleProvider(this, 10))
        this.fileApiProvider = DoubleCheck.provider(ModuleProvider(this, 11))
        // A fresh ModuleProvider is never a SingleCheck or DoubleCheck, so this test always wraps
        // it. SingleCheck stores the first result without locking: threads racing on the first
        // get() may each build an instance, but later calls return the stored one.
        var provider: Provider<Any> = ModuleProvider(this, 0)
        if (provider !is SingleCheck<*> && provider !is DoubleCheck<*>) {
            provider = SingleCheck.provider(provider)
        }
        this.viewModelFactoryProvider = provider
        this.callApiProvider = DoubleCheck.provider(ModuleProvider(this, 13))
        this.customerApiProvider = DoubleCheck.provider(ModuleProvider(this, 14))
        var provider2: Provider<Any> = ModuleProvider(this, 12)
        if (provider2 !is SingleCheck<*> && provider2 !is DoubleCheck<*>) {
            provider2 = SingleCheck.provider(provider2)
        }
        this.factoryProvider = provider2
        this.stageApiProvider = DoubleCheck.provider(ModuleProvider(this, 16))
        this.stageRepositoryProvider = DoubleCheck.provider(ModuleProvider(this, 15))
        this.customerRepositoryProvider = DoubleCheck.provider(ModuleProvider(this, 17))
        this.managerReportApiProvider = DoubleCheck.provider(ModuleProvider(this, 18))
        this.afterSaleApiProvider = DoubleCheck.provider(ModuleProvider(this, 19))
        this.fileRepositoryProvider = DoubleCheck.provider(ModuleProvider(this, 20))
        this.aiAnalysisApiProvider = DoubleCheck.provider(ModuleProvider(this, 21))
        this.userApiProvider = DoubleCheck.provider(ModuleProvider(this, 23))
        this.followUpRepositoryProvider = DoubleCheck.provider(ModuleProvider(this, 22))
        this.dashboardApiProvider = DoubleCheck.provider(ModuleProvider(this, 24))
        this.buildingApiProvider = DoubleCheck.provider(ModuleProvider(this, 25))
        this.paymentApiProvider = DoubleCheck.provider(ModuleProvider(this, 26))
        this.measureApiProvider = DoubleCheck.provider(ModuleProvider(this, 27))
        this.dailyReportApiProvider = DoubleCheck.provider(ModuleProvider(this, 28))
        this.performanceApiProvider = DoubleCheck.provider(ModuleProvider(this, 29))
        this.notificationApiProvider = DoubleCheck.provider(ModuleProvider(this, 30))
        this.financePaymentAuditApiProvider = DoubleCheck.provider(ModuleProvider(this, 31))
        this.financeOrderAuditApiProvider = DoubleCheck.provider(ModuleProvider(this, 32))
        this.financeApiProvider = DoubleCheck.provider(ModuleProvider(this, 33))
        this.financeSheetAuditApiProvider = DoubleCheck.provider(ModuleProvider(this, 34))
        this.financeCostApiProvider = DoubleCheck.provider(ModuleProvider(this, 35))
        this.authRepositoryProvider = DoubleCheck.provider(ModuleProvider(this, 36))
        this.productApiProvider = DoubleCheck.provider(ModuleProvider(this, 37))
        this.webSocketManagerProvider = DoubleCheck.provider(ModuleProvider(this, 38))
        this.materialUsageApiProvider = DoubleCheck.provider(ModuleProvider(this, 39))
        this.taskExceptionApiProvider = DoubleCheck.provider(ModuleProvider(this, 40))
    }

    /**
     * The application's @Inject fields: the worker factory hands DraftSyncWorker to binding 0 and
     * RecordingUploadWorker to binding 12; the session manager is the token store.
     */
    @Suppress("UNCHECKED_CAST")
    override fun injectMcrmApplication(application: McrmApplication) {
        // HiltWorkerFactory chooses a factory by the worker's class name, so the keys use
        // Class.name and follow any rename of the worker classes. A worker missing from this map
        // is not built by this factory. The casts are unchecked, so a provider that returns the
        // wrong type fails only when a worker is created.
        application.workerFactory = HiltWorkerFactory(
            mapOf(
                DraftSyncWorker::class.java.name to viewModelFactoryProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>,
                RecordingUploadWorker::class.java.name to factoryProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>
            )
        )
        // This get() creates binding 6 if nothing has asked for it yet. The application then holds
        // the same cached instance that ids 5, 9, 36 and 38 receive.
        application.sessionManager = userPrefsProvider.get() as SessionManager
    }

    companion object {
        @JvmStatic
        fun provideDao(appComponent: AppComponent): FeedbackDraftDao {
            // Going through databaseProvider ties the DAO to the one shared AppDatabase.
            // checkNotNull throws IllegalStateException if the DAO property is null.
            val feedbackDraftDao = (appComponent.databaseProvider.get() as AppDatabase).feedbackDraftDao
            checkNotNull(feedbackDraftDao)
            return feedbackDraftDao
        }
    }
}
