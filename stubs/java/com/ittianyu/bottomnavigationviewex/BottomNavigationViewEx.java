// Stand-in for com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx (the bottom navigation extension library is not
// served by the registry here): material's BottomNavigationView with switches for its label and icon animations and the
// label typeface, applied to the item views of its menu view.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.lang.reflect.Field;

public class BottomNavigationViewEx extends BottomNavigationView {

    private static final String TAG = "BottomNavigationViewEx";

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With false, the selected label keeps the size of the others and the icon does not move, so
     * selecting an item changes only colours.
     */
    public void enableAnimation(boolean enable) {
        if (enable) {
            return;
        }
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        if (menuView == null) {
            return;
        }
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View child = menuView.getChildAt(i);
            if (!(child instanceof BottomNavigationItemView)) {
                continue;
            }
            BottomNavigationItemView item = (BottomNavigationItemView) child;
            try {
                TextView smallLabel = (TextView) getField(item, "smallLabel");
                TextView largeLabel = (TextView) getField(item, "largeLabel");
                largeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallLabel.getTextSize());
                setField(item, "shiftAmount", 0f);
                setField(item, "scaleUpFactor", 1f);
                setField(item, "scaleDownFactor", 1f);
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.e(TAG, "enableAnimation: item view has no label fields", e);
                return;
            }
            if (item.getItemData() != null) {
                item.setChecked(item.getItemData().isChecked());
            }
        }
    }

    /**
     * With false every item shows its label; with true labels follow the automatic mode, which
     * shows only the selected label when there are more than three items.
     */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * With false the selected item does not grow wider than the others.
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * Sets the typeface of every item label.
     */
    public void setTypeface(Typeface typeface) {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        if (menuView != null) {
            setTypeface(menuView, typeface);
        }
    }

    private void setTypeface(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                setTypeface((ViewGroup) child, typeface);
            }
        }
    }

    private BottomNavigationMenuView getBottomNavigationMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) getChildAt(i);
            }
        }
        return null;
    }

    private static Object getField(BottomNavigationItemView target, String name) throws ReflectiveOperationException {
        Field field = BottomNavigationItemView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void setField(BottomNavigationItemView target, String name, Object value) throws ReflectiveOperationException {
        Field field = BottomNavigationItemView.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
