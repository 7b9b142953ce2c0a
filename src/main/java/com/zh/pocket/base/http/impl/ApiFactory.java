/*
 * Builds implementations of annotated service interfaces through a dynamic proxy, turning each
 * method call into a YaCall for a form POST. Calling a proxy method only builds the request and
 * resolves the response type; nothing is sent until enqueue. On a ThreadExecutor worker, enqueue
 * runs the interceptors over the request, posts the form, parses the reply into YaResponse, runs
 * the interceptors again over the response, and then posts the callback to the main thread. Any
 * exception on that path, including malformed JSON or an HTTP error status raised by
 * getInputStream, goes to onFailed instead.
 */
package com.zh.pocket.base.http.impl;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.common.impl.GsonParser;
import com.zh.pocket.base.executor.ThreadExecutor;
import com.zh.pocket.base.http.restful.YaCall;
import com.zh.pocket.base.http.restful.YaCallback;
import com.zh.pocket.base.http.restful.YaInterceptor;
import com.zh.pocket.base.http.restful.YaRequest;
import com.zh.pocket.base.http.restful.YaResponse;
import com.zh.pocket.base.http.restful.annotation.Field;
import com.zh.pocket.base.http.restful.annotation.POST;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ads.AdHttpInterceptor;

/**
 * 把接口的方法变成表单 POST 请求：地址为 LEConfig.sServerUrl 加 @POST 的路径，参数为 @Field 的参数
 */
public class ApiFactory {

    /**
     * Fixed interceptor list, shared by every call and walked in order.
     */
    private static final List<YaInterceptor> INTERCEPTORS =
            Collections.singletonList(new AdHttpInterceptor());

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> newCall(method, args));
    }

    private static YaCall<Object> newCall(Method method, Object[] args) {
        // The server URL is read from LEConfig.sServerUrl each time the method is invoked, not
        // when the proxy is created, and the method must carry @POST.
        YaRequest request = new YaRequest(LEConfig.sServerUrl, method.getAnnotation(POST.class).value(), YaRequest.POST);
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                // Parameters without @Field, and null arguments, are left out of the form
                // entirely.
                if (annotation instanceof Field && args[i] != null) {
                    request.addParameter(((Field) annotation).value(), String.valueOf(args[i]));
                }
            }
        }
        // YaCall<X> -> YaResponse<X>
        Type dataType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        // Example: a method returning YaCall<User> is parsed as YaResponse<User>, so getData
        // yields a User; the return type must be parameterised or the cast above fails.
        Type responseType = TypeToken.getParameterized(YaResponse.class, dataType).getType();
        // The lambda is the YaCall itself, and each enqueue schedules a new background send.
        return callback -> ThreadExecutor.getInstance().execute(() -> {
            // The Handler targets the main looper, so callbacks run on the UI thread whichever
            // worker sends the request.
            Handler main = new Handler(Looper.getMainLooper());
            try {
                // Request phase: the null response makes isRequestPeriod true, so interceptors can
                // still add parameters or headers before the form is built.
                intercept(request, null);
                String raw = post(request);
                YaResponse<Object> response = new GsonParser().fromJson(raw, responseType);
                // rawData is transient and Gson skips it, so the exact server text is set here
                // after parsing.
                response.setRawData(raw);
                intercept(request, response);
                // A null callback means fire and forget; the request still runs.
                if (callback != null) {
                    main.post(() -> callback.onSuccess(response));
                }
            } catch (Exception e) {
                if (callback != null) {
                    main.post(() -> callback.onFailed(e));
                }
            }
        });
    }

    /**
     * Builds a Chain over fixed values and stops at the first interceptor that returns true, so
     * later interceptors see nothing for that phase.
     */
    private static void intercept(YaRequest request, YaResponse<?> response) {
        YaInterceptor.Chain chain = new YaInterceptor.Chain() {
            @Override
            public YaRequest request() {
                return request;
            }

            @Override
            public YaResponse response() {
                return response;
            }

            @Override
            public boolean isRequestPeriod() {
                return response == null;
            }
        };
        for (YaInterceptor interceptor : INTERCEPTORS) {
            if (interceptor.intercept(chain)) {
                break;
            }
        }
    }

    private static String post(YaRequest request) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : request.getParameters().entrySet()) {
            // 表单无法表示 null，值为 null 的参数不发送
            if (entry.getValue() == null) {
                continue;
            }
            // Example: {a=1, b=x y} encodes as a=1&b=x+y, with pairs in HashMap iteration order.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        // Set after the interceptors have run, so it overrides any Content-Type they placed in the
        // headers.
        request.getHeaders().put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(request.endPointUrl()).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Ten-second connect and read timeouts limit how long a worker thread can block.
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            // Disconnecting in finally releases the connection on success and on every exception.
            connection.disconnect();
        }
    }
}
