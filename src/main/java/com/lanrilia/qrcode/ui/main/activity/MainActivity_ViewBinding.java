/*
 * Binds MainActivity's twelve tab views by ID and routes clicks on the four tab containers to the
 * matching tab handler, then undoes all of it in unbind. The constructor fills the target's fields
 * and keeps each clickable container, so unbind can later remove its listener. unbind clears the
 * fields and listeners and may run only once per binding.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.qrcode.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private MainActivity target;

    private View menuOneView;

    private View menuSecondView;

    private View menuThreeView;

    private View menuDataView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing ID, or a view of the wrong type, stops binding with
        // an exception naming the field.
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_one, "field 'ivHome'", ImageView.class);
        target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_three, "field 'ivMine'", ImageView.class);
        target.ivData = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_data, "field 'ivData'", ImageView.class);
        target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_main_menu_second, "field 'ivSecond'", ImageView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_one, "field 'tvHome'", TextView.class);
        target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_three, "field 'tvMine'", TextView.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_data, "field 'tvData'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_second, "field 'tvSecond'", TextView.class);
        // The container is both cast into the target's field and kept in menuOneView, so its
        // listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.rl_main_menu_one, "field 'rlOne' and method 'changeHomeIcon'");
        target.rlOne = Utils.castView(view, R.id.rl_main_menu_one, "field 'rlOne'", RelativeLayout.class);
        menuOneView = view;
        // The debouncing listener drops rapid repeat clicks before they reach the tab handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeHomeIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_menu_second, "field 'rlSecond' and method 'changeSecondIcon'");
        target.rlSecond = Utils.castView(view, R.id.rl_main_menu_second, "field 'rlSecond'", RelativeLayout.class);
        menuSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeSecondIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_menu_three, "field 'rlThree' and method 'changeMineIcon'");
        target.rlThree = Utils.castView(view, R.id.rl_main_menu_three, "field 'rlThree'", RelativeLayout.class);
        menuThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMineIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_menu_data, "field 'rlData' and method 'changeDataIcon'");
        target.rlData = Utils.castView(view, R.id.rl_main_menu_data, "field 'rlData'", RelativeLayout.class);
        menuDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeDataIcon();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHome = null;
        target.ivMine = null;
        target.ivData = null;
        target.ivSecond = null;
        target.tvHome = null;
        target.tvMine = null;
        target.tvData = null;
        target.tvSecond = null;
        target.rlOne = null;
        target.rlSecond = null;
        target.rlThree = null;
        target.rlData = null;

        // Listeners are removed so the kept views no longer call back into the released activity.
        menuOneView.setOnClickListener(null);
        menuOneView = null;
        menuSecondView.setOnClickListener(null);
        menuSecondView = null;
        menuThreeView.setOnClickListener(null);
        menuThreeView = null;
        menuDataView.setOnClickListener(null);
        menuDataView = null;
    }
}
