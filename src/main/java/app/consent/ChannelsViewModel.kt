package app.consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.ContactKeys
import app.build.BuildInfo
import app.config2.AsyncStore
import app.config2.Logger2
import app.coroutine3.NetworkMonitor
import app.featureflags.RemoteConfigSource
import app.folder.FolderRepository
import app.logging2.CacheManager2
import app.newsletter.NewsletterRepository
import app.ui2.AnalyticsFieldKeys
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import nl.alroren.navigation.routes.Navigator

class ChannelsViewModel(
    private val navigator: Navigator,
    private val keyValueStore: AsyncStore,
    folderRepository: FolderRepository,
    private val remoteConfig: RemoteConfigSource,
    private val notificationsRepository: NewsletterRepository,
    private val profileRepository: NetworkMonitor,
    private val exceptionLogger: Logger2,
    private val buildInfo: BuildInfo,
    private val notificationService: CacheManager2
) : ViewModel() {

    /**
     * Public so AppInfoTaskListener can write fields, which stay empty until written.
     */
    val mutableState = MutableStateFlow(
        AppInfoViewState(
            version = "",
            deviceId = "",
            firebaseMessagingToken = "",
            firebaseInstallationId = "",
            firebaseInstallationToken = "",
            abTestingGroup = "",
            subscriptionSettings = ""
        )
    )
    val state: StateFlow<AppInfoViewState> = mutableState

    init {
        // subscriptionSettings is filled here only after construction, so observers
        // first see it empty.
        viewModelScope.launch {
            val summary = buildChannelSummary()
            // The state is read after the lookup, so fields written meanwhile are kept.
            mutableState.update { it.copy(subscriptionSettings = summary) }
        }
        lookUpAppInfo()
    }

    /**
     * The build's version and the remote-config test group are known at once; the Firebase
     * installation token (listener 0) and id (listener 1) come through AppInfoTaskListener; the
     * device id (the stored install id) and the push token are the ones UpdateDeviceId sends.
     */
    @Suppress("UNCHECKED_CAST")
    private fun lookUpAppInfo() {
        mutableState.update { it.copy(version = buildInfo.versionName, abTestingGroup = remoteConfig.testGroup) }
        val installations = FirebaseInstallations.getInstance()
        installations.getToken(false).addOnCompleteListener(AppInfoTaskListener(this, 0) as OnCompleteListener<InstallationTokenResult>)
        installations.id.addOnCompleteListener(AppInfoTaskListener(this, 1) as OnCompleteListener<String>)
        viewModelScope.launch {
            val deviceId = keyValueStore.loadString(AnalyticsFieldKeys.fieldKey(ContactKeys.INSTALL_ID)).orEmpty()
            mutableState.update { it.copy(deviceId = deviceId) }
            val token = runCatching { fetchToken() as String }.getOrDefault("-")
            mutableState.update { it.copy(firebaseMessagingToken = token) }
        }
    }

    /**
     * Lists enabled channels, for example "app, email", or "-" when none apply.
     */
    private suspend fun buildChannelSummary(): String {
        val channelList = mutableListOf<String>()
        if (notificationService.areNotificationsEnabled()) {
            channelList.add("app")
        }

        // Only the first newsletter is checked, and having no newsletters means no email entry.
        val firstPathSegment = notificationsRepository.getNewsletters().firstOrNull()
        if (firstPathSegment != null) {
            // A missing profile gives an empty id, which is still used for the lookup.
            val targetHost = profileRepository.getProfile()?.id.orEmpty()
            val first = firstPathSegment.id
            if (notificationsRepository.isEmailSubscribed(targetHost, first)) {
                channelList.add("email")
            }
        }
        // Both channels give "app, email" and neither gives "" that becomes "-".
        return channelList.joinToString(", ").ifEmpty { "-" }
    }

    /** The back action of the app information screen (AboutRoute). */
    fun onBackClicked() {
        navigator.goBack()
    }
}
