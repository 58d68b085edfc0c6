/*
 * Three composables lay out sales screens from state that callers own and pass in as MutableState
 * holders. Each function reads those holders, hands them on to smaller section composables, and
 * sends user actions to view model methods or, for a few fields, writes straight into the holders.
 * CustomerListContent stacks notices, a search field, filters, a count and a pull-to-refresh list
 * driven by a UiState, and asks its view model for another page when the last row comes into view.
 * MeasureAppointmentContent uses selectCustomer to switch between a customer picker and a summary
 * card. CustomerDetailContent waits for a non-null CustomerDto before it renders its sections.
 */
package app.ui.sales

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui.customer.RequirementOptions
import app.ui.customer.SectionCard
import app.ui.customer.SectionHeader
import app.ui.measure.CustomerSelector
import app.ui.measure.CustomerSummaryCard
import app.ui.measure.FormCardBorder
import app.ui.measure.FormCardColor
import app.ui.measure.FormCardRadius
import app.ui.measure.MeasureAppointmentViewModel
import app.ui.measure.OptionSelector
import app.ui.measure.SectionTitle
import app.ui.measure.SurveyorSelector
import app.ui.state.UiState
import app.ui.theme.AppColors
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.CustomerOptionDto
import java.time.LocalDate

/**
 * Customer list: notices, search field, filters, and the pull-to-refresh list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomerListContent(
    padding: PaddingValues,
    pullRefreshState: PullRefreshState,
    customerNotice: MutableState<CustomerNotice?>,
    viewModel: CustomerListViewModel,
    batchNotice: MutableState<BatchNotice?>,
    batchNoticeTarget: MutableState<*>,
    pendingAction: MutableState<Pair<*, *>?>,
    selectedIds: MutableState<Set<String>>,
    keyword: MutableState<String>,
    statusFilters: MutableState<*>,
    ownerFilter: MutableState<*>,
    levelFilter: MutableState<*>,
    sourceFilter: MutableState<*>,
    dateFilter: MutableState<*>,
    ownerMenuExpanded: MutableState<*>,
    sourceMenuExpanded: MutableState<*>,
    dateMenuExpanded: MutableState<*>,
    totalCount: MutableState<Int>,
    listState: LazyListState,
    customersState: MutableState<UiState<List<CustomerDto>>>,
    loadingMore: MutableState<Boolean>,
    selectable: Boolean,
    highlightedCustomer: MutableState<*>,
    customerMenu: MutableState<*>,
    navController: NavController,
    refreshing: MutableState<Boolean>
) {
    // The scaffold padding is applied once here, so every row below, including the refresh box,
    // sits inside it.
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        // The customer notice renders only while the holder is non-null; clearing it removes the
        // banner on the next recomposition.
        customerNotice.value?.let { value ->
            // Shown date is one day before the stored date; falls back to the raw date part.
            val date = try {
                // take(10) keeps just the leading year-month-day part of a longer timestamp so
                // LocalDate.parse accepts it. Text that is not in that form makes parse throw, and
                // the catch below handles that case.
                LocalDate.parse(value.date.take(10)).minusDays(1L).toString()
            } catch (e: Exception) {
                // take(10) never throws on short input; it returns the whole string, so the
                // fallback shows whatever date text there is, unshifted.
                value.date.take(10)
            }
            Surface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                shape = RoundedCornerShape(8.dp),
                color = AppColors.NoticeBackground
            ) {
                CustomerNoticeContent(value, date, viewModel)
            }
        }

        // The batch notice uses the same date shift and fallback as the customer notice, and both
        // banners can be visible at the same time.
        batchNotice.value?.let { value ->
            val date = try {
                LocalDate.parse(value.date.take(10)).minusDays(1L).toString()
            } catch (e: Exception) {
                value.date.take(10)
            }
            Surface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                shape = RoundedCornerShape(8.dp),
                color = AppColors.NoticeBackground
            ) {
                // batchNoticeTarget is passed through unread, so the notice content decides what
                // it targets.
                BatchNoticeContent(value, date, batchNoticeTarget, viewModel)
            }
        }

        // The single-selection banner appears only while no batch notice is showing and some
        // action is pending, so the two never stack.
        if (batchNotice.value == null && pendingAction.value != null) {
            // With zero or several selected ids nothing is drawn here, even when an action is
            // pending.
            if (selectedIds.value.size == 1) {
                // first() cannot throw here because the size check above guarantees exactly one
                // id.
                val customerId = selectedIds.value.first()
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = AppColors.NoticeBackground
                ) {
                    SingleSelectionNoticeContent(customerId, viewModel)
                }
            }
        }

        // The field shows keyword.value and passes each edit to viewModel.updateKeyword without
        // writing the holder itself, so typed text appears only once that holder is updated.
        OutlinedTextField(
            value = keyword.value,
            onValueChange = { viewModel.updateKeyword(it) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            placeholder = { Text("搜索客户") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = { KeywordTrailingIcon(keyword, viewModel) },
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = AppColors.FieldBackground,
                unfocusedContainerColor = AppColors.FieldBackground,
                focusedBorderColor = AppColors.Primary,
                unfocusedBorderColor = AppColors.Border
            )
        )

        // Status filter chips scroll sideways in their own lazy row, separate from the advanced
        // filters below.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            statusFilterItems(statusFilters, viewModel)
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the filters only the width left after the count text, so the total
            // stays visible at the right edge however many filters there are.
            LazyRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // selectedIds is handed to the advanced filters along with the filter and menu
                // holders.
                advancedFilterItems(
                    ownerFilter,
                    ownerMenuExpanded,
                    selectedIds,
                    levelFilter,
                    sourceFilter,
                    sourceMenuExpanded,
                    dateFilter,
                    dateMenuExpanded
                )
            }
            Spacer(Modifier.width(8.dp))
            // The count comes from totalCount, not from the size of the loaded list, so it can
            // exceed the number of rows fetched so far.
            Text(
                text = "共 ${totalCount.value} 条",
                color = AppColors.TextSecondary,
                fontSize = 11.sp
            )
        }

        // pullRefresh wraps every state branch. The error, empty and no-match views use
        // verticalScroll so the pull gesture reaches this modifier even when they do not fill the
        // screen; the loading view has no scroll container.
        Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            // Any UiState subtype not matched below falls to else and draws nothing except the
            // refresh indicator.
            when (val state = customersState.value) {
                is UiState.Loading -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                is UiState.Error -> {
                    // Scrollable even though its content is short, so the user can pull to refresh
                    // from the error view as well as tap retry.
                    Column(
                        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            Icons.Default.Warning,
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = MaterialTheme.colorScheme.error
                        )
                        Spacer(Modifier.height(16.dp))
                        Text(state.message, color = MaterialTheme.colorScheme.error)
                        Spacer(Modifier.height(8.dp))
                        // Retry goes through viewModel.refresh, the same call that a
                        // pull-to-refresh would be expected to trigger.
                        Button(onClick = { viewModel.refresh() }) {
                            Text("重试")
                        }
                    }
                }
                is UiState.Empty -> {
                    Column(
                        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            Icons.Default.Person,
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = AppColors.IconMuted
                        )
                        Spacer(Modifier.height(16.dp))
                        Text("暂无客户", color = AppColors.TextSecondary, fontSize = 16.sp)
                        Spacer(Modifier.height(4.dp))
                        Text("点击右下角 + 按钮添加客户", color = AppColors.TextHint, fontSize = 12.sp)
                    }
                }
                is UiState.Success -> {
                    val customers = state.data
                    // A Success with no rows shows a no-match message, distinct from
                    // UiState.Empty, which shows the add-customer hint.
                    if (customers.isEmpty()) {
                        Box(
                            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("未找到匹配客户", color = AppColors.TextSecondary)
                        }
                    } else {
                        // derivedStateOf reads listState.layoutInfo, so it recomputes as the list
                        // scrolls but only triggers recomposition when the boolean flips. Example:
                        // with 20 items, the last visible index is 19, and 19 >= 20 - 1 is true.
                        // If no item is visible, lastVisible falls back to 0, which counts as the
                        // end for a list of zero or one item.
                        val shouldLoadMore = remember {
                            derivedStateOf {
                                val layoutInfo = listState.layoutInfo
                                val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                                lastVisible >= layoutInfo.totalItemsCount - 1
                            }
                        }
                        // Requests the next page once the end of the list is reached.
                        LaunchedEffect(shouldLoadMore.value, loadingMore.value) {
                            // Both values are effect keys. If a page finishes loading while the
                            // end is still visible, loadingMore turning false restarts the effect
                            // and requests another page. The loadingMore check stops a second
                            // request while one is running.
                            if (shouldLoadMore.value && !loadingMore.value) {
                                viewModel.loadMore()
                            }
                        }
                        // The caller's listState is used, so the scroll position and the
                        // end-of-list check above read the same state.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState,
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // loadingMore and totalCount are passed along with the rows, the
                            // selection flag, menus and navigation.
                            customerListItems(
                                customers,
                                selectable,
                                highlightedCustomer,
                                customerMenu,
                                viewModel,
                                navController,
                                loadingMore,
                                totalCount
                            )
                        }
                    }
                }
                else -> {}
            }

            // Drawn after the list inside the Box, so the indicator overlays the content at the
            // top; its spinning state follows refreshing.value, not the gesture alone.
            PullRefreshIndicator(
                refreshing = refreshing.value,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Measure appointment form: customer, measure method, surveyor, type, time, address and remark.
 */
@Composable
fun MeasureAppointmentContent(
    padding: PaddingValues,
    selectCustomer: Boolean,
    viewModel: MeasureAppointmentViewModel,
    customerKeyword: MutableState<String>,
    customerName: MutableState<String>,
    customerOptions: MutableState<List<CustomerOptionDto>>,
    customerLoading: MutableState<Boolean>,
    selectedCustomer: MutableState<CustomerOptionDto?>,
    measureAddress: MutableState<String>,
    customerPhone: MutableState<String>,
    customerExtra: MutableState<String>,
    customerState: MutableState<UiState<*>>,
    measureMethod: MutableState<String>,
    surveyors: MutableState<List<*>>,
    selectedSurveyorId: MutableState<Int?>,
    measureType: MutableState<String>,
    appointmentDate: MutableState<*>,
    appointmentTime: MutableState<*>,
    regionProvince: MutableState<*>,
    regionCity: MutableState<*>,
    regionDistrict: MutableState<*>,
    regionStreet: MutableState<*>,
    regionOptions: MutableState<*>,
    regionExpanded: MutableState<*>,
    addressDetail: MutableState<*>,
    remark: MutableState<*>
) {
    // Outer padding stays fixed while the scroll container moves the inner 16dp padding and all
    // sections together; the order of the modifiers sets which padding scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // selectCustomer true shows the search-and-pick selector; false shows a read-only summary
        // built from customerState.
        if (selectCustomer) {
            SectionTitle("客户")
            // Search text goes to viewModel.searchCustomers, while name, phone and extra edits are
            // written straight into their holders. Picking an option calls
            // onCustomerOptionSelected, which also gets the measureAddress holder, and clearing
            // the pick sets selectedCustomer to null.
            CustomerSelector(
                customerKeyword.value,
                { viewModel.searchCustomers(it) },
                customerName.value,
                { customerName.value = it },
                customerOptions.value,
                customerLoading.value,
                selectedCustomer.value,
                { onCustomerOptionSelected(it, selectedCustomer, measureAddress) },
                { selectedCustomer.value = null },
                customerPhone.value,
                { customerPhone.value = it },
                customerExtra.value,
                { customerExtra.value = it }
            )
        } else {
            CustomerSummaryCard(customerState.value)
        }

        // The measure method choice is offered only for a preselected customer, not while picking
        // one.
        if (!selectCustomer) {
            SectionTitle("量尺方式")
            // Each pair is stored key to shown label. The stored value is the key, which is why
            // the check below compares measureMethod against "surveyor".
            OptionSelector(
                listOf("self" to "自己量尺", "surveyor" to "转交量房师"),
                measureMethod.value,
                { viewModel.setMeasureMethod(it) },
                { MeasureMethodTip() }
            )
        }

        // Both conditions must hold for the surveyor list to show. Switching back to self only
        // hides it, and nothing here clears selectedSurveyorId.
        if (!selectCustomer && measureMethod.value == "surveyor") {
            SectionTitle("选择量房师")
            SurveyorSelector(
                surveyors.value,
                selectedSurveyorId.value,
                { viewModel.selectSurveyor(it) }
            )
        }

        SectionTitle("量尺类型")
        // For measure type the key and the label are the same text, so the stored value is the
        // label itself.
        OptionSelector(
            listOf("初测" to "初测", "复尺" to "复尺"),
            measureType.value,
            { viewModel.setMeasureType(it) }
        )

        SectionTitle("预约时间")
        // Each form card below shares the same radius, colour and 1dp border constants from the
        // measure package.
        Surface(
            shape = RoundedCornerShape(FormCardRadius),
            color = FormCardColor,
            border = BorderStroke(1.dp, FormCardBorder)
        ) {
            AppointmentTimeContent(appointmentDate, appointmentTime)
        }

        SectionTitle("量房地址")
        // In pick mode the address is free text stored in measureAddress, the same holder passed
        // to the option callback above. Otherwise a region picker with a detail field is used.
        if (selectCustomer) {
            Surface(
                shape = RoundedCornerShape(FormCardRadius),
                color = FormCardColor,
                border = BorderStroke(1.dp, FormCardBorder)
            ) {
                AddressInputContent(measureAddress)
            }
        } else {
            Surface(
                shape = RoundedCornerShape(FormCardRadius),
                color = FormCardColor,
                border = BorderStroke(1.dp, FormCardBorder)
            ) {
                AddressPickerContent(
                    regionProvince,
                    regionCity,
                    regionDistrict,
                    regionStreet,
                    regionOptions,
                    regionExpanded,
                    addressDetail
                )
            }
        }

        SectionTitle("备注")
        Surface(
            shape = RoundedCornerShape(FormCardRadius),
            color = FormCardColor,
            border = BorderStroke(1.dp, FormCardBorder)
        ) {
            RemarkInputContent(remark)
        }

        // A trailing spacer so the last card does not sit flush against the end of the scroll
        // area.
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Customer detail: a loading indicator until the customer is known, then the info sections.
 */
@Composable
fun CustomerDetailContent(
    padding: PaddingValues,
    dto: CustomerDto?,
    isEditing: Boolean,
    customerName: MutableState<*>,
    customerPhone: MutableState<*>,
    customerWechat: MutableState<*>,
    customerGender: MutableState<*>,
    customerSource: MutableState<*>,
    customerLevel: MutableState<*>,
    houseType: MutableState<*>,
    houseArea: MutableState<*>,
    budget: MutableState<*>,
    decorationStyle: MutableState<*>,
    requirementScope: MutableState<*>,
    requirementCity: MutableState<*>,
    requirementDistrict: MutableState<*>,
    requirementOptions: RequirementOptions,
    community: MutableState<*>,
    communityExpanded: MutableState<*>,
    requirementAddress: MutableState<*>,
    measureDate: MutableState<*>,
    followStatus: MutableState<*>,
    followNote: MutableState<*>,
    nextFollowDate: MutableState<*>,
    remark: MutableState<*>,
    systemInfo: MutableState<*>
) {
    // A null dto is treated as still loading, so a spinner replaces every section until a customer
    // is supplied.
    if (dto == null) {
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            SectionHeader("基本信息")
            SectionCard {
                // Only the basic info section receives isEditing; the other sections get state
                // holders alone.
                BasicInfoContent(
                    isEditing,
                    customerName,
                    customerPhone,
                    customerWechat,
                    customerGender,
                    customerSource,
                    customerLevel
                )
            }

            SectionHeader("需求信息")
            SectionCard {
                // requirementOptions is a plain value, unlike the MutableState holders passed
                // alongside it.
                RequirementInfoContent(
                    houseType,
                    houseArea,
                    budget,
                    decorationStyle,
                    requirementScope,
                    requirementCity,
                    requirementDistrict,
                    requirementOptions,
                    community,
                    communityExpanded,
                    requirementAddress,
                    measureDate
                )
            }

            SectionHeader("跟进信息")
            SectionCard {
                // The follow-up section gets the dto itself alongside its holders, as the system
                // info section does below.
                FollowUpInfoContent(followStatus, followNote, dto, nextFollowDate)
            }

            SectionHeader("备注")
            SectionCard {
                RemarkContent(remark)
            }

            SectionHeader("系统信息")
            SectionCard {
                SystemInfoContent(dto, systemInfo)
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}
