/*
 * Keeps one shared OkHttp client whose interceptor retries a request on other CDN hosts after a
 * network failure. The static hosts list names the candidates; getInstance builds the client on
 * its first call and returns the same one afterwards.
 */
package nl.galrelor.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp client for CDN downloads: when a host fails, the request is tried again on each of the
 * CDN hosts that the "all" response named.
 */
public class CdnSwitchingOkHttpClient {
    public static List<String> hosts = new ArrayList<>();
    public static OkHttpClient instance;

    public static OkHttpClient getInstance() {
        if (instance == null) {
            instance = new OkHttpClient.Builder()
                    .addInterceptor(new SetUserAgentInterceptor())
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        IOException failure;
                        try {
                            return chain.proceed(request);
                        } catch (IOException e) {
                            failure = e;
                        }
                        // Hosts are tried in list order on a copy, skipping the failed host: with
                        // hosts [a, b] and a failing request to a, only b is tried. Only an
                        // IOException moves on; an HTTP error response is returned as is. If all
                        // fail, or the list is empty, the last failure is thrown.
                        for (String host : new ArrayList<>(hosts)) {
                            if (host.equals(request.url().host())) continue;
                            try {
                                return chain.proceed(request.newBuilder().url(request.url().newBuilder().host(host).build()).build());
                            } catch (IOException e) {
                                failure = e;
                            }
                        }
                        throw failure;
                    })
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return instance;
    }
}
