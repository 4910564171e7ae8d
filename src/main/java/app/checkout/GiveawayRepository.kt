/*
 * Decides whether the giveaway is offered and tracks its status. At construction the remote config
 * is validated once. A complete, enabled campaign whose window contains the current time gets a
 * collector on the stored email, which sets status to Enabled while no email is stored and to
 * Navigation2 once one is. submitEmail stores an email, tags the device with it and moves status
 * from Enabled to Navigation2. In every other case status stays Empty.
 */
package app.checkout

import app.checkout.TimestampWrite as LambdaDispatcher
import app.closeable.GeneralUtils
import app.config2.AsyncStore
import app.featureflags.RemoteConfigSource
import app.push.DeviceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class GiveawayRepository(
    private val remoteConfig: RemoteConfigSource,
    private val keyValueStore: AsyncStore,
    private val oneSignal: DeviceRegistry,
    private val clock: Clock,
    appScope: CoroutineScope,
) {

    /**
     * Starts as Empty and stays there unless validate accepts the campaign.
     */
    private val mutableStatus = MutableStateFlow<NavigationRecord>(NavigationRecord.Empty)
    val status: StateFlow<NavigationRecord> = mutableStatus

    /**
     * Last stored email, written by both store collectors.
     */
    private var email: String? = null

    init {
        appScope.launch {
            keyValueStore.readFlow(GeneralUtils).collect {
                email = it?.validatedValue
            }
        }
        validate(appScope)
    }

    /**
     * error throws IllegalStateException, which validate catches to stop at the first failed
     * check.
     */
    fun fail(message: String): Nothing = error(message)

    private fun validate(appScope: CoroutineScope) {
        val config = app.checkout.GiveawayConfig(remoteConfig)
        val now = clock.now()

        val startDate = config.startDate
        val endDate = config.endDate
        val tag = config.onesignalTag

        // Checks run in order and stop at the first failure, leaving status Empty. A campaign with
        // a retailer header but no logo passes; one with neither fails.
        try {
            with(config) {
                if (isEnabled == null) fail("isEnabled is null")
                if (tag.isNullOrBlank()) fail("onesignalTag is blank")
                if (startDate == null) fail("startDate is null or not well formatted")
                if (endDate == null) fail("endDate is null or not well formatted")
                if (endDate < startDate) fail("endDate is before startDate")
                if (retailerLogo == null && retailerHeader == null) fail("retailerLogo and retailerHeader are both null")
                if (signinHtml.isNullOrBlank()) fail("signinHtml is blank")
                if (signinConditions.isNullOrBlank()) fail("signinConditions is blank")
                if (confirmHtml.isNullOrBlank()) fail("confirmHtml is blank")
                if (confirmConditions.isNullOrBlank()) fail("confirmConditions is blank")
            }
        } catch (e: IllegalStateException) {
            y80.a_2.a.n(e, "Invalid Remote Config")
            return
        }

        // The checks above reject a null isEnabled, so this cannot be null here.
        if (!(config.isEnabled!!)) {
            y80.a_2.a.k("Campaign $tag is not enabled")
            return
        }

        // Check if current date is within the range
        val isWithinDateRange = now in startDate!!..endDate!!
        // The range includes both ends, so now equal to endDate still counts. The time is read
        // only once, so a campaign that starts or ends while the app runs does not change status.
        if (!isWithinDateRange) return
        // Each stored email change sets status again, so clearing the stored email moves it back
        // to Enabled.
        appScope.launch {
            keyValueStore.readFlow(GeneralUtils).collect {
                email = it?.validatedValue
                if (email == null || email!!.isEmpty()) {
                    mutableStatus.value = Enabled(config)
                } else {
                    // if email found in local store
                    mutableStatus.value = Navigation2(config)
                }
            }
        }
    }


    suspend fun submitEmail(email: String, config: GiveawayConfig) {
        // Returns without effect for an empty email or unless status is Enabled.
        val lastEmail = email.takeIf { it.isNullOrEmpty().not() } ?: return
        val status = status.value
        if (status !is Enabled) return

        val instant = clock.now()
        // The write comes first, so if it throws, no tag is set and status stays Enabled.
        keyValueStore.writeValue(
            LambdaDispatcher(5, lastEmail, instant)
        )

        // A config without a tag falls back to a fixed tag name; the same email is also set under
        // meet_conditions.
        val tag = config.onesignalTag ?: "email_winactie"
        oneSignal.setTag(tag, email)
        oneSignal.setTag("meet_conditions", lastEmail)


        // Moving status on makes a second submit return at the Enabled check.
        mutableStatus.value = Navigation2(config)
    }
}
