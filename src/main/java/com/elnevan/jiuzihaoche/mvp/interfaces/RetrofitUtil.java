/*
 * Builds one shared Retrofit whose client runs MoreBaseUrlInterceptor, then adds a saved bearer
 * token, and which converts bodies with Gson and returns RxJava 2 types. Presenters reach it
 * through getInstance and create.
 */
package com.elnevan.jiuzihaoche.mvp.interfaces;

import com.elnevan.jiuzihaoche.base.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    private static RetrofitUtil instance;
    private final Retrofit retrofit;

    private RetrofitUtil() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MoreBaseUrlInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Read on every request, so a token saved later takes effect without
                        // rebuilding the client.
                        String token = SpUtils.getString(MyApplication.context, "access_token");
                        // SpUtils gives "" for a missing key, so no header is added then.
                        if (!token.isEmpty()) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // The system property api.base overrides the built-in base when set; otherwise API.BASE is
        // used.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base", API.BASE))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized so concurrent first calls cannot both build a client.
     */
    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
