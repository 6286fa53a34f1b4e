/*
 * Wires PrivateFileWebActivity to its layout. It binds an optional WebView field and attaches a
 * click handler on the back icon that calls the activity's back_pri method. unbind clears the
 * field, removes the listener and drops both stored references, and it throws if called a second
 * time.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.qrcode.R;

public final class PrivateFileWebActivity_ViewBinding implements Unbinder {
    private PrivateFileWebActivity target;

    private View backView;

    @UiThread
    public PrivateFileWebActivity_ViewBinding(PrivateFileWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivateFileWebActivity_ViewBinding(final PrivateFileWebActivity target, View source) {
        this.target = target;

        View view;
        // Optional lookup: if the layout has no such id, wbPrivate is set to null instead of
        // failing.
        target.wbPrivate = Utils.findOptionalViewAsType(source, R.id.webview_activity_mine_private, "field 'wbPrivate'", WebView.class);
        // Required lookup, so a missing back icon fails binding. The view is kept so unbind can
        // remove its listener later.
        view = Utils.findRequiredView(source, R.id.iv_activity_login_back, "method 'back_pri'");
        backView = view;
        // ButterKnife's debouncing listener ignores repeated taps that arrive in quick succession,
        // so a fast double tap on back calls back_pri only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back_pri();
            }
        });
    }

    @Override
    public void unbind() {
        PrivateFileWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wbPrivate = null;

        // Removing the listener releases the anonymous listener, which holds a reference to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
