package app.di

import com.brisatra.app.McrmApplication

/** Fills the application's @Inject fields from the graph (Hilt's McrmApplication_GeneratedInjector). */
interface ApplicationInjector {
    fun injectMcrmApplication(application: McrmApplication)
}
