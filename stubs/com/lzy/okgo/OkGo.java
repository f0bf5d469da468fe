// Stands in for the OkGo HTTP library: only the form POST the app uses, handed to OkHttp 3.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
