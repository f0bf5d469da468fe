package com.melmevan.ipermove.mvp;

/**
 * Model base: holds the listener that receives the model's results.
 */
public abstract class MvpModel<L> {
    private L mListener;

    public void setListener(L listener) {
        mListener = listener;
    }

    public L getListener() {
        return mListener;
    }
}
