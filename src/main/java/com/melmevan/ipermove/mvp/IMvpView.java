/*
 * Declares the callbacks each MVP view implements so a presenter can signal loading, completion,
 * errors and empty results.
 */
package com.melmevan.ipermove.mvp;

public interface IMvpView {
    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 加载完成
     */
    void loadingComplete();

    /**
     * 显示错误
     */
    void showError();

    /**
     * 显示空布局
     */
    void showEmpty();
}
