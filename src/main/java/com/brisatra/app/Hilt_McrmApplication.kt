package com.brisatra.app

import android.app.Application
import androidx.emoji2.text.m_2
import app.di.AppComponent
import app.di.ApplicationInjector
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base that Hilt generates for the @HiltAndroidApp application (no annotation processor runs
 * here): it owns the DI graph and fills the application's @Inject fields before its onCreate body.
 */
abstract class Hilt_McrmApplication : Application(), GeneratedComponentManagerHolder {

    private val componentManager = ApplicationComponentManager { AppComponent(m_2(this)) }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as ApplicationInjector).injectMcrmApplication(this as McrmApplication)
        super.onCreate()
    }
}
