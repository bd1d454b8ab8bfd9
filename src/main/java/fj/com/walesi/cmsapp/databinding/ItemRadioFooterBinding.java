/*
 * Wraps the item_radio_footer layout, whose root is itself the only bound view. There are no child
 * lookups, so bind cannot fail on a missing id, only on a null root or a root of the wrong type.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fj.com.walesi.cmsapp.R;

@SuppressWarnings("ALL")
public final class ItemRadioFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout radioFooterLayout;

    private ItemRadioFooterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout radioFooterLayout) {
        this.rootView = rootView;
        this.radioFooterLayout = radioFooterLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRadioFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadioFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: parent only lends layout parameters, and addView
        // attaches the view afterwards when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_radio_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRadioFooterBinding bind(@NonNull View rootView) {
        // An explicit null check takes the place of the missing-id path. The other failure is a
        // root that is not a LinearLayout, which throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // radioFooterLayout and rootView end up as the same object, so getRoot() and the
        // radioFooterLayout field are interchangeable.
        LinearLayout radioFooterLayout = (LinearLayout) rootView;

        return new ItemRadioFooterBinding((LinearLayout) rootView, radioFooterLayout);
    }
}
