/*
 * Butter Knife binding for FormworkFragment: the constructor fills its five view fields from the
 * inflated layout, and unbind sets them back to null.
 */
package com.lanrilia.qrcode.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.qrcode.R;

public class FormworkFragment_ViewBinding implements Unbinder {
    private FormworkFragment target;

    @UiThread
    public FormworkFragment_ViewBinding(FormworkFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.rvSecond = Utils.findRequiredViewAsType(source, R.id.rv_fragment_second, "field 'rvSecond'", RecyclerView.class);
        target.jr = Utils.findRequiredViewAsType(source, R.id.jr, "field 'jr'", TextView.class);
        target.jx = Utils.findRequiredViewAsType(source, R.id.jx, "field 'jx'", TextView.class);
        target.lz = Utils.findRequiredViewAsType(source, R.id.lz, "field 'lz'", TextView.class);
        target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FormworkFragment target = this.target;
        // target is nulled on the next line, so a second unbind call fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSecond = null;
        target.jr = null;
        target.jx = null;
        target.lz = null;
        target.sw = null;
    }
}
