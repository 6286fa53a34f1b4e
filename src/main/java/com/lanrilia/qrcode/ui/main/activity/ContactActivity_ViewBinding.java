/*
 * Binds ContactActivity's wx field to the ImageView with id R.id.wx under ButterKnife's Unbinder
 * contract. The one-argument constructor looks the view up in the activity's decor view, and
 * unbind clears the field.
 */
package com.lanrilia.qrcode.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.qrcode.R;

public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target, View source) {
        this.target = target;

        // Throws an IllegalStateException naming field 'wx' if the layout lacks the id, or if the
        // view there is not an ImageView.
        target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactActivity target = this.target;
        // A second unbind throws, so each binding may be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its field is cleared, so the binding holds no reference to
        // the activity afterwards.
        this.target = null;

        target.wx = null;
    }
}
