// Stand-in for the jaydenxiao common MVP base library: a presenter holding its view, model and context.
package com.jaydenxiao.common.base;

import android.content.Context;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }
}
