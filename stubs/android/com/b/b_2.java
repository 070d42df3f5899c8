/*
 * Stand-in for the HTTP client library's request facade that the app calls under the shortened
 * name com.b.b_2 (no package registry serves it): only the calls that the app makes. The work is
 * done by OkHttp, Gson and RxJava.
 *
 *   a(url): GET; .a(object) adds the object's non-transient, non-null fields as query parameters
 *   b(url): POST; .a(object) is the JSON body (an empty JSON object when none is given)
 *   c(url): multipart upload; .a(name, File) adds a file part
 *   on all three .a(name, value) adds a header; .a() builds; the built request's .a(TypeToken)
 *   returns a Single that runs the call when subscribed and parses the reply body with Gson.
 *   A reply outside 2xx or a transport failure is emitted as ANError.
 */
package com.b;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class b_2 {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private b_2() {
    }

    public static Builder a(String url) {
        return new Builder("GET", url);
    }

    public static Builder b(String url) {
        return new Builder("POST", url);
    }

    public static Builder c(String url) {
        return new Builder("UPLOAD", url);
    }

    public static final class Builder {
        private final String method;
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();
        private Object body;

        Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder a(Object object) {
            this.body = object;
            return this;
        }

        public Builder a(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder a(String name, File file) {
            files.put(name, file);
            return this;
        }

        public Built a() {
            Request.Builder request = new Request.Builder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            if (method.equals("GET")) {
                HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
                if (body != null) {
                    JsonObject fields = GSON.toJsonTree(body).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                        httpUrl.addQueryParameter(field.getKey(), field.getValue().getAsString());
                    }
                }
                request.url(httpUrl.build()).get();
            } else if (method.equals("POST")) {
                String json = body == null ? "{}" : GSON.toJson(body);
                request.url(url).post(RequestBody.create(JSON, json));
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, File> file : files.entrySet()) {
                    multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
                }
                request.url(url).post(multipart.build());
            }
            return new Built(request.build());
        }
    }

    public static final class Built {
        private final Request request;

        Built(Request request) {
            this.request = request;
        }

        public <T> Single<T> a(TypeToken<T> type) {
            return Single.fromCallable(() -> {
                try (Response response = CLIENT.newCall(request).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        throw new ANError(response.code(), text);
                    }
                    return GSON.<T>fromJson(text, type.getType());
                } catch (IOException e) {
                    throw new ANError(e);
                }
            });
        }
    }
}
