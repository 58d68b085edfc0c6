package app.ui.sales

import androidx.navigation.compose.rememberNavController
import app.customer.CustomerRepository
import app.di.AppComponent
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.dialogTexts
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.appSignedIn
import app.ui.composeActivity
import app.ui.helpers.showDashboardScreen
import com.brisatra.app.data.remote.api.CustomerApi
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** A manager's range sheet on the customer list: the members (the first commit's rows) and one member's customers. */
@RunWith(RobolectricTestRunner::class)
class CustomerRangeSheetTest {
    companion object {
        private val backend = Backend(java.net.URI(com.brisatra.app.BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun aManagerShowsOneMembersCustomersFromTheRangeSheet() {
        val sales = appSignedIn("sales").generatedComponent() as AppComponent
        runBlocking { (sales.customerApiProvider.get() as CustomerApi).create(mapOf("name" to "蒋先生", "phone" to "13900000021")) }
        val component = appSignedIn("sales_manager").generatedComponent() as AppComponent
        val api = component.customerApiProvider.get() as CustomerApi
        runBlocking { api.create(mapOf("name" to "沈女士", "phone" to "13900000022")) }
        UserSession.save(backend.users.first { it.str("username") == "sales_manager" }!!.int("id")!!, "sales_manager", "sales_manager")
        val vm = CustomerListViewModel(component.followUpRepositoryProvider.get() as CustomerRepository, api)
        val screen = ComposeNodes(composeActivity {
            showDashboardScreen(rememberNavController(), null, null, null, null, null, null, null, null, null, null, vm)
        })
        waitUntil({ "both customers in ${screen.texts()}" }) { screen.laidOutTexts().containsAll(listOf("蒋先生", "沈女士")) }
        screen.tap("可见客户")
        waitUntil({ "指定成员 in the range sheet" }) { runCatching { tapInDialog("指定成员") }.isSuccess }
        // The first commit's member rows (CustomerAnalysisLambda variant 0 of SalesListItemRenderer kind 0): name and private pool.
        waitUntil({ "the member rows in ${dialogTexts()}" }) { dialogTexts().containsAll(listOf("李销售", "私海:1", "王经理")) }
        tapInDialog("李销售")
        waitUntil({ "李销售's customers only in ${screen.texts()}" }) { screen.laidOutTexts().let { "蒋先生" in it && "沈女士" !in it } }
        UserSession.clear()
    }
}
