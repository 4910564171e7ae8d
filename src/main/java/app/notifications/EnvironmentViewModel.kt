/*
 * Lets a screen show the API base URL and switch it between environments. applyEnvironment maps
 * the chosen environment to a UrlConfig and assigns it to greenfieldConfig.baseUrl, while the init
 * collector copies each apiBase that greenfieldConfig.baseUrls emits into baseUrlState, read
 * through baseUrlFlow.
 */
package app.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AsyncStore
import app.featureflags.FeatureFlagResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.api.greenfield.UrlConfig
import nl.alroren.navigation.routes.Navigator

class EnvironmentViewModel(
    private val featureFlagManager: FeatureFlagResolver,
    private val navigator: Navigator,
    private val keyValueStore: AsyncStore,
    private val greenfieldConfig: GreenFieldApiConfig,
    appScope: CoroutineScope
) : ViewModel(), EnvironmentActions {
    /**
     * Seeded from the current apiBase so a value exists before the collector runs; the second
     * field is always "0".
     */
    val baseUrlState: MutableStateFlow<ViewData> = MutableStateFlow(ViewData(greenfieldConfig.baseUrls.value.apiBase, "0"))

    val baseUrlFlow: StateFlow<ViewData> = baseUrlState.asStateFlow()

    init {
        // Runs in viewModelScope, so it stops updating baseUrlState once this ViewModel is
        // cleared.
        viewModelScope.launch { greenfieldConfig.baseUrls.collect { baseUrlState.value = ViewData(it.apiBase, "0") } }
    }

    fun onBackClicked() = navigator.goBack()

    override fun applyEnvironment(environment: ApiEnvironment) {
        val baseUrl = when (environment) {
            EmulatorEnvironment -> UrlConfig.EMULATOR
            StagingEnvironment -> UrlConfig.STAGING
            is LocalIp -> UrlConfig("http://${environment.ip}:8080")
            ProdEnvironment -> UrlConfig.PROD
        }
        greenfieldConfig.baseUrl = baseUrl
    }
}
