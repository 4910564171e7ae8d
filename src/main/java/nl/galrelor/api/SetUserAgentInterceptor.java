package nl.galrelor.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the app name and version with the platform's own agent string on every request.
 */
public class SetUserAgentInterceptor implements Interceptor {
    public static final String USER_AGENT = "Alroren/4.33.0 Android " + System.getProperty("http.agent", "");

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", USER_AGENT).build());
    }
}
