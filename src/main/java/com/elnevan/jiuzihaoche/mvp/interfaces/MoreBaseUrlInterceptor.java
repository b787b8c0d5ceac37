/*
 * Rewrites a request's scheme, host and port to those of API.BASE when it carries an urlname
 * header, and strips that header before sending. Requests without the header pass on unchanged.
 */
package com.elnevan.jiuzihaoche.mvp.interfaces;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MoreBaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();
        Request.Builder builder = request.newBuilder();
        List<String> headerValues = request.headers("urlname");

        if (headerValues != null && headerValues.size() > 0) {
            //如果有这个header，先将配置的header删除
            builder.removeHeader("urlname");

            //匹配获得新的BaseUrl
            String headerValue = headerValues.get(0);
            HttpUrl newBaseUrl = null;
            // Both branches parse the same base, so every urlname value leads to the same target.
            if ("v1".equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(API.BASE);
            } else {
                newBaseUrl = HttpUrl.parse(API.BASE);
            }
            //重建新的HttpUrl，修改需要修改的url部分
            HttpUrl newFullUrl = oldUrl
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();
            // Only the first urlname value is read, and the old path and query are kept, so the
            // base's own path segment is not added.
            return chain.proceed(builder.url(newFullUrl).build());
        } else {
            return chain.proceed(request);
        }
    }
}
