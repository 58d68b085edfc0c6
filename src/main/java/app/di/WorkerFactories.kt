/*
 * Two WorkManager assisted factories build their workers from the dependency graph. Each `create`
 * call reads `provider.component` at that moment and pulls each dependency from one of its
 * providers, casting it to the type the worker's constructor needs. If the graph binds a different
 * type, the `as` cast throws `ClassCastException` inside `create`.
 */
package app.di

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.WorkerParameters
import app.customer.OrderDraftRepository
import com.brisatra.app.data.remote.api.CallApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.InstallApi
import com.brisatra.app.worker.DraftSyncWorker
import com.brisatra.app.worker.RecordingUploadWorker
import preferences.UserPreferences

/** DraftSyncWorker's assisted factory (binding 0): the worker's dependencies come from the graph. */
class Service(private val provider: ModuleProvider) : WorkerAssistedFactory<DraftSyncWorker> {
    override fun create(appContext: Context, workerParameters: WorkerParameters): DraftSyncWorker {
        // The component is read on every `create` call rather than stored, so each worker gets the
        // graph the provider holds at that time.
        val component = provider.component
        // Arguments are positional and must follow `DraftSyncWorker`'s constructor order. The DAO
        // comes from the static `AppComponent.provideDao` rather than from a provider field.
        return DraftSyncWorker(
            appContext,
            workerParameters,
            component.orderRepositoryProvider.get() as OrderDraftRepository,
            AppComponent.provideDao(component),
            component.installApiProvider.get() as InstallApi,
            component.fileApiProvider.get() as FileApi
        )
    }
}

/** RecordingUploadWorker's assisted factory (binding 12). */
class CallWorkerFactory(private val provider: ModuleProvider) : WorkerAssistedFactory<RecordingUploadWorker> {
    override fun create(appContext: Context, workerParameters: WorkerParameters): RecordingUploadWorker {
        val component = provider.component
        // Each `get()` result is cast with `as`, so a mismatched binding fails here rather than
        // later inside the worker.
        return RecordingUploadWorker(
            appContext,
            workerParameters,
            component.fileApiProvider.get() as FileApi,
            component.callApiProvider.get() as CallApi,
            component.customerApiProvider.get() as CustomerApi,
            component.userPrefsProvider.get() as UserPreferences
        )
    }
}
