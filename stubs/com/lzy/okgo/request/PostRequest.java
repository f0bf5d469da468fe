// Stands in for OkGo's PostRequest: a form-encoded POST sent by OkHttp 3, answered on the main looper.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PostRequest<T> {
    /**
     * A plain OkHttpClient keeps OkHttp's ten-second default timeouts, whereas OkGo's own client
     * sets sixty seconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(String key, String value) {
        form.add(key, value);
        return this;
    }

    public void execute(final StringCallback callback) {
        Request request = new Request.Builder().url(url).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<String>(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response r) throws IOException {
                String body = r.body().string();
                deliver(callback, new Response<>(body, r.isSuccessful() ? null : new IOException("HTTP " + r.code())));
            }
        });
    }

    private static void deliver(final StringCallback callback, final Response<String> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
