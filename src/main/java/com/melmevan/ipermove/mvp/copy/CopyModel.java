/*
 * Compares credentials stored beforehand with fixed literals on login and reports success or a
 * failure message through the listener obtained from MvpModel.
 */
package com.melmevan.ipermove.mvp.copy;

import com.melmevan.ipermove.mvp.MvpModel;

public class CopyModel extends MvpModel<CopyOnListener> {
    private String mAccount, mPassword;

    public void setAccount(String account) {
        this.mAccount = account;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void login() {
        if ("账户".equals(mAccount) && "密码".equals(mPassword)) {
            // Success passes null data, so listeners must not assume they receive a list.
            getListener().onSucceed(null);
        } else {
            getListener().onFail("账户或密码不对哦");
        }
    }
}
