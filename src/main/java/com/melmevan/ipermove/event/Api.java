package com.melmevan.ipermove.event;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.melmevan.ipermove.bean.ErrorBean;
import com.melmevan.ipermove.http.ApiHost;
import com.melmevan.ipermove.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared by the request events: posts the form to the endpoint and puts the answer, read as cls,
 * on EventBus, or an ErrorBean when the request fails.
 */
final class Api {

    /**
     * params are key, value pairs.
     */
    static void post(String url, final Class<?> cls, String... params) {
        PostRequest<String> request = OkGo.post(ApiHost.url(url));
        for (int i = 0; i < params.length; i += 2) {
            request.params(params[i], params[i + 1]);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                EventBus.getDefault().post(Utils.fromJsonToClass(response, cls));
            }

            @Override
            public void onError(Response<String> response) {
                EventBus.getDefault().post(new ErrorBean(response.getException().getMessage()));
            }
        });
    }
}
