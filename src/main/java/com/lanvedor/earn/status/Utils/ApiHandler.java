/*
 * Builds two lazily created Retrofit clients for the WebServices interface. Both read the base URL
 * the same way and both use Gson conversion, but their OkHttp clients differ. getApiService's
 * client adds an Authorization bearer header and an X-localization language header to each
 * request, then logs full bodies. getApiService1's client adds no headers and logs nothing.
 */
package com.lanvedor.earn.status.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit clients for the API. Each service is created once and cached, so the baseUrl
 * passed on later calls is ignored. The system property api.base.url, when set, replaces it.
 */
public class ApiHandler {
    private static final long HTTP_TIMEOUT = TimeUnit.SECONDS.toMillis(100000);
    private static Retrofit retrofit = null , retrofit1 = null;
    private static WebServices apiService,apiService1;
    /**
     * Interceptors run in the order they are added. AddHeaderInterceptor therefore sets its
     * headers before the logging interceptor records the request.
     */
    public static WebServices getApiService(String baseUrl) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // BODY level logs headers and full bodies. Redacting Authorization keeps the bearer value
        // out of that output.
        interceptor.redactHeader("Authorization");
        OkHttpClient okHttpClient = new OkHttpClient();
        // Connect, read and write timeouts are each 12000 seconds.
        OkHttpClient modifiedclient = okHttpClient.newBuilder().connectTimeout(12000, TimeUnit.SECONDS).addInterceptor(new AddHeaderInterceptor()).readTimeout(12000, TimeUnit.SECONDS).writeTimeout(12000, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
        // The client built above is used only on the first call. Later calls return the cached
        // service and discard the new client.
        if (apiService == null) {
            retrofit = new Retrofit.Builder()
                    .client(modifiedclient)
                    .baseUrl(System.getProperty("api.base.url", baseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(WebServices.class);
        }
        return apiService;
    }
    /**
     * Same caching scheme as getApiService, but with neither interceptor. Requests from this
     * service carry no Authorization or X-localization header and are not logged.
     */
    public static WebServices getApiService1(String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient modifiedclient = okHttpClient.newBuilder().connectTimeout(12000, TimeUnit.SECONDS)
                .readTimeout(12000, TimeUnit.SECONDS).writeTimeout(12000, TimeUnit.SECONDS)
                .build();
        if (apiService1 == null) {
            retrofit1 = new Retrofit.Builder()
                    .client(modifiedclient)
                    .baseUrl(System.getProperty("api.base.url", baseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService1 = retrofit1.create(WebServices.class);
        }
        return apiService1;
    }


    /**
     * Replaces each outgoing request with a copy that carries the extra headers. addHeader
     * appends, so a header of the same name already on the request stays alongside the new one.
     */
    public static class AddHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // The language is read again on every request, so a change to Langid applies to the
            // next call without rebuilding the client. When Langid is unset, "en" is sent.
            String language = PreferenceHelper.getString(Constants.Langid, "en");
            builder.addHeader("X-localization", language);
            return chain.proceed(builder.build());
        }
    }
}
