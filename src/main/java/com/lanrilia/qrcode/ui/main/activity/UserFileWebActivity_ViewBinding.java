/*
 * Connects a UserFileWebActivity to its views: the constructor looks up the web view and the back
 * button under a root view and sends debounced clicks on the button to back_user, and unbind
 * undoes this by clearing the field and the listener.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.qrcode.R;

public final class UserFileWebActivity_ViewBinding implements Unbinder {
  private UserFileWebActivity target;

  private View backView;

  @UiThread
  public UserFileWebActivity_ViewBinding(UserFileWebActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set, or the required back button lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFileWebActivity_ViewBinding(final UserFileWebActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookup: if this id is absent, wbUser stays null instead of throwing.
    target.wbUser = Utils.findOptionalViewAsType(source, R.id.webview_activity_mine_private, "field 'wbUser'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_login_back, "method 'back_user'");
    backView = view;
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
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbUser = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
