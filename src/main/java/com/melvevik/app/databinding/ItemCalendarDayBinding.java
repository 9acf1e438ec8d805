/*
 * Inflates the item_calendar_day layout and binds a MaterialCardView and two TextViews under a
 * FrameLayout root. A binding is produced only when bind finds all three ids among the root's
 * descendants. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ItemCalendarDayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView cardCalendarDay;

    @NonNull
    public final TextView txtCalendarDayNum;

    @NonNull
    public final TextView txtCalendarFlame;

    private ItemCalendarDayBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardCalendarDay,
            @NonNull TextView txtCalendarDayNum, @NonNull TextView txtCalendarFlame) {
        this.rootView = rootView;
        this.cardCalendarDay = cardCalendarDay;
        this.txtCalendarDayNum = txtCalendarDayNum;
        this.txtCalendarFlame = txtCalendarFlame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation through the three-argument overload uses parent only for layout params.
        // addView runs only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarDayBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups is cardCalendarDay, txtCalendarDayNum, txtCalendarFlame. For
        // example, if the second and third are both absent, the break leaves id at
        // R.id.txtCalendarDayNum, and only that name appears in the error.
        missingId: {
            id = R.id.cardCalendarDay;
            MaterialCardView cardCalendarDay = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardCalendarDay == null) {
                break missingId;
            }

            id = R.id.txtCalendarDayNum;
            TextView txtCalendarDayNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCalendarDayNum == null) {
                break missingId;
            }

            id = R.id.txtCalendarFlame;
            TextView txtCalendarFlame = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCalendarFlame == null) {
                break missingId;
            }

            // The FrameLayout cast on the root runs last. It succeeds only if the layout's top
            // view is a FrameLayout.
            return new ItemCalendarDayBinding((FrameLayout) rootView, cardCalendarDay, txtCalendarDayNum,
                    txtCalendarFlame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
