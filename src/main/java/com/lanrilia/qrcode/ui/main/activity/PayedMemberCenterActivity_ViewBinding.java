/*
 * Connects PayedMemberCenterActivity's eight TextView fields to views in a layout, and clears them
 * again when the screen is torn down. The constructor looks up each view by resource id, stores it
 * on the target activity, and keeps a reference to the target. unbind then sets every field back
 * to null and drops that reference. Each lookup is required, so a layout missing any of these ids
 * fails during binding.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.qrcode.R;

public class PayedMemberCenterActivity_ViewBinding implements Unbinder {
    private PayedMemberCenterActivity target;

    @UiThread
    public PayedMemberCenterActivity_ViewBinding(PayedMemberCenterActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        // The window must already hold its content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayedMemberCenterActivity_ViewBinding(PayedMemberCenterActivity target, View source) {
        this.target = target;

        // The name field takes its view from id textView15, not from an id matching the field's
        // name. The quoted text is only used in the error message when the view cannot be found.
        target.name = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'name'", TextView.class);
        target.expire = Utils.findRequiredViewAsType(source, R.id.expire, "field 'expire'", TextView.class);
        target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
        target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
        target.content3 = Utils.findRequiredViewAsType(source, R.id.content3, "field 'content3'", TextView.class);
        target.content4 = Utils.findRequiredViewAsType(source, R.id.content4, "field 'content4'", TextView.class);
        target.content5 = Utils.findRequiredViewAsType(source, R.id.content5, "field 'content5'", TextView.class);
        target.content6 = Utils.findRequiredViewAsType(source, R.id.content6, "field 'content6'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayedMemberCenterActivity target = this.target;
        // A second call throws, because the first call cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.expire = null;
        target.content1 = null;
        target.content2 = null;
        target.content3 = null;
        target.content4 = null;
        target.content5 = null;
        target.content6 = null;
    }
}
