/*
 * Connects HelpActivity's two input fields and its submit button to views in the layout. The
 * submit click calls clickConfirm. unbind releases all of these and may run only once.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.qrcode.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View helpConfirmView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised if the view is missing or of the
    // wrong type.
    target.help = Utils.findRequiredViewAsType(source, R.id.et_help, "field 'help'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'contact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.help_confirm, "method 'clickConfirm'");
    helpConfirmView = view;
    // A debouncing listener ignores a repeat click that comes too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help = null;
    target.contact = null;

    // Removing the listener drops the view's reference to the activity, which the listener holds.
    helpConfirmView.setOnClickListener(null);
    helpConfirmView = null;
  }
}
