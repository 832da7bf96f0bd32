/*
 * Builds the API client through createAPI, using Retrofit with the Constant.BASE_URL base and Gson
 * conversion, on an OkHttp client whose logging interceptor is set to log nothing.
 */
package com.sellelia.zainykim.connection;

import com.sellelia.zainykim.data.Constant;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestBuilder {

    /**
     * Runs on each construction, so every instance builds its own Retrofit client.
     */
    protected API request = createAPI();

    private static API createAPI() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(Constant.BASE_URL);
        builder.addConverterFactory(GsonConverterFactory.create());

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit retrofit = builder.build();

        // The client is attached by building Retrofit again, because the instance built above does
        // not use it.
        if (!httpClient.interceptors().contains(logging)) {
            httpClient.addInterceptor(logging);
            builder.client(httpClient.build());
            retrofit = builder.build();
        }

        return retrofit.create(API.class);
    }

}
