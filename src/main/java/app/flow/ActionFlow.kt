package app.flow

import com.brisatra.app.data.local.entity.CustomerEntity
import kotlinx.coroutines.flow.Flow

/** The customers table as the repository observes it. */
typealias ActionFlow = Flow<List<CustomerEntity>>
