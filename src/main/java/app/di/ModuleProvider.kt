/*
 * Builds every object in the AppComponent graph from one switch on id. Each dependency is read
 * through the component's provider fields, so a shared dependency arrives as the cached instance
 * rather than a new one. There are two network stacks on one base URL. Ids 9 and 8 make a plain
 * client and Retrofit, from which this switch builds only AuthApi (id 7). Ids 5 and 4 make the
 * authenticated client and the Retrofit used by every other API. Binding 6, the token store, feeds
 * both clients, the auth repository and the WebSocket manager.
 */
package app.di

import androidx.room.Room
import app.aftersale.ui.UploadHelper
import app.auth2.TokenStore
import app.customer.AuthRepository
import app.customer.CustomerRepository
import app.customer.OrderDraftRepository
import app.customer.StageRepository
import app.customer.TagRepository
import app.remote.AuthInterceptor
import com.google.gson.Gson
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.local.AppDatabase
import com.brisatra.app.data.remote.TokenAuthenticator
import com.brisatra.app.data.remote.api.AfterSaleApi
import com.brisatra.app.data.remote.api.AiAnalysisApi
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.CallApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.DailyReportApi
import com.brisatra.app.data.remote.api.DashboardApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.FinanceApi
import com.brisatra.app.data.remote.api.FinanceCostApi
import com.brisatra.app.data.remote.api.FinanceOrderAuditApi
import com.brisatra.app.data.remote.api.FinancePaymentAuditApi
import com.brisatra.app.data.remote.api.FinanceSheetAuditApi
import com.brisatra.app.data.remote.api.InstallApi
import com.brisatra.app.data.remote.api.ManagerReportApi
import com.brisatra.app.data.remote.api.MaterialUsageApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.NotificationApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.PaymentApi
import com.brisatra.app.data.remote.api.PerformanceApi
import com.brisatra.app.data.remote.api.ProductApi
import com.brisatra.app.data.remote.api.StageApi
import com.brisatra.app.data.remote.api.TaskExceptionApi
import com.brisatra.app.data.remote.api.UserApi
import com.brisatra.app.data.remote.websocket.WebSocketManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Provider

// Creates the binding selected by id.
class ModuleProvider(val component: AppComponent, val id: Int) : Provider<Any> {
    /**
     * Dependencies are resolved as the branch runs, so ids need no ordering by dependency. For
     * example, the first get() on id 4 completes 6, then 9, 8, 7 and 5, and finally 4 itself.
     */
    override fun get(): Any {
        when (id) {
            // The new Service receives this ModuleProvider. AppComponent wraps id 0 in
            // SingleCheck, which keeps the first result.
            0 -> return Service(this)
            1 -> {
                // The DAO and OrderApi both come from cached bindings, so every
                // OrderDraftRepository shares one database and the authenticated Retrofit.
                // checkNotNull throws IllegalStateException if orderDao is null.
                val orderDao = (component.databaseProvider.get() as AppDatabase).orderDao
                checkNotNull(orderDao)
                val orderApi = component.orderApiProvider.get() as OrderApi
                return OrderDraftRepository(orderDao, orderApi)
            }
            2 -> {
                // checkNotNull throws IllegalStateException before any database work if
                // contextModule.c is null. Ids 6 and 20 guard it the same way.
                val context = component.contextModule.c
                checkNotNull(context)
                // Single shared database instance, created under the companion's lock.
                return AppDatabase.INSTANCE ?: synchronized(AppDatabase::class.java) {
                    // The second check inside the lock is needed because another thread may have
                    // built the database between the first check and taking the lock. With
                    // fallbackToDestructiveMigration, a schema version change that has no
                    // migration drops and recreates the tables, and local data is lost. Changing
                    // "brisatra.db" would likewise leave the existing data behind.
                    AppDatabase.INSTANCE ?: Room.databaseBuilder(context, AppDatabase::class.java, "brisatra.db")
                        .fallbackToDestructiveMigration()
                        .build()
                        .also { AppDatabase.INSTANCE = it }
                }
            }
            // Id 3 and every later branch that calls create on retrofitProvider build their API on
            // binding 4, so their calls pass through AuthInterceptor and TokenAuthenticator. To
            // add an API, add a branch here with an unused id and a matching field in
            // AppComponent.
            3 -> {
                val create = (component.retrofitProvider.get() as Retrofit).create(OrderApi::class.java)
                checkNotNull(create)
                return create
            }
            // Retrofit requires the base URL path to end in '/', and relative endpoint paths
            // resolve against it. This Retrofit and id 8 share BuildConfig.BASE_URL, but each gets
            // its own Gson, so converter changes must be made in both.
            4 -> {
                val okHttpClient = component.authHttpClientProvider.get() as OkHttpClient
                val build = Retrofit.Builder()
                    .baseUrl(BuildConfig.BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .build()
                return build
            }
            // The interceptor and TokenAuthenticator read the shared binding 6. The
            // authenticator's AuthApi comes from id 7 on the plain client; if it came from binding
            // 4 instead, building 4 would need 5, which would need 4 again.
            5 -> {
                val userPreferences = component.userPrefsProvider.get() as TokenStore
                val authApi = component.authApiProvider.get() as AuthApi
                val builder = OkHttpClient.Builder()
                builder.addInterceptor(AuthInterceptor(userPreferences, 1))
                builder.authenticator(TokenAuthenticator(authApi, userPreferences))
                val loggingInterceptor = HttpLoggingInterceptor()
                // Level NONE keeps the interceptor but logs nothing. Interceptors run in the order
                // added, so this one sees the request after AuthInterceptor has handled it.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                builder.addInterceptor(loggingInterceptor)
                // These are shorter than the plain client's 30 seconds.
                builder.connectTimeout(15L, TimeUnit.SECONDS)
                builder.readTimeout(20L, TimeUnit.SECONDS)
                builder.writeTimeout(20L, TimeUnit.SECONDS)
                return builder.build()
            }
            // This is the single token store shared by ids 5, 9, 36 and 38 and by the
            // application's sessionManager.
            6 -> {
                val context2 = component.contextModule.c
                checkNotNull(context2)
                return TokenStore(context2)
            }
            // Building AuthApi on the plain Retrofit keeps token calls off the authenticated
            // client.
            7 -> {
                val create2 = (component.plainRetrofitProvider.get() as Retrofit).create(AuthApi::class.java)
                checkNotNull(create2)
                return create2
            }
            8 -> {
                val okHttpClient2 = component.plainHttpClientProvider.get() as OkHttpClient
                val build2 = Retrofit.Builder()
                    .baseUrl(BuildConfig.BASE_URL)
                    .client(okHttpClient2)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .build()
                return build2
            }
            // This client uses the same token store, with 0 rather than 1 as AuthInterceptor's
            // second argument. It sets no authenticator, so OkHttp returns a 401 to the caller
            // without retrying.
            9 -> {
                val userPreferences2 = component.userPrefsProvider.get() as TokenStore
                val builder2 = OkHttpClient.Builder()
                builder2.addInterceptor(AuthInterceptor(userPreferences2, 0))
                val loggingInterceptor2 = HttpLoggingInterceptor()
                loggingInterceptor2.level = HttpLoggingInterceptor.Level.NONE
                builder2.addInterceptor(loggingInterceptor2)
                builder2.connectTimeout(30L, TimeUnit.SECONDS)
                builder2.readTimeout(30L, TimeUnit.SECONDS)
                builder2.writeTimeout(30L, TimeUnit.SECONDS)
                return builder2.build()
            }
            10 -> {
                val create3 = (component.retrofitProvider.get() as Retrofit).create(InstallApi::class.java)
                checkNotNull(create3)
                return create3
            }
            11 -> {
                val create4 = (component.retrofitProvider.get() as Retrofit).create(FileApi::class.java)
                checkNotNull(create4)
                return create4
            }
            // AppComponent wraps id 12 in SingleCheck, as it does id 0.
            12 -> return CallWorkerFactory(this)
            13 -> {
                val create5 = (component.retrofitProvider.get() as Retrofit).create(CallApi::class.java)
                checkNotNull(create5)
                return create5
            }
            14 -> {
                val create6 = (component.retrofitProvider.get() as Retrofit).create(CustomerApi::class.java)
                checkNotNull(create6)
                return create6
            }
            15 -> {
                val stageApi = component.stageApiProvider.get() as StageApi
                return StageRepository(stageApi)
            }
            16 -> {
                val create7 = (component.retrofitProvider.get() as Retrofit).create(StageApi::class.java)
                checkNotNull(create7)
                return create7
            }
            // TagRepository shares the cached CustomerApi of id 14 with CustomerRepository in id
            // 22.
            17 -> {
                val customerApi = component.customerApiProvider.get() as CustomerApi
                return TagRepository(customerApi)
            }
            18 -> {
                val create8 = (component.retrofitProvider.get() as Retrofit).create(ManagerReportApi::class.java)
                checkNotNull(create8)
                return create8
            }
            19 -> {
                val create9 = (component.retrofitProvider.get() as Retrofit).create(AfterSaleApi::class.java)
                checkNotNull(create9)
                return create9
            }
            // FileApi comes from id 11 on the authenticated Retrofit.
            20 -> {
                val fileApi = component.fileApiProvider.get() as FileApi
                val context3 = component.contextModule.c
                checkNotNull(context3)
                return UploadHelper(fileApi, context3)
            }
            21 -> {
                val create10 = (component.retrofitProvider.get() as Retrofit).create(AiAnalysisApi::class.java)
                checkNotNull(create10)
                return create10
            }
            22 -> {
                val customerApi2 = component.customerApiProvider.get() as CustomerApi
                val userApi = component.userApiProvider.get() as UserApi
                val database = component.databaseProvider.get() as AppDatabase
                // databaseProvider.get() is called three times, but DoubleCheck returns the same
                // AppDatabase each time, so the database and both DAOs come from one instance.
                // Each checkNotNull throws IllegalStateException if its DAO is null.
                val dao2 = (component.databaseProvider.get() as AppDatabase).customerDao
                checkNotNull(dao2)
                val followUpDao = (component.databaseProvider.get() as AppDatabase).followUpDao
                checkNotNull(followUpDao)
                return CustomerRepository(customerApi2, userApi, database, dao2, followUpDao)
            }
            23 -> {
                val create11 = (component.retrofitProvider.get() as Retrofit).create(UserApi::class.java)
                checkNotNull(create11)
                return create11
            }
            24 -> {
                val create12 = (component.retrofitProvider.get() as Retrofit).create(DashboardApi::class.java)
                checkNotNull(create12)
                return create12
            }
            25 -> {
                val create13 = (component.retrofitProvider.get() as Retrofit).create(BuildingApi::class.java)
                checkNotNull(create13)
                return create13
            }
            26 -> {
                val create14 = (component.retrofitProvider.get() as Retrofit).create(PaymentApi::class.java)
                checkNotNull(create14)
                return create14
            }
            27 -> {
                val create15 = (component.retrofitProvider.get() as Retrofit).create(MeasureApi::class.java)
                checkNotNull(create15)
                return create15
            }
            28 -> {
                val create16 = (component.retrofitProvider.get() as Retrofit).create(DailyReportApi::class.java)
                checkNotNull(create16)
                return create16
            }
            29 -> {
                val create17 = (component.retrofitProvider.get() as Retrofit).create(PerformanceApi::class.java)
                checkNotNull(create17)
                return create17
            }
            30 -> {
                val create18 = (component.retrofitProvider.get() as Retrofit).create(NotificationApi::class.java)
                checkNotNull(create18)
                return create18
            }
            31 -> {
                val create19 = (component.retrofitProvider.get() as Retrofit).create(FinancePaymentAuditApi::class.java)
                checkNotNull(create19)
                return create19
            }
            32 -> {
                val create20 = (component.retrofitProvider.get() as Retrofit).create(FinanceOrderAuditApi::class.java)
                checkNotNull(create20)
                return create20
            }
            33 -> {
                val create21 = (component.retrofitProvider.get() as Retrofit).create(FinanceApi::class.java)
                checkNotNull(create21)
                return create21
            }
            34 -> {
                val create22 = (component.retrofitProvider.get() as Retrofit).create(FinanceSheetAuditApi::class.java)
                checkNotNull(create22)
                return create22
            }
            35 -> {
                val create23 = (component.retrofitProvider.get() as Retrofit).create(FinanceCostApi::class.java)
                checkNotNull(create23)
                return create23
            }
            // This is the same AuthApi and token store pair that TokenAuthenticator receives in id
            // 5.
            36 -> {
                val authApi2 = component.authApiProvider.get() as AuthApi
                val userPreferences3 = component.userPrefsProvider.get() as TokenStore
                return AuthRepository(authApi2, userPreferences3)
            }
            37 -> {
                val create24 = (component.retrofitProvider.get() as Retrofit).create(ProductApi::class.java)
                checkNotNull(create24)
                return create24
            }
            // WebSocketManager receives only the token store and no client from these bindings.
            38 -> {
                val userPreferences4 = component.userPrefsProvider.get() as TokenStore
                return WebSocketManager(userPreferences4)
            }
            39 -> {
                val create25 = (component.retrofitProvider.get() as Retrofit).create(MaterialUsageApi::class.java)
                checkNotNull(create25)
                return create25
            }
            // Id 40 is the highest in use. An id with no branch, such as 41, falls to else and
            // throws AssertionError carrying that id.
            40 -> {
                val create26 = (component.retrofitProvider.get() as Retrofit).create(TaskExceptionApi::class.java)
                checkNotNull(create26)
                return create26
            }
            else -> throw AssertionError(id)
        }
    }
}
