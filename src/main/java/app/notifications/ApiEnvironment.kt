package app.notifications

import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.api.greenfield.UrlConfig

/**
 * The backends the developer environment switcher can point the Greenfield API at. Sealed, so
 * EnvironmentViewModel.applyEnvironment must handle every kind.
 */
sealed class ApiEnvironment

object EmulatorEnvironment : ApiEnvironment()

object StagingEnvironment : ApiEnvironment()

object ProdEnvironment : ApiEnvironment()

/** A backend reached by its own address on the local network; see [LocalIp]. */
sealed class NetworkAddress : ApiEnvironment()

/** What the environment screen calls when the user picks a backend. */
interface EnvironmentActions : NotificationControls {
    fun applyEnvironment(environment: ApiEnvironment)

    override fun onEmulatorSelected() = applyEnvironment(EmulatorEnvironment)

    override fun onLocalSelected(ip: String) = applyEnvironment(LocalIp(ip))

    override fun onDebugSelected() = applyEnvironment(StagingEnvironment)

    override fun onReleaseSelected() = applyEnvironment(ProdEnvironment)
}

/** The buttons of the developer settings screen: emulator, a local address, debug (staging) and release (production). */
interface NotificationControls {
    fun onEmulatorSelected()

    fun onLocalSelected(ip: String)

    fun onDebugSelected()

    fun onReleaseSelected()
}

/** The active pair of base URLs; setting it publishes and stores the new pair. */
var GreenFieldApiConfig.baseUrl: UrlConfig
    get() = baseUrls.value
    set(value) = setBaseUrl(value)
