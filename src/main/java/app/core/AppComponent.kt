package app.core

import android.content.Context
import android.content.pm.ApplicationInfo
import app.privacy.IntegrationsManager
import nl.alroren.api.AuthManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * The app-wide services the Application hands out; built after Koin has started.
 */
class AppComponent : KoinComponent {

    /** Build settings: release is true for a build that is not debuggable. */
    class Settings(val release: Boolean)

    val settings: Settings = Settings(
        release = get<Context>().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0
    )

    val authManager: AuthManager by inject()

    /** The ad slots' view of the consent and the banner SDK (the IntegrationsManager), read once a slot asks. */
    val adService: Lazy<IntegrationsManager> = inject()
}
