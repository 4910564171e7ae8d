/*
 * Builds a Retrofit service for the events endpoint on first use and keeps it in a static field,
 * so every later sendEvents call reuses that client and its user-agent interceptor.
 */
package nl.galrelor.api;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import nl.galrelor.App;
import nl.galrelor.events.EventsBody;
import nl.galrelor.reclamefolderandroid.R;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts a batch of the app's own events.
 */
public class EventsClient {
    public static Service service;

    public interface Service {
        @POST("events")
        Single<ResponseBody> sendEvents(@Body EventsBody body);
    }

    public static Single<ResponseBody> sendEvents(EventsBody body) {
        // The base URL is read from resources only when the service is first built; only the
        // 10-second connect timeout is set, so other timeouts keep OkHttp's defaults.
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(App.resources.getString(R.string.api_base_url))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient.Builder().addInterceptor(new SetUserAgentInterceptor())
                            .connectTimeout(10, TimeUnit.SECONDS).build())
                    .build()
                    .create(Service.class);
        }
        // The returned Single is cold and has no scheduler, so nothing is sent until the caller
        // subscribes, on a thread of the caller's choosing.
        return service.sendEvents(body);
    }
}
