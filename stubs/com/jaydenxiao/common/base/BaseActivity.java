// Stand-in for the jaydenxiao common MVP base library: an AppCompatActivity that sets its layout,
// binds ButterKnife and creates its presenter and model from the class's type arguments.
package com.jaydenxiao.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mPresenter = newTypeArgument(this, 0);
        mModel = newTypeArgument(this, 1);
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** A new instance of the index-th type argument of owner's superclass; null for a raw subclass. */
    @SuppressWarnings("unchecked")
    static <X> X newTypeArgument(Object owner, int index) {
        Type type = owner.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            return (X) ((Class<?>) arg).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + arg, e);
        }
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();
}
