/*
 * Groups a login flow's view and presenter interfaces: the presenter takes the credentials, and
 * the view receives a string list or an error message.
 */
package com.melmevan.ipermove.mvp.copy;

import com.melmevan.ipermove.mvp.IMvpView;

import java.util.List;

public class CopyContract {
    public interface View extends IMvpView {
        void loginSuccess(List<String> list);

        void loginError(String error);
    }

    public interface Presenter {
        void login(String account, String password);
    }
}
