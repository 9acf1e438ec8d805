/*
 * Inflates the dialog_reward_gifts layout and resolves 26 of its descendant views into typed
 * public final fields, so callers avoid repeated findViewById calls and casts. Callers use one of
 * the two inflate overloads, or call bind directly on a view they already inflated. Either way,
 * bind looks up each id in a fixed order and only then calls the private constructor. As a result,
 * a returned binding never has a null field. If any view is absent, bind throws instead of
 * returning, and its message names the first absent id in lookup order.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

/**
 * All fields are final and are set once by the constructor, so one instance always refers to the
 * same view tree. To rebind, call inflate or bind again rather than changing fields.
 */
public final class DialogRewardGiftsBinding implements ViewBinding {
    /**
     * The root is held as a ConstraintLayout because bind casts the view it is given to that type.
     * It is private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is typed as plain View, so bind applies no cast to it and any view class in the
     * layout is accepted under this id.
     */
    @NonNull
    public final View bottomSheetHandler;

    @NonNull
    public final Button btnDialogSend;

    /**
     * The code types this field as TextView despite its btn prefix, so bind casts to TextView and
     * only TextView members are available here.
     */
    @NonNull
    public final TextView btnDialogTopUp;

    @NonNull
    public final ImageButton btnGemMinus;

    @NonNull
    public final ImageButton btnGemPlus;

    @NonNull
    public final TextView btnTabGems;

    @NonNull
    public final TextView btnTabGifts;

    /**
     * The code keeps the nine cards as nine separate fields with no array or list. Code that
     * treats them alike has to name each one, and a tenth card would need its own field,
     * constructor parameter and lookup in bind.
     */
    @NonNull
    public final MaterialCardView cardGift1;

    @NonNull
    public final MaterialCardView cardGift2;

    @NonNull
    public final MaterialCardView cardGift3;

    @NonNull
    public final MaterialCardView cardGift4;

    @NonNull
    public final MaterialCardView cardGift5;

    @NonNull
    public final MaterialCardView cardGift6;

    @NonNull
    public final MaterialCardView cardGift7;

    @NonNull
    public final MaterialCardView cardGift8;

    @NonNull
    public final MaterialCardView cardGift9;

    @NonNull
    public final FrameLayout dialogProgressOverlay;

    @NonNull
    public final FrameLayout frameContent;

    @NonNull
    public final ImageView imgDialogBalanceType;

    @NonNull
    public final RelativeLayout layoutBottomAction;

    @NonNull
    public final LinearLayout layoutGemsVoting;

    @NonNull
    public final LinearLayout layoutGiftsGrid;

    @NonNull
    public final LinearLayout layoutTabs;

    @NonNull
    public final TextView txtDialogBalance;

    @NonNull
    public final TextView txtDialogTitle;

    @NonNull
    public final TextView txtGemCount;

    private DialogRewardGiftsBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSheetHandler,
            @NonNull Button btnDialogSend, @NonNull TextView btnDialogTopUp, @NonNull ImageButton btnGemMinus,
            @NonNull ImageButton btnGemPlus, @NonNull TextView btnTabGems, @NonNull TextView btnTabGifts,
            @NonNull MaterialCardView cardGift1, @NonNull MaterialCardView cardGift2,
            @NonNull MaterialCardView cardGift3, @NonNull MaterialCardView cardGift4,
            @NonNull MaterialCardView cardGift5, @NonNull MaterialCardView cardGift6,
            @NonNull MaterialCardView cardGift7, @NonNull MaterialCardView cardGift8,
            @NonNull MaterialCardView cardGift9, @NonNull FrameLayout dialogProgressOverlay,
            @NonNull FrameLayout frameContent, @NonNull ImageView imgDialogBalanceType,
            @NonNull RelativeLayout layoutBottomAction, @NonNull LinearLayout layoutGemsVoting,
            @NonNull LinearLayout layoutGiftsGrid, @NonNull LinearLayout layoutTabs,
            @NonNull TextView txtDialogBalance, @NonNull TextView txtDialogTitle, @NonNull TextView txtGemCount) {
        this.rootView = rootView;
        this.bottomSheetHandler = bottomSheetHandler;
        this.btnDialogSend = btnDialogSend;
        this.btnDialogTopUp = btnDialogTopUp;
        this.btnGemMinus = btnGemMinus;
        this.btnGemPlus = btnGemPlus;
        this.btnTabGems = btnTabGems;
        this.btnTabGifts = btnTabGifts;
        this.cardGift1 = cardGift1;
        this.cardGift2 = cardGift2;
        this.cardGift3 = cardGift3;
        this.cardGift4 = cardGift4;
        this.cardGift5 = cardGift5;
        this.cardGift6 = cardGift6;
        this.cardGift7 = cardGift7;
        this.cardGift8 = cardGift8;
        this.cardGift9 = cardGift9;
        this.dialogProgressOverlay = dialogProgressOverlay;
        this.frameContent = frameContent;
        this.imgDialogBalanceType = imgDialogBalanceType;
        this.layoutBottomAction = layoutBottomAction;
        this.layoutGemsVoting = layoutGemsVoting;
        this.layoutGiftsGrid = layoutGiftsGrid;
        this.layoutTabs = layoutTabs;
        this.txtDialogBalance = txtDialogBalance;
        this.txtDialogTitle = txtDialogTitle;
        this.txtGemCount = txtGemCount;
    }

    /**
     * getRoot returns the same ConstraintLayout instance that bind received, not a copy and not a
     * wrapper.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload passes a null parent and false. The root view is therefore inflated without
     * layout params from a parent and is not attached anywhere. The caller must add it to a
     * container or set it as dialog content.
     */
    @NonNull
    public static DialogRewardGiftsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * This overload inflates with the given parent but never lets the inflater attach the view. It
     * attaches the view itself only when attachToParent is true, and then binds the root.
     */
    @NonNull
    public static DialogRewardGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent while
        // leaving the view unattached. If parent is null, the root gets no parent-derived layout
        // params.
        View root = inflater.inflate(R.layout.dialog_reward_gifts, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null. Otherwise this call fails
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind works on any already-inflated view. It searches the root's descendants for each
     * expected id and casts each match to its field type. It returns a binding only if every view
     * is found. A view of the wrong class makes the cast throw ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public static DialogRewardGiftsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to one shared error path with a single
        // break. The id variable declared outside the block carries which lookup failed.
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the id that
            // returned null. Reordering a lookup changes which id is reported when several are
            // absent.
            id = R.id.bottomSheetHandler;
            View bottomSheetHandler = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetHandler == null) {
                break missingId;
            }

            id = R.id.btnDialogSend;
            Button btnDialogSend = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDialogSend == null) {
                break missingId;
            }

            id = R.id.btnDialogTopUp;
            TextView btnDialogTopUp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDialogTopUp == null) {
                break missingId;
            }

            id = R.id.btnGemMinus;
            ImageButton btnGemMinus = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnGemMinus == null) {
                break missingId;
            }

            id = R.id.btnGemPlus;
            ImageButton btnGemPlus = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnGemPlus == null) {
                break missingId;
            }

            id = R.id.btnTabGems;
            TextView btnTabGems = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnTabGems == null) {
                break missingId;
            }

            id = R.id.btnTabGifts;
            TextView btnTabGifts = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnTabGifts == null) {
                break missingId;
            }

            id = R.id.cardGift1;
            MaterialCardView cardGift1 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardGift1 == null) {
                break missingId;
            }

            id = R.id.cardGift2;
            MaterialCardView cardGift2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardGift2 == null) {
                break missingId;
            }

            id = R.id.cardGift3;
            MaterialCardView cardGift3 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardGift3 == null) {
                break missingId;
            }

            id = R.id.cardGift4;
            MaterialCardView cardGift4 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardGift4 == null) {
                break missingId;
            }

            id = R.id.cardGift5;
            MaterialCardView cardGift5 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardGift5 == null) {
                break missingId;
            }

            id = R.id.cardGift6;
            MaterialCardView cardGift6 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardGift6 == null) {
                break missingId;
            }

            id = R.id.cardGift7;
            MaterialCardView cardGift7 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardGift7 == null) {
                break missingId;
            }

            id = R.id.cardGift8;
            MaterialCardView cardGift8 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardGift8 == null) {
                break missingId;
            }

            // For example, if both cardGift9 and txtGemCount are absent, the break happens here
            // with id equal to R.id.cardGift9. txtGemCount is never looked up, so only cardGift9
            // is reported.
            id = R.id.cardGift9;
            MaterialCardView cardGift9 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardGift9 == null) {
                break missingId;
            }

            id = R.id.dialogProgressOverlay;
            FrameLayout dialogProgressOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogProgressOverlay == null) {
                break missingId;
            }

            id = R.id.frameContent;
            FrameLayout frameContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameContent == null) {
                break missingId;
            }

            id = R.id.imgDialogBalanceType;
            ImageView imgDialogBalanceType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgDialogBalanceType == null) {
                break missingId;
            }

            id = R.id.layoutBottomAction;
            RelativeLayout layoutBottomAction = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomAction == null) {
                break missingId;
            }

            id = R.id.layoutGemsVoting;
            LinearLayout layoutGemsVoting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutGemsVoting == null) {
                break missingId;
            }

            id = R.id.layoutGiftsGrid;
            LinearLayout layoutGiftsGrid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutGiftsGrid == null) {
                break missingId;
            }

            id = R.id.layoutTabs;
            LinearLayout layoutTabs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTabs == null) {
                break missingId;
            }

            id = R.id.txtDialogBalance;
            TextView txtDialogBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDialogBalance == null) {
                break missingId;
            }

            id = R.id.txtDialogTitle;
            TextView txtDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDialogTitle == null) {
                break missingId;
            }

            id = R.id.txtGemCount;
            TextView txtGemCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtGemCount == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only at this point, so a root of another class
            // fails here with ClassCastException after all child lookups have passed.
            return new DialogRewardGiftsBinding((ConstraintLayout) rootView, bottomSheetHandler, btnDialogSend,
                    btnDialogTopUp, btnGemMinus, btnGemPlus, btnTabGems, btnTabGifts, cardGift1, cardGift2, cardGift3,
                    cardGift4, cardGift5, cardGift6, cardGift7, cardGift8, cardGift9, dialogProgressOverlay,
                    frameContent, imgDialogBalanceType, layoutBottomAction, layoutGemsVoting, layoutGiftsGrid,
                    layoutTabs, txtDialogBalance, txtDialogTitle, txtGemCount);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // shows a readable name ending in id/cardGift9 rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than a custom exception. Callers catching
        // missing views must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
