package com.brisatra.app.service

import android.app.Service
import app.di.AppComponent
import com.brisatra.app.data.remote.api.CallApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.FileApi
import dagger.hilt.internal.GeneratedComponentManagerHolder
import preferences.UserPreferences

/**
 * The base that Hilt generates for the @AndroidEntryPoint service (no annotation processor runs
 * here): it fills the service's @Inject fields from the application's graph before onCreate.
 */
abstract class Hilt_UploadRecordingService : Service() {

    override fun onCreate() {
        val component = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        val service = this as UploadRecordingService
        service.fileApi = component.fileApiProvider.get() as FileApi
        service.callApi = component.callApiProvider.get() as CallApi
        service.customerApi = component.customerApiProvider.get() as CustomerApi
        service.userPreferences = component.userPrefsProvider.get() as UserPreferences
        super.onCreate()
    }
}
