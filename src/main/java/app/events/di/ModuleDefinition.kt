/*
 * Builds one of three dependency objects when Koin calls it as a definition with a scope and
 * parameters, and the kind given to the constructor chooses which. Kind 0 resolves a clock,
 * advertising id, device state, key-value store, remote config and several trackers from the
 * scope, then assembles an OfferDetailsRequest. Kind 1 returns a new EventStore. Any other kind
 * builds an HTTP service for EventsApi. No branch reads the parameters argument.
 */
package app.events.di

import adapters.ResultAdapterFactory
import analytics.AnalyticsListener as Analytics2
import analytics.ComscoreTracker
import analytics.FirebaseTracker
import analytics.AnalyticsTracker as OfferDetailsRequest
import analytics.OneSignalEventTracker
import analytics.ScreenHost
import app.analytics.events.AdvertisingIdProvider
import app.config2.AsyncStore
import app.featureflags.RemoteConfigSource
import okhttp3.OkHttpClient
import convert.SerializationConverterFactory
import convert.StringFormatSerializer
import app.device.DeviceStateProvider
import events.store.EventsConfig as EventStore
import events.store.EventsApi
import favorites.CaseDispatchFunction
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import net.jalvovia.BodyContentType
import net.jalvovia.NetworkClient
import nl.alroren.events.core.rfevents.RfEventTarget as CoreEventTarget
import rest.ServiceBuilder

/**
 * Dependency definitions; [kind] selects which definition is created.
 */
class ModuleDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return when (kind) {
            0 -> {
                // The four trackers resolved here go into the targets list in this order: event
                // target, Firebase, Comscore, OneSignal. The screen host is passed separately as
                // snowPlowTarget and is not in that list.
                val eventTarget = scope.resolve(CoreEventTarget::class) as CoreEventTarget
                val tracker = scope.resolve(FirebaseTracker::class) as FirebaseTracker
                val screenHost = scope.resolve(ScreenHost::class) as ScreenHost
                val comscoreTracker = scope.resolve(ComscoreTracker::class) as ComscoreTracker
                val oneSignalEventTracker = scope.resolve(OneSignalEventTracker::class) as OneSignalEventTracker
                OfferDetailsRequest(
                    clock = scope.resolve(Clock::class) as Clock,
                    advertisingIdProvider = scope.resolve(AdvertisingIdProvider::class) as AdvertisingIdProvider,
                    deviceStateProvider = scope.resolve(DeviceStateProvider::class) as DeviceStateProvider,
                    keyValueStore = scope.resolve(AsyncStore::class) as AsyncStore,
                    targets = listOf<Analytics2>(
                        eventTarget,
                        tracker,
                        comscoreTracker,
                        oneSignalEventTracker,
                    ),
                    snowPlowTarget = screenHost,
                    remoteConfig = scope.resolve(RemoteConfigSource::class) as RemoteConfigSource
                )
            }
            // This branch resolves nothing from the scope and creates a new EventStore each time
            // it runs.
            1 -> EventStore()
            else -> {
                val logger = HttpLoggingInterceptor()
                val json = Json(builderAction = CaseDispatchFunction(26))
                // BODY level logs the headers and bodies of requests and responses for every call
                // made through the client built below.
                logger.level = HttpLoggingInterceptor.Level.BODY
                val clientBuilder = OkHttpClient.Builder()
                clientBuilder.addInterceptor(logger)
                val client = NetworkClient(clientBuilder)
                val serviceBuilder = ServiceBuilder(9)
                // The base URL comes from the Koin property eventsUrl, and the given default is
                // used when that property is not set.
                serviceBuilder.baseUrl(scope.getProperty("eventsUrl", "https://api.example/"))
                serviceBuilder.client = client
                serviceBuilder.factories.add(ResultAdapterFactory(2))
                val contentType = BodyContentType.parse("application/json")
                // Responses are decoded by a serialization converter that uses the Json configured
                // above for the application/json content type. This converter is added after the
                // result adapter factory.
                serviceBuilder.factories.add(
                    SerializationConverterFactory(contentType, StringFormatSerializer(json))
                )
                // The EventsApi implementation comes from the service built with the base URL,
                // client and factories set above.
                serviceBuilder.build().create(EventsApi::class.java)
            }
        }
    }
}
