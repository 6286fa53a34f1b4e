package com.lanrilia.qrcode.ui.main.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.qrcode.R;

/**
 * Holds the activity between bind and unbind; null afterwards marks the binding as cleared.
 */
public final class UserFileWebActivity_ViewBinding implements Unbinder {
  private UserFileWebActivity target;

  private View view7f08012b;

  @UiThread
  public UserFileWebActivity_ViewBinding(UserFileWebActivity target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFileWebActivity_ViewBinding(final UserFileWebActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookup: if this id is absent, wbPrivate stays null instead of throwing.
    target.wbPrivate = Utils.findOptionalViewAsType(source, R.id.webview_activity_mine_private, "field 'wbPrivate'", WebView.class);
    // Required lookup: throws if the back icon is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_activity_login_back, "method 'back_user'");
    view7f08012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back_user();
      }
    });
  }

  @Override
  public void unbind() {
    UserFileWebActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbPrivate = null;

    view7f08012b.setOnClickListener(null);
    view7f08012b = null;
  }
}
