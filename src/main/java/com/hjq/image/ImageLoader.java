/*
 * Both public loaders share one path: the url is parsed, a GET request is queued on one shared
 * OkHttpClient, and the decoded bitmap is posted to the main thread before it reaches the view.
 */
package com.hjq.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a picture with OkHttp, decodes it and shows it; a null or failed url leaves the view as is.
 */
public final class ImageLoader {

    /**
     * One client serves every load, so all requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Nothing to keep: pictures are fetched with OkHttp and need no context. */
    public static void init(Application application) {
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url);
    }

    public static void loadHomeImage(ImageView view, String url) {
        load(view, url);
    }

    private static void load(final ImageView view, String url) {
        // HttpUrl.parse returns null for a url it cannot parse, so a bad url and a null url both
        // end the load here without any request.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }
        CLIENT.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx answer and bytes that BitmapFactory cannot decode both give a null
                // bitmap, which leaves the view unchanged.
                final Bitmap bitmap = response.isSuccessful()
                        ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                response.close();
                if (bitmap == null) {
                    return;
                }
                // onResponse runs on an OkHttp worker thread, so the bitmap is handed to the view
                // through a Handler on the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
