/*
 * Builds a ViewModel-style object on each call, chosen by a fixed integer id. get() switches on
 * providerId, takes each constructor argument from a provider field on the shared AppComponent,
 * casts it to the parameter type and returns a new instance. ProviderHolder creates one
 * ProviderFactory per id, 0 through 56, and passes itself in as holder, so the one case that needs
 * per-holder state can read its SavedStateHandle. Nothing is cached here. The id numbering must
 * match ProviderHolder.VIEW_MODELS entry for entry.
 */
package app.di;

import app.ui.sales.CustomerListViewModel;

import app.dailyreport.DailyReportViewModel;
import app.dailyreport.DailyReportViewModel2;
import app.dailyreport.DailyReportViewModel3;

import app.finance.AuditViewModel;
import app.finance.CostStatsViewModel;
import app.finance.FinanceAuditViewModel;
import app.finance.FinanceAuditViewModel2;
import app.finance.FinanceCostViewModel;
import app.finance.FinanceCostViewModel2;
import app.finance.FinanceHomeViewModel;
import app.finance.FinancePaymentAuditViewModel;
import app.finance.FinanceViewModel;
import app.finance.FinanceViewModel2;
import app.finance.FinanceViewModel3;
import app.finance.TrendState;

import app.auth.LoginViewModel;

import app.managerreport.ManagerReportViewModel;
import app.managerreport.ManagerReportViewModel2;
import app.managerreport.ManagerReportViewModel3;
import app.managerreport.ManagerReportViewModel4;
import app.managerreport.MonthlyReportViewModel;

import app.measure.CreateMeasureViewModel;
import app.measure.MeasurePhotoViewModel;
import app.measure.MeasureUploadViewModel;

import app.measure.ui.MeasureViewModel;

import app.notification.NotificationViewModel;

import app.order.ui.OrderDraftViewModel;
import app.order.ui.OrderViewModel;

import app.order.compose.OrderListViewModel;

import app.order.tracking.OrderTrackingViewModel;

import app.challenge.PerformanceViewModel;

import app.profile.ProfileViewModel;

import app.customer.overview.PublicSeaViewModel;

import app.ui.session.SessionViewModel;

import app.surveyor.SurveyorTaskViewModel;

import app.surveyor.ui.SurveyorWorkbenchViewModel;

import app.aftersale.ui.AfterSaleViewModel3;
import app.aftersale.ui.FeedbackViewModel;
import app.aftersale.ui.InstallFeedbackViewModel;
import app.aftersale.ui.InstallViewModel;
import app.aftersale.ui.MaterialUsageViewModel;
import app.aftersale.ui.UploadHelper;

import app.aftersale.ui2.AfterSaleViewModel;
import app.aftersale.ui2.AfterSaleViewModel2;
import app.aftersale.ui2.RuleHandler;

import admin.ui.CallListViewModel;

import app.calls.CallListViewModel2;

import app.ui.callsummary.CustomerViewModel;



import app.dashboard.DashboardViewModel;

import app.dashboard2.DashboardViewModel2;

import app.ai.analysis.AiAnalysisViewModel;

import app.auth2.TokenStore;

import app.customer.AuthRepository;
import app.customer.CustomerRepository;
import app.customer.OrderDraftRepository;

import app.customer.form.CustomerFollowUpViewModel;


import app.customer2.CustomerCreateCallbacks;

import app.camera.FileUploadViewModel;

import app.util.Checks;

import evlato.EvlaToViewModel;

import app.db.tasks.FeedbackDraftDao;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.brisatra.app.data.remote.api.AfterSaleApi;
import com.brisatra.app.data.remote.api.AiAnalysisApi;
import com.brisatra.app.data.remote.api.BuildingApi;
import com.brisatra.app.data.remote.api.CallApi;
import com.brisatra.app.data.remote.api.CustomerApi;
import com.brisatra.app.data.remote.api.DailyReportApi;
import com.brisatra.app.data.remote.api.DashboardApi;
import com.brisatra.app.data.remote.api.FileApi;
import com.brisatra.app.data.remote.api.FinanceApi;
import com.brisatra.app.data.remote.api.FinanceCostApi;
import com.brisatra.app.data.remote.api.FinanceOrderAuditApi;
import com.brisatra.app.data.remote.api.FinancePaymentAuditApi;
import com.brisatra.app.data.remote.api.FinanceSheetAuditApi;
import com.brisatra.app.data.remote.api.InstallApi;
import com.brisatra.app.data.remote.api.ManagerReportApi;
import com.brisatra.app.data.remote.api.MaterialUsageApi;
import com.brisatra.app.data.remote.api.MeasureApi;
import com.brisatra.app.data.remote.api.NotificationApi;
import com.brisatra.app.data.remote.api.OrderApi;
import com.brisatra.app.data.remote.api.PaymentApi;
import com.brisatra.app.data.remote.api.PerformanceApi;
import com.brisatra.app.data.remote.api.ProductApi;
import com.brisatra.app.data.remote.api.TaskExceptionApi;
import com.brisatra.app.data.remote.api.UserApi;
import com.brisatra.app.data.remote.websocket.WebSocketManager;

/**
 * Each instance stands for one buildable class. All three fields are final and get() only reads
 * them, so the same instance serves every new object of its class.
 */
public final class ProviderFactory implements i6.d_2 {
  /**
   * Source of every constructor dependency except the saved state handle: the API, repository and
   * store provider fields, the context module, and the argument to the static
   * AppComponent.provideDao helper.
   */
  public final AppComponent component;

  /**
   * Read only by case 31, which takes its SavedStateHandle; every other case ignores it.
   */
  public final ProviderHolder holder;

  /**
   * Selects the switch case in get(). ProviderHolder assigns 0 to 56; any other value is accepted
   * at construction but makes get() throw AssertionError.
   */
  public final int providerId;

  /**
   * Stores the arguments without checking them, so a null component or an out-of-range id shows up
   * only when get() runs.
   */
  public ProviderFactory(AppComponent component, ProviderHolder holder, int providerId) {
    this.component = component;
    this.holder = holder;
    this.providerId = providerId;
  }

  /**
   * Builds a new object on every call, so two calls for the same id give two instances. Whether
   * they share an API object depends on what the component's provider returns, not on this method.
   */
  @Override
  public final Object get() {
    // Example: the factory created with id 31 enters case 31, reads managerReportApiProvider and
    // holder.savedStateHandle, and returns a new ManagerReportViewModel. Within each case the
    // dependencies are fetched in the order the constructor lists its parameters, so a new
    // constructor parameter needs a matching read in its case.
    switch (providerId) {
      case 0: // app.managerreport.ManagerReportViewModel3
      {
        // The cast narrows the provider's result to the constructor's parameter type. If the
        // component supplied an object of another type, this line would throw ClassCastException
        // before anything is built.
        ManagerReportApi managerReportApi = (ManagerReportApi)component.managerReportApiProvider.get();
        return new ManagerReportViewModel3(managerReportApi);
      }

      // Id 1 builds the admin.ui CallListViewModel. Id 7 builds the separate app.calls
      // CallListViewModel2 from the same CallApi provider.
      case 1: // admin.ui.CallListViewModel
      {
        CallApi callApi = (CallApi)component.callApiProvider.get();
        return new CallListViewModel(callApi);
      }

      case 2: // app.aftersale.ui2.AfterSaleViewModel
      {
        AfterSaleApi afterSaleApi = (AfterSaleApi)component.afterSaleApiProvider.get();
        OrderApi orderApi = (OrderApi)component.orderApiProvider.get();
        CustomerApi customerApi = (CustomerApi)component.customerApiProvider.get();
        // The UploadHelper argument is whatever fileRepositoryProvider yields, cast to
        // UploadHelper; cases 52 and 54 obtain it the same way.
        UploadHelper uploadHelper = (UploadHelper)component.fileRepositoryProvider.get();
        return new AfterSaleViewModel(afterSaleApi, orderApi, customerApi, uploadHelper);
      }

      case 3: // app.aftersale.ui2.AfterSaleViewModel2
      {
        AfterSaleApi afterSaleApi = (AfterSaleApi)component.afterSaleApiProvider.get();
        return new AfterSaleViewModel2(afterSaleApi);
      }

      // RuleHandler needs only the AfterSaleApi. It is registered in the holder's map like every
      // other id, under its own class key.
      case 4: // app.aftersale.ui2.RuleHandler
      {
        AfterSaleApi afterSaleApi = (AfterSaleApi)component.afterSaleApiProvider.get();
        return new RuleHandler(afterSaleApi);
      }

      case 5: // app.ai.analysis.AiAnalysisViewModel
      {
        AiAnalysisApi aiAnalysisApi = (AiAnalysisApi)component.aiAnalysisApiProvider.get();
        // userPrefsProvider supplies the TokenStore here and in cases 9, 11, 36, 44, 45, 48 and
        // 51.
        TokenStore tokenStore = (TokenStore)component.userPrefsProvider.get();
        return new AiAnalysisViewModel(aiAnalysisApi, tokenStore);
      }

      case 6: // evlato.EvlaToViewModel
      {
        // followUpRepositoryProvider is the source of every CustomerRepository in this switch,
        // read by cases 6, 11, 12, 15, 35 and 40.
        CustomerRepository customerRepository = (CustomerRepository)component.followUpRepositoryProvider.get();
        return new EvlaToViewModel(customerRepository);
      }

      case 7: // app.calls.CallListViewModel2
      {
        CallApi callApi = (CallApi)component.callApiProvider.get();
        return new CallListViewModel2(callApi);
      }

      // Id 8 builds app.ui.callsummary.CustomerViewModel. Two more classes with that simple name,
      // in app.ui.compose and app.customer.form, are built by ids 15 and 47 and form distinct map
      // keys.
      case 8: // app.ui.callsummary.CustomerViewModel
      {
        CustomerApi customerApi = (CustomerApi)component.customerApiProvider.get();
        return new CustomerViewModel(customerApi);
      }

      // DashboardViewModel takes the TokenStore alongside three APIs. The dashboard class at id 14
      // takes seven APIs and no TokenStore.
      case 9: // app.dashboard.DashboardViewModel
      {
        DashboardApi dashboardApi = (DashboardApi)component.dashboardApiProvider.get();
        CustomerApi customerApi = (CustomerApi)component.customerApiProvider.get();
        UserApi userApi = (UserApi)component.userApiProvider.get();
        TokenStore tokenStore = (TokenStore)component.userPrefsProvider.get();
        return new DashboardViewModel(dashboardApi, customerApi, userApi, tokenStore);
      }

      case 10: // app.customer2.CustomerCreateCallbacks
      {
        CustomerApi customerApi = (CustomerApi)component.customerApiProvider.get();
        BuildingApi buildingApi = (BuildingApi)component.buildingApiProvider.get();
        return new CustomerCreateCallbacks(customerApi, buildingApi);
      }

      // The largest constructor in the switch: nine arguments, seven APIs plus the
      // CustomerRepository and the TokenStore, fetched in the parameter order
      // CustomerFollowUpViewModel declares.
      case 11: // app.customer.form.CustomerFollowUpViewModel
      {
        CustomerApi customerApi = (CustomerApi)component.customerApiProvider.get();
        FileApi fileApi = (FileApi)component.fileApiProvider.get();
        OrderApi orderApi = (OrderApi)component.orderApiProvider.get();
        PaymentApi paymentApi = (PaymentApi)component.paymentApiProvider.get();
        MeasureApi measureApi = (MeasureApi)component.measureApiProvider.get();
        BuildingApi buildingApi = (BuildingApi)component.buildingApiProvider.get();
        AfterSaleApi afterSaleApi = (AfterSaleApi)component.afterSaleApiProvider.get();
        CustomerRepository customerRepository = (CustomerRepository)component.followUpRepositoryProvider.get();
        TokenStore tokenStore = (TokenStore)component.userPrefsProvider.get();
        return new CustomerFollowUpViewModel(customerApi, fileApi, orderApi, paymentApi, measureApi, buildingApi, afterSaleApi, customerRepository, tokenStore);
      }

      case 12: // app.ui.sales.CustomerListViewModel
      {
        CustomerRepository customerRepository = (CustomerRepository)component.followUpRepositoryProvider.get();
        CustomerApi customerApi = (CustomerApi)component.customerApiProvider.get();
        return new CustomerListViewModel(customerRepository, customerApi);
      }

      // Id 13 is DailyReportViewModel3. The other daily report classes are at id 39
      // (DailyReportViewModel) and id 51 (DailyReportViewModel2, which also takes the TokenStore).
      case 13: // app.dailyreport.DailyReportViewModel3
      {
        DailyReportApi dailyReportApi = (DailyReportApi)component.dailyReportApiProvider.get();
        return new DailyReportViewModel3(dailyReportApi);
      }

      // Seven separate provider reads. Any one of them failing, for example through a bad cast,
      // stops construction before the DashboardViewModel2 constructor runs.
      case 14: // app.dashboard2.DashboardViewModel2
      {
        DashboardApi dashboardApi = (DashboardApi)component.dashboardApiProvider.get();
        PerformanceApi performanceApi = (PerformanceApi)component.performanceApiProvider.get();
        CustomerApi customerApi = (CustomerApi)component.customerApiProvider.get();
        CallApi callApi = (CallApi)component.callApiProvider.get();
        NotificationApi notificationApi = (NotificationApi)component.notificationApiProvider.get();
        UserApi userApi = (UserApi)component.userApiProvider.get();
        MeasureApi measureApi = (MeasureApi)component.measureApiProvider.get();
        return new DashboardViewModel2(dashboardApi, performanceApi, customerApi, callApi, notificationApi, userApi, measureApi);
      }

      case 15: // app.ui.compose.CustomerViewModel2
      {
        CustomerRepository customerRepository = (CustomerRepository)component.followUpRepositoryProvider.get();
        // Written fully qualified because the simple name CustomerViewModel already refers to the
        // import from app.ui.callsummary. Index 15 of VIEW_MODELS holds this same app.ui.compose
        // class.
        return new app.ui.compose.CustomerViewModel(customerRepository);
      }

      // Ids 16 to 27 build the finance classes. FinanceViewModel2 combines all four audit-related
      // finance APIs, while most of the others need a single dependency.
      case 16: // app.finance.FinanceViewModel2
      {
        FinancePaymentAuditApi paymentAuditApi = (FinancePaymentAuditApi)component.financePaymentAuditApiProvider.get();
        FinanceOrderAuditApi orderAuditApi = (FinanceOrderAuditApi)component.financeOrderAuditApiProvider.get();
        FinanceApi financeApi = (FinanceApi)component.financeApiProvider.get();
        FinanceSheetAuditApi sheetAuditApi = (FinanceSheetAuditApi)component.financeSheetAuditApiProvider.get();
        return new FinanceViewModel2(paymentAuditApi, orderAuditApi, financeApi, sheetAuditApi);
      }

      case 17: // app.finance.CostStatsViewModel
      {
        FinanceCostApi financeCostApi = (FinanceCostApi)component.financeCostApiProvider.get();
        return new CostStatsViewModel(financeCostApi);
      }

      case 18: // app.finance.FinanceHomeViewModel
      {
        FinanceApi financeApi = (FinanceApi)component.financeApiProvider.get();
        return new FinanceHomeViewModel(financeApi);
      }

      case 19: // app.finance.FinanceCostViewModel2
      {
        FinanceCostApi financeCostApi = (FinanceCostApi)component.financeCostApiProvider.get();
        return new FinanceCostViewModel2(financeCostApi);
      }

      case 20: // app.finance.FinancePaymentAuditViewModel
      {
        FinancePaymentAuditApi paymentAuditApi = (FinancePaymentAuditApi)component.financePaymentAuditApiProvider.get();
        return new FinancePaymentAuditViewModel(paymentAuditApi);
      }

      case 21: // app.finance.TrendState
      {
        // TrendState depends only on the AuthRepository from authRepositoryProvider. The same
        // provider also feeds LoginViewModel at id 30, and ProfileViewModel and InstallViewModel
        // at ids 45 and 56 among other arguments.
        AuthRepository authRepository = (AuthRepository)component.authRepositoryProvider.get();
        return new TrendState(authRepository);
      }

      case 22: // app.finance.FinanceAuditViewModel
      {
        FinancePaymentAuditApi paymentAuditApi = (FinancePaymentAuditApi)component.financePaymentAuditApiProvider.get();
        FinanceCostApi financeCostApi = (FinanceCostApi)component.financeCostApiProvider.get();
        return new FinanceAuditViewModel(paymentAuditApi, financeCostApi);
      }

      case 23: // app.finance.FinanceViewModel
      {
        FinanceApi financeApi = (FinanceApi)component.financeApiProvider.get();
        return new FinanceViewModel(financeApi);
      }

      case 24: // app.finance.FinanceCostViewModel
      {
        FinanceCostApi financeCostApi = (FinanceCostApi)component.financeCostApiProvider.get();
        return new FinanceCostViewModel(financeCostApi);
      }

      // FinanceAuditViewModel2 is the only finance case that also reads orderApiProvider.
      case 25: // app.finance.FinanceAuditViewModel2
      {
        FinanceOrderAuditApi orderAuditApi = (FinanceOrderAuditApi)component.financeOrderAuditApiProvider.get();
        FinanceApi financeApi = (FinanceApi)component.financeApiProvider.get();
        OrderApi orderApi = (OrderApi)component.orderApiProvider.get();
        return new FinanceAuditViewModel2(orderAuditApi, financeApi, orderApi);
      }

      case 26: // app.finance.AuditViewModel
      {
        FinanceSheetAuditApi sheetAuditApi = (FinanceSheetAuditApi)component.financeSheetAuditApiProvider.get();
        return new AuditViewModel(sheetAuditApi);
      }

      // FinanceViewModel3 draws the same three kinds of API as cases 23, 20 and 24 do singly, but
      // builds one object that holds all three.
      case 27: // app.finance.FinanceViewModel3
      {
        FinanceApi financeApi = (FinanceApi)component.financeApiProvider.get();
        FinancePaymentAuditApi paymentAuditApi = (FinancePaymentAuditApi)component.financePaymentAuditApiProvider.get();
        FinanceCostApi financeCostApi = (FinanceCostApi)component.financeCostApiProvider.get();
        return new FinanceViewModel3(financeApi, paymentAuditApi, financeCostApi);
      }

      case 28: // app.measure.MeasurePhotoViewModel
      {
        MeasureApi measureApi = (MeasureApi)component.measureApiProvider.get();
        // FileApi is drawn here and by ids 11, 29, 36 and 53.
        FileApi fileApi = (FileApi)component.fileApiProvider.get();
        return new MeasurePhotoViewModel(measureApi, fileApi);
      }

      case 29: // app.camera.FileUploadViewModel
      {
        FileApi fileApi = (FileApi)component.fileApiProvider.get();
        return new FileUploadViewModel(fileApi);
      }

      case 30: // app.auth.LoginViewModel
      {
        AuthRepository authRepository = (AuthRepository)component.authRepositoryProvider.get();
        return new LoginViewModel(authRepository);
      }

      case 31: // app.managerreport.ManagerReportViewModel
      {
        ManagerReportApi managerReportApi = (ManagerReportApi)component.managerReportApiProvider.get();
        // The only use of the holder in this switch. The SavedStateHandle passed to
        // ProviderHolder's constructor goes straight into ManagerReportViewModel, so every
        // instance this holder builds under id 31 receives that same handle.
        SavedStateHandle savedStateHandle = holder.savedStateHandle;
        return new ManagerReportViewModel(managerReportApi, savedStateHandle);
      }

      case 32: // app.managerreport.MonthlyReportViewModel
      {
        ManagerReportApi managerReportApi = (ManagerReportApi)component.managerReportApiProvider.get();
        // Ids 32 to 34 build the remaining manager report classes from ManagerReportApi alone. Id
        // 34 maps to ManagerReportViewModel4.
        return new MonthlyReportViewModel(managerReportApi);
      }

      case 33: // app.managerreport.ManagerReportViewModel2
      {
        ManagerReportApi managerReportApi = (ManagerReportApi)component.managerReportApiProvider.get();
        return new ManagerReportViewModel2(managerReportApi);
      }

      case 34: // app.managerreport.ManagerReportViewModel4
      {
        ManagerReportApi managerReportApi = (ManagerReportApi)component.managerReportApiProvider.get();
        return new ManagerReportViewModel4(managerReportApi);
      }

      case 35: // app.measure.CreateMeasureViewModel
      {
        CustomerApi customerApi = (CustomerApi)component.customerApiProvider.get();
        MeasureApi measureApi = (MeasureApi)component.measureApiProvider.get();
        CustomerRepository customerRepository = (CustomerRepository)component.followUpRepositoryProvider.get();
        UserApi userApi = (UserApi)component.userApiProvider.get();
        // CreateMeasureViewModel mixes two APIs with the follow-up CustomerRepository, and adds
        // UserApi as its fourth argument.
        return new CreateMeasureViewModel(customerApi, measureApi, customerRepository, userApi);
      }

      case 36: // app.measure.MeasureUploadViewModel
      {
        MeasureApi measureApi = (MeasureApi)component.measureApiProvider.get();
        UserApi userApi = (UserApi)component.userApiProvider.get();
        // ProductApi is requested only by this case and by OrderDraftViewModel at id 40.
        ProductApi productApi = (ProductApi)component.productApiProvider.get();
        FileApi fileApi = (FileApi)component.fileApiProvider.get();
        BuildingApi buildingApi = (BuildingApi)component.buildingApiProvider.get();
        TokenStore tokenStore = (TokenStore)component.userPrefsProvider.get();
        return new MeasureUploadViewModel(measureApi, userApi, productApi, fileApi, buildingApi, tokenStore);
      }

      case 37: // app.measure.ui.MeasureViewModel
      {
        MeasureApi measureApi = (MeasureApi)component.measureApiProvider.get();
        UserApi userApi = (UserApi)component.userApiProvider.get();
        return new MeasureViewModel(measureApi, userApi);
      }

      case 38: // app.notification.NotificationViewModel
      {
        NotificationApi notificationApi = (NotificationApi)component.notificationApiProvider.get();
        // NotificationViewModel is the only consumer of webSocketManagerProvider in this switch.
        WebSocketManager webSocketManager = (WebSocketManager)component.webSocketManagerProvider.get();
        return new NotificationViewModel(notificationApi, webSocketManager);
      }

      case 39: // app.dailyreport.DailyReportViewModel
      {
        DailyReportApi dailyReportApi = (DailyReportApi)component.dailyReportApiProvider.get();
        return new DailyReportViewModel(dailyReportApi);
      }

      case 40: // app.order.ui.OrderDraftViewModel
      {
        OrderApi orderApi = (OrderApi)component.orderApiProvider.get();
        MeasureApi measureApi = (MeasureApi)component.measureApiProvider.get();
        ProductApi productApi = (ProductApi)component.productApiProvider.get();
        CustomerRepository customerRepository = (CustomerRepository)component.followUpRepositoryProvider.get();
        // orderRepositoryProvider is read nowhere else, and its result is used as the
        // OrderDraftRepository; this case also takes a CustomerRepository, so it receives two
        // repositories.
        OrderDraftRepository orderDraftRepository = (OrderDraftRepository)component.orderRepositoryProvider.get();
        return new OrderDraftViewModel(orderApi, measureApi, productApi, customerRepository, orderDraftRepository);
      }

      case 41: // app.order.compose.OrderListViewModel
      {
        OrderApi orderApi = (OrderApi)component.orderApiProvider.get();
        UserApi userApi = (UserApi)component.userApiProvider.get();
        return new OrderListViewModel(orderApi, userApi);
      }

      // OrderViewModel draws on the after-sale and measure APIs as well as the order API.
      case 42: // app.order.ui.OrderViewModel
      {
        OrderApi orderApi = (OrderApi)component.orderApiProvider.get();
        AfterSaleApi afterSaleApi = (AfterSaleApi)component.afterSaleApiProvider.get();
        MeasureApi measureApi = (MeasureApi)component.measureApiProvider.get();
        return new OrderViewModel(orderApi, afterSaleApi, measureApi);
      }

      case 43: // app.order.tracking.OrderTrackingViewModel
      {
        OrderApi orderApi = (OrderApi)component.orderApiProvider.get();
        return new OrderTrackingViewModel(orderApi);
      }

      case 44: // app.challenge.PerformanceViewModel
      {
        PerformanceApi performanceApi = (PerformanceApi)component.performanceApiProvider.get();
        UserApi userApi = (UserApi)component.userApiProvider.get();
        TokenStore tokenStore = (TokenStore)component.userPrefsProvider.get();
        return new PerformanceViewModel(performanceApi, userApi, tokenStore);
      }

      case 45: // app.profile.ProfileViewModel
      {
        AuthRepository authRepository = (AuthRepository)component.authRepositoryProvider.get();
        TokenStore tokenStore = (TokenStore)component.userPrefsProvider.get();
        OrderApi orderApi = (OrderApi)component.orderApiProvider.get();
        CustomerApi customerApi = (CustomerApi)component.customerApiProvider.get();
        // The context is read directly from component.contextModule rather than through a
        // provider. It passes through Checks.checkNotNull before the constructor receives it; ids
        // 48 and 53 take it the same way.
        Context context = component.contextModule.context;
        Checks.checkNotNull(context);
        return new ProfileViewModel(authRepository, tokenStore, orderApi, customerApi, context);
      }

      case 46: // app.customer.overview.PublicSeaViewModel
      {
        CustomerApi customerApi = (CustomerApi)component.customerApiProvider.get();
        return new PublicSeaViewModel(customerApi);
      }

      case 47: // app.customer.form.CustomerViewModel3
      {
        CustomerApi customerApi = (CustomerApi)component.customerApiProvider.get();
        // Fully qualified for the same name clash as id 15. This app.customer.form class needs
        // only the CustomerApi, unlike CustomerFollowUpViewModel from the same package at id 11.
        return new app.customer.form.CustomerViewModel(customerApi);
      }

      case 48: // app.ui.session.SessionViewModel
      {
        TokenStore tokenStore = (TokenStore)component.userPrefsProvider.get();
        // SessionViewModel needs no API, only the TokenStore and the application context.
        Context context = component.contextModule.context;
        Checks.checkNotNull(context);
        return new SessionViewModel(tokenStore, context);
      }

      case 49: // app.surveyor.SurveyorTaskViewModel
      {
        MeasureApi measureApi = (MeasureApi)component.measureApiProvider.get();
        return new SurveyorTaskViewModel(measureApi);
      }

      case 50: // app.surveyor.ui.SurveyorWorkbenchViewModel
      {
        DashboardApi dashboardApi = (DashboardApi)component.dashboardApiProvider.get();
        // SurveyorWorkbenchViewModel shares DashboardApi with ids 9 and 14. SurveyorTaskViewModel
        // at id 49 uses only the MeasureApi.
        MeasureApi measureApi = (MeasureApi)component.measureApiProvider.get();
        return new SurveyorWorkbenchViewModel(dashboardApi, measureApi);
      }

      case 51: // app.dailyreport.DailyReportViewModel2
      {
        DailyReportApi dailyReportApi = (DailyReportApi)component.dailyReportApiProvider.get();
        TokenStore tokenStore = (TokenStore)component.userPrefsProvider.get();
        return new DailyReportViewModel2(dailyReportApi, tokenStore);
      }

      case 52: // app.aftersale.ui.AfterSaleViewModel3
      {
        AfterSaleApi afterSaleApi = (AfterSaleApi)component.afterSaleApiProvider.get();
        UploadHelper uploadHelper = (UploadHelper)component.fileRepositoryProvider.get();
        return new AfterSaleViewModel3(afterSaleApi, uploadHelper);
      }

      case 53: // app.aftersale.ui.FeedbackViewModel
      {
        InstallApi installApi = (InstallApi)component.installApiProvider.get();
        FileApi fileApi = (FileApi)component.fileApiProvider.get();
        // The FeedbackDraftDao comes from the static AppComponent.provideDao(component) call, not
        // from a provider field. Id 55 obtains its DAO the same way.
        FeedbackDraftDao feedbackDraftDao = AppComponent.provideDao(component);
        Context context = component.contextModule.context;
        Checks.checkNotNull(context);
        return new FeedbackViewModel(installApi, fileApi, feedbackDraftDao, context);
      }

      case 54: // app.aftersale.ui.MaterialUsageViewModel
      {
        MaterialUsageApi materialUsageApi = (MaterialUsageApi)component.materialUsageApiProvider.get();
        // MaterialUsageViewModel and InstallFeedbackViewModel at id 55 are the only users of
        // taskExceptionApiProvider.
        TaskExceptionApi taskExceptionApi = (TaskExceptionApi)component.taskExceptionApiProvider.get();
        UploadHelper uploadHelper = (UploadHelper)component.fileRepositoryProvider.get();
        return new MaterialUsageViewModel(materialUsageApi, taskExceptionApi, uploadHelper);
      }

      case 55: // app.aftersale.ui.InstallFeedbackViewModel
      {
        InstallApi installApi = (InstallApi)component.installApiProvider.get();
        FeedbackDraftDao feedbackDraftDao = AppComponent.provideDao(component);
        TaskExceptionApi taskExceptionApi = (TaskExceptionApi)component.taskExceptionApiProvider.get();
        return new InstallFeedbackViewModel(installApi, feedbackDraftDao, taskExceptionApi);
      }

      case 56: // app.aftersale.ui.InstallViewModel
      {
        // Id 56 is the last valid id. ProviderHolder's arrays end with InstallViewModel and
        // installFactory at the same position.
        InstallApi installApi = (InstallApi)component.installApiProvider.get();
        AfterSaleApi afterSaleApi = (AfterSaleApi)component.afterSaleApiProvider.get();
        AuthRepository authRepository = (AuthRepository)component.authRepositoryProvider.get();
        return new InstallViewModel(installApi, afterSaleApi, authRepository);
      }

      // Reached for any id outside 0 to 56. Nothing is built, and the AssertionError carries the
      // id as its detail message.
      default: throw new AssertionError(providerId);
    }
  }
}
