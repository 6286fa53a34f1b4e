/*
 * Binds the Mine screen's views to a MineFragment and routes their taps to its handlers. The
 * constructor looks up seven views in the given root view. It stores two of them as TextView
 * fields on the fragment and gives each a click listener that calls clear_history, clear_cache,
 * enterUser or checkMember. Each clicked view is also kept in a field here so that unbind can
 * detach its listener. unbind can run only once after construction: it clears the fragment fields,
 * removes every listener and drops the fragment reference, and a second call throws.
 */
package com.lanrilia.qrcode.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.qrcode.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * These view fields exist only so that unbind can remove the listeners attached in the
   * constructor.
   */
  private View historyView;
  private View cacheView;
  private View clearHistoryDescView;
  private View clearCacheDescView;
  private View tvUserView;
  private View userImageView;
  private View userMemberCenterView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method that needed the view, for that error message.
    view = Utils.findRequiredView(source, R.id.history, "field 'tvHistory' and method 'clear_history'");
    // castView checks that the view really is a TextView before assigning it, so a layout with
    // another widget type fails here instead of at first use.
    target.tvHistory = Utils.castView(view, R.id.history, "field 'tvHistory'", TextView.class);
    historyView = view;
    // The debouncing listener filters rapid repeat taps before calling doClick, so one burst of
    // taps does not start clear_history several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear_history();
      }
    });
    view = Utils.findRequiredView(source, R.id.cache, "field 'tvCache' and method 'clear_cache'");
    target.tvCache = Utils.castView(view, R.id.cache, "field 'tvCache'", TextView.class);
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear_cache();
      }
    });
    // The description labels get no fragment field, only a listener, so tapping a row or its
    // description runs the same handler.
    view = Utils.findRequiredView(source, R.id.tv_fragment_clear_history_desc, "method 'clear_history'");
    clearHistoryDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear_history();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_clear_cache_desc, "method 'clear_cache'");
    clearCacheDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear_cache();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "method 'enterUser'");
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterUser();
      }
    });
    // The avatar and the user name text view both lead to enterUser.
    view = Utils.findRequiredView(source, R.id.user_image, "method 'enterUser'");
    userImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_member_center, "method 'checkMember'");
    userMemberCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMember();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for the field clearing below after this.target is
    // nulled.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
    target.tvCache = null;

    // Removing each listener releases the anonymous listener, which holds the fragment through the
    // captured target.
    historyView.setOnClickListener(null);
    historyView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    clearHistoryDescView.setOnClickListener(null);
    clearHistoryDescView = null;
    clearCacheDescView.setOnClickListener(null);
    clearCacheDescView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    userImageView.setOnClickListener(null);
    userImageView = null;
    userMemberCenterView.setOnClickListener(null);
    userMemberCenterView = null;
  }
}
