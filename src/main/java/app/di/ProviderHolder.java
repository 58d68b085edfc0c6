/*
 * Creates one ProviderFactory for each id from 0 to 56 and exposes them as a class-keyed provider
 * map for Hilt's ViewModel lookup. The constructor stores the SavedStateHandle and hands itself to
 * every factory, so factory id 31 can read that handle when it builds. getHiltViewModelMap pairs
 * VIEW_MODELS[i] with the factory created for id i. That depends on three lists kept in the same
 * order: the cases in ProviderFactory.get, VIEW_MODELS, and the byId array. The assisted map is
 * always empty.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * All the factories here share one component and this holder's SavedStateHandle, so the
 * ManagerReportViewModel built through a given holder reads that holder's handle.
 */
public final class ProviderHolder implements f6.d_2, h6.a_2 {
  /**
   * Factories read it only inside get(), after this constructor has finished, so it is set by the
   * time any of them needs it.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Identify each field below by the id it receives in the constructor; the class it builds is
   * VIEW_MODELS at that index. Here, id 0 builds ManagerReportViewModel3.
   */
  public final ProviderFactory managerReportPresenter;

  public final ProviderFactory callPresenter;

  public final ProviderFactory afterSaleService;

  public final ProviderFactory afterSaleExporter;

  public final ProviderFactory afterSaleHelper;

  public final ProviderFactory aiAnalysisFactory;

  public final ProviderFactory evlaToFactory;

  public final ProviderFactory callListFactory;

  public final ProviderFactory customerSummaryFactory;

  public final ProviderFactory dashboardFactory;

  public final ProviderFactory customerCreateFactory;

  public final ProviderFactory customerFollowUpFactory;

  public final ProviderFactory customerListFactory;

  /**
   * Id 13, building DailyReportViewModel3.
   */
  public final ProviderFactory dailyReportFactory;

  public final ProviderFactory dashboard2Factory;

  /**
   * Id 15, building app.ui.compose.CustomerViewModel.
   */
  public final ProviderFactory customerComposeFactory;

  public final ProviderFactory financeViewModel2Factory;

  public final ProviderFactory costStatsFactory;

  public final ProviderFactory financeHomeFactory;

  public final ProviderFactory financeCostFactory2;

  public final ProviderFactory financePaymentAuditFactory;

  public final ProviderFactory trendStateFactory;

  public final ProviderFactory financeAuditFactory;

  public final ProviderFactory financeViewModelFactory;

  public final ProviderFactory financeCostFactory;

  public final ProviderFactory financeAuditFactory2;

  public final ProviderFactory auditFactory;

  /**
   * Id 27, building FinanceViewModel3.
   */
  public final ProviderFactory financeViewModelFactory2;

  public final ProviderFactory measurePhotoFactory;

  public final ProviderFactory fileUploadFactory;

  public final ProviderFactory loginFactory;

  /**
   * Id 31, building ManagerReportViewModel, the only factory that uses savedStateHandle.
   */
  public final ProviderFactory managerReportFactory;

  public final ProviderFactory monthlyReportFactory;

  /**
   * Id 33, building ManagerReportViewModel2.
   */
  public final ProviderFactory managerReportFactory2;

  /**
   * Id 34, building ManagerReportViewModel4.
   */
  public final ProviderFactory managerReportFactory3;

  public final ProviderFactory createMeasureFactory;

  public final ProviderFactory measureUploadFactory;

  public final ProviderFactory measureFactory;

  public final ProviderFactory notificationFactory;

  /**
   * Id 39, building DailyReportViewModel.
   */
  public final ProviderFactory dailyReportFactory2;

  public final ProviderFactory orderDraftFactory;

  public final ProviderFactory orderListFactory;

  public final ProviderFactory orderFactory;

  public final ProviderFactory orderTrackingFactory;

  public final ProviderFactory performanceFactory;

  public final ProviderFactory profileFactory;

  public final ProviderFactory publicSeaFactory;

  /**
   * Id 47, building app.customer.form.CustomerViewModel.
   */
  public final ProviderFactory customerFormFactory;

  public final ProviderFactory sessionFactory;

  public final ProviderFactory surveyorTaskFactory;

  public final ProviderFactory surveyorWorkbenchFactory;

  /**
   * Id 51, building DailyReportViewModel2 with the TokenStore.
   */
  public final ProviderFactory dailyReportFactory3;

  /**
   * Id 52, building AfterSaleViewModel3.
   */
  public final ProviderFactory afterSaleFactory;

  public final ProviderFactory feedbackFactory;

  public final ProviderFactory materialUsageFactory;

  public final ProviderFactory installFeedbackFactory;

  public final ProviderFactory installFactory;

  /**
   * Every factory is created eagerly here. Passing this before the constructor returns works
   * because a factory only stores the reference and uses it later in get().
   */
  public ProviderHolder(AppComponent component, RetainedComponent retainedComponent, SavedStateHandle savedStateHandle) {
    // Assigned before the factories exist, though none of them reads it until get() is called.
    this.savedStateHandle = savedStateHandle;
    // Ids run from 0 to 56 with no gap. Adding a class means adding a case in ProviderFactory.get,
    // a field, a line here, an entry in VIEW_MODELS and an entry in byId, all at the same
    // position.
    this.managerReportPresenter = new ProviderFactory(component, this, 0);
    this.callPresenter = new ProviderFactory(component, this, 1);
    this.afterSaleService = new ProviderFactory(component, this, 2);
    this.afterSaleExporter = new ProviderFactory(component, this, 3);
    this.afterSaleHelper = new ProviderFactory(component, this, 4);
    this.aiAnalysisFactory = new ProviderFactory(component, this, 5);
    this.evlaToFactory = new ProviderFactory(component, this, 6);
    this.callListFactory = new ProviderFactory(component, this, 7);
    this.customerSummaryFactory = new ProviderFactory(component, this, 8);
    this.dashboardFactory = new ProviderFactory(component, this, 9);
    this.customerCreateFactory = new ProviderFactory(component, this, 10);
    this.customerFollowUpFactory = new ProviderFactory(component, this, 11);
    this.customerListFactory = new ProviderFactory(component, this, 12);
    this.dailyReportFactory = new ProviderFactory(component, this, 13);
    this.dashboard2Factory = new ProviderFactory(component, this, 14);
    this.customerComposeFactory = new ProviderFactory(component, this, 15);
    this.financeViewModel2Factory = new ProviderFactory(component, this, 16);
    this.costStatsFactory = new ProviderFactory(component, this, 17);
    this.financeHomeFactory = new ProviderFactory(component, this, 18);
    this.financeCostFactory2 = new ProviderFactory(component, this, 19);
    this.financePaymentAuditFactory = new ProviderFactory(component, this, 20);
    this.trendStateFactory = new ProviderFactory(component, this, 21);
    this.financeAuditFactory = new ProviderFactory(component, this, 22);
    this.financeViewModelFactory = new ProviderFactory(component, this, 23);
    this.financeCostFactory = new ProviderFactory(component, this, 24);
    this.financeAuditFactory2 = new ProviderFactory(component, this, 25);
    this.auditFactory = new ProviderFactory(component, this, 26);
    this.financeViewModelFactory2 = new ProviderFactory(component, this, 27);
    this.measurePhotoFactory = new ProviderFactory(component, this, 28);
    this.fileUploadFactory = new ProviderFactory(component, this, 29);
    this.loginFactory = new ProviderFactory(component, this, 30);
    this.managerReportFactory = new ProviderFactory(component, this, 31);
    this.monthlyReportFactory = new ProviderFactory(component, this, 32);
    this.managerReportFactory2 = new ProviderFactory(component, this, 33);
    this.managerReportFactory3 = new ProviderFactory(component, this, 34);
    this.createMeasureFactory = new ProviderFactory(component, this, 35);
    this.measureUploadFactory = new ProviderFactory(component, this, 36);
    this.measureFactory = new ProviderFactory(component, this, 37);
    this.notificationFactory = new ProviderFactory(component, this, 38);
    this.dailyReportFactory2 = new ProviderFactory(component, this, 39);
    this.orderDraftFactory = new ProviderFactory(component, this, 40);
    this.orderListFactory = new ProviderFactory(component, this, 41);
    this.orderFactory = new ProviderFactory(component, this, 42);
    this.orderTrackingFactory = new ProviderFactory(component, this, 43);
    this.performanceFactory = new ProviderFactory(component, this, 44);
    this.profileFactory = new ProviderFactory(component, this, 45);
    this.publicSeaFactory = new ProviderFactory(component, this, 46);
    this.customerFormFactory = new ProviderFactory(component, this, 47);
    this.sessionFactory = new ProviderFactory(component, this, 48);
    this.surveyorTaskFactory = new ProviderFactory(component, this, 49);
    this.surveyorWorkbenchFactory = new ProviderFactory(component, this, 50);
    this.dailyReportFactory3 = new ProviderFactory(component, this, 51);
    this.afterSaleFactory = new ProviderFactory(component, this, 52);
    this.feedbackFactory = new ProviderFactory(component, this, 53);
    this.materialUsageFactory = new ProviderFactory(component, this, 54);
    this.installFeedbackFactory = new ProviderFactory(component, this, 55);
    this.installFactory = new ProviderFactory(component, this, 56);
  }

  /**
   * The ViewModel class that each id builds, by id (ProviderFactory's cases); HiltViewModelFactory
   * asks the activity component for these keys.
   */
  public static final Class<?>[] VIEW_MODELS = {
      app.managerreport.ManagerReportViewModel3.class,
      admin.ui.CallListViewModel.class,
      app.aftersale.ui2.AfterSaleViewModel.class,
      app.aftersale.ui2.AfterSaleViewModel2.class,
      app.aftersale.ui2.RuleHandler.class,
      app.ai.analysis.AiAnalysisViewModel.class,
      evlato.EvlaToViewModel.class,
      app.calls.CallListViewModel2.class,
      app.ui.callsummary.CustomerViewModel.class,
      app.dashboard.DashboardViewModel.class,
      app.customer2.CustomerCreateCallbacks.class,
      app.customer.form.CustomerFollowUpViewModel.class,
      app.ui.sales.CustomerListViewModel.class,
      app.dailyreport.DailyReportViewModel3.class,
      app.dashboard2.DashboardViewModel2.class,
      app.ui.compose.CustomerViewModel.class,
      app.finance.FinanceViewModel2.class,
      app.finance.CostStatsViewModel.class,
      app.finance.FinanceHomeViewModel.class,
      app.finance.FinanceCostViewModel2.class,
      app.finance.FinancePaymentAuditViewModel.class,
      app.finance.TrendState.class,
      app.finance.FinanceAuditViewModel.class,
      app.finance.FinanceViewModel.class,
      app.finance.FinanceCostViewModel.class,
      app.finance.FinanceAuditViewModel2.class,
      app.finance.AuditViewModel.class,
      app.finance.FinanceViewModel3.class,
      app.measure.MeasurePhotoViewModel.class,
      app.camera.FileUploadViewModel.class,
      app.auth.LoginViewModel.class,
      app.managerreport.ManagerReportViewModel.class,
      app.managerreport.MonthlyReportViewModel.class,
      app.managerreport.ManagerReportViewModel2.class,
      app.managerreport.ManagerReportViewModel4.class,
      app.measure.CreateMeasureViewModel.class,
      app.measure.MeasureUploadViewModel.class,
      app.measure.ui.MeasureViewModel.class,
      app.notification.NotificationViewModel.class,
      app.dailyreport.DailyReportViewModel.class,
      app.order.ui.OrderDraftViewModel.class,
      app.order.compose.OrderListViewModel.class,
      app.order.ui.OrderViewModel.class,
      app.order.tracking.OrderTrackingViewModel.class,
      app.challenge.PerformanceViewModel.class,
      app.profile.ProfileViewModel.class,
      app.customer.overview.PublicSeaViewModel.class,
      app.customer.form.CustomerViewModel.class,
      app.ui.session.SessionViewModel.class,
      app.surveyor.SurveyorTaskViewModel.class,
      app.surveyor.ui.SurveyorWorkbenchViewModel.class,
      app.dailyreport.DailyReportViewModel2.class,
      app.aftersale.ui.AfterSaleViewModel3.class,
      app.aftersale.ui.FeedbackViewModel.class,
      app.aftersale.ui.MaterialUsageViewModel.class,
      app.aftersale.ui.InstallFeedbackViewModel.class,
      app.aftersale.ui.InstallViewModel.class
  };

  /**
   * The ViewModel providers by class, which HiltViewModelFactory reads from this component.
   */
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Listed in id order, so byId[i] is the factory whose providerId is i. With 57 entries it
    // lines up one for one with VIEW_MODELS.
    ProviderFactory[] byId = {
      managerReportPresenter,
      callPresenter,
      afterSaleService,
      afterSaleExporter,
      afterSaleHelper,
      aiAnalysisFactory,
      evlaToFactory,
      callListFactory,
      customerSummaryFactory,
      dashboardFactory,
      customerCreateFactory,
      customerFollowUpFactory,
      customerListFactory,
      dailyReportFactory,
      dashboard2Factory,
      customerComposeFactory,
      financeViewModel2Factory,
      costStatsFactory,
      financeHomeFactory,
      financeCostFactory2,
      financePaymentAuditFactory,
      trendStateFactory,
      financeAuditFactory,
      financeViewModelFactory,
      financeCostFactory,
      financeAuditFactory2,
      auditFactory,
      financeViewModelFactory2,
      measurePhotoFactory,
      fileUploadFactory,
      loginFactory,
      managerReportFactory,
      monthlyReportFactory,
      managerReportFactory2,
      managerReportFactory3,
      createMeasureFactory,
      measureUploadFactory,
      measureFactory,
      notificationFactory,
      dailyReportFactory2,
      orderDraftFactory,
      orderListFactory,
      orderFactory,
      orderTrackingFactory,
      performanceFactory,
      profileFactory,
      publicSeaFactory,
      customerFormFactory,
      sessionFactory,
      surveyorTaskFactory,
      surveyorWorkbenchFactory,
      dailyReportFactory3,
      afterSaleFactory,
      feedbackFactory,
      materialUsageFactory,
      installFeedbackFactory,
      installFactory
    };
    // A new HashMap is built on every call, so a caller that changes the returned map does not
    // affect the holder. The providers inside are the same factory objects each time.
    Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
    // The loop bound is byId.length, so VIEW_MODELS must have at least as many entries or indexing
    // throws ArrayIndexOutOfBoundsException. A class repeated in VIEW_MODELS would keep only the
    // later provider.
    for (int id = 0; id < byId.length; id++) {
      // The raw cast, with the unchecked warning suppressed, lets each factory sit in a map typed
      // Provider<ViewModel> without any check of what its get() returns. If the three lists fell
      // out of step, this key would hand back an instance of another class.
      map.put(VIEW_MODELS[id], (Provider) byId[id]);
    }
    return map;
  }

  /**
   * No ViewModel here is built with assisted injection.
   */
  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Collections.emptyMap() is immutable, so a caller that tries to put into the returned map
    // gets UnsupportedOperationException.
    return Collections.emptyMap();
  }
}
