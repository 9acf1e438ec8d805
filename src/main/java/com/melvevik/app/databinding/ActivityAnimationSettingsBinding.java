/*
 * Holds direct references to the fifteen child views of an animation settings layout and to its
 * root ConstraintLayout, so a screen can wire its back button, preview buttons, dropdowns and
 * switches without searching the view tree itself. inflate turns the layout resource into a view
 * and passes it to bind, and bind can also be called on a view inflated elsewhere. Bind looks the
 * children up one after another and either returns a binding whose child fields are all non-null
 * or throws, so callers never need null checks on these fields.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityAnimationSettingsBinding {
    public final ImageView btnAnimSettingsBack;
    public final Button btnPreviewCounterTick;
    public final Button btnPreviewReplayEntrance;
    public final Button btnPreviewTactileTouch;
    public final Button btnResetAnimationSettings;
    public final MaterialCardView cardPreviewEntranceSample;
    public final AutoCompleteTextView spinnerAnimationSpeed;
    public final AutoCompleteTextView spinnerAnimationType;
    public final AutoCompleteTextView spinnerTransitionStyle;
    public final SwitchMaterial switchListEntrance;
    public final SwitchMaterial switchMasterAnimations;
    public final SwitchMaterial switchTactileFeedback;
    public final RelativeLayout toolbarAnimSettings;
    public final TextView txtAnimSettingsTitle;
    public final TextView txtPreviewCounterValue;
    /**
     * This is the same view object that was passed to bind, exposed through getRootLayout and
     * getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Private so that instances only come from bind, after every child argument has passed its
     * null check.
     */
    private ActivityAnimationSettingsBinding(ConstraintLayout constraintLayout, ImageView imageView, Button button, Button button2, Button button3, Button button4, MaterialCardView materialCardView, AutoCompleteTextView autoCompleteTextView, AutoCompleteTextView autoCompleteTextView2, AutoCompleteTextView autoCompleteTextView3, SwitchMaterial switchMaterial, SwitchMaterial switchMaterial2, SwitchMaterial switchMaterial3, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.btnAnimSettingsBack = imageView;
        this.btnPreviewCounterTick = button;
        this.btnPreviewReplayEntrance = button2;
        this.btnPreviewTactileTouch = button3;
        this.btnResetAnimationSettings = button4;
        this.cardPreviewEntranceSample = materialCardView;
        this.spinnerAnimationSpeed = autoCompleteTextView;
        this.spinnerAnimationType = autoCompleteTextView2;
        this.spinnerTransitionStyle = autoCompleteTextView3;
        this.switchListEntrance = switchMaterial;
        this.switchMasterAnimations = switchMaterial2;
        this.switchTactileFeedback = switchMaterial3;
        this.toolbarAnimSettings = relativeLayout;
        this.txtAnimSettingsTitle = textView;
        this.txtPreviewCounterValue = textView2;
    }

    /**
     * Each required child is looked up by ID in a fixed sequence, with one nested null check per
     * view. The first lookup that returns null ends the search, and the views after it are never
     * looked up. The root is cast to ConstraintLayout only on success, so a complete tree whose
     * root is another type throws ClassCastException instead of the NullPointerException below.
     */
    public static ActivityAnimationSettingsBinding bind(View view) {
        // Presetting id2 to the first lookup's ID lets a missing first view reach the throw with
        // no else branch. Each deeper else branch overwrites id2 with the ID of the view that
        // failed.
        int id2 = 2131230857;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131230857);
        if (imageView != null) {
            Button button = (Button) ViewBindings.findChildViewById(view, 2131230942);
            if (button != null) {
                Button button2 = (Button) ViewBindings.findChildViewById(view, 2131230943);
                if (button2 != null) {
                    Button button3 = (Button) ViewBindings.findChildViewById(view, 2131230944);
                    if (button3 != null) {
                        Button button4 = (Button) ViewBindings.findChildViewById(view, 2131230956);
                        if (button4 != null) {
                            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131231068);
                            if (materialCardView != null) {
                                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, 2131231782);
                                if (autoCompleteTextView != null) {
                                    AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) ViewBindings.findChildViewById(view, 2131231783);
                                    if (autoCompleteTextView2 != null) {
                                        AutoCompleteTextView autoCompleteTextView3 = (AutoCompleteTextView) ViewBindings.findChildViewById(view, 2131231786);
                                        if (autoCompleteTextView3 != null) {
                                            SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view, 2131231821);
                                            if (switchMaterial != null) {
                                                SwitchMaterial switchMaterial2 = (SwitchMaterial) ViewBindings.findChildViewById(view, 2131231822);
                                                if (switchMaterial2 != null) {
                                                    SwitchMaterial switchMaterial3 = (SwitchMaterial) ViewBindings.findChildViewById(view, 2131231825);
                                                    if (switchMaterial3 != null) {
                                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131231890);
                                                        if (relativeLayout != null) {
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131231930);
                                                            if (textView != null) {
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131232106);
                                                                if (textView2 != null) {
                                                                    // All fifteen lookups succeeded. The arguments
                                                                    // follow lookup order, which matches the
                                                                    // constructor's parameter order, so swapping two
                                                                    // same-typed lookups, such as the three
                                                                    // AutoCompleteTextViews, would bind the wrong
                                                                    // widgets without any error.
                                                                    return new ActivityAnimationSettingsBinding((ConstraintLayout) view, imageView, button, button2, button3, button4, materialCardView, autoCompleteTextView, autoCompleteTextView2, autoCompleteTextView3, switchMaterial, switchMaterial2, switchMaterial3, relativeLayout, textView, textView2);
                                                                }
                                                                id2 = 2131232106;
                                                            } else {
                                                                id2 = 2131231930;
                                                            }
                                                        } else {
                                                            id2 = 2131231890;
                                                        }
                                                    } else {
                                                        id2 = 2131231825;
                                                    }
                                                } else {
                                                    id2 = 2131231822;
                                                }
                                            } else {
                                                id2 = 2131231821;
                                            }
                                        } else {
                                            id2 = 2131231786;
                                        }
                                    } else {
                                        id2 = 2131231783;
                                    }
                                } else {
                                    id2 = 2131231782;
                                }
                            } else {
                                id2 = 2131231068;
                            }
                        } else {
                            id2 = 2131230956;
                        }
                    } else {
                        id2 = 2131230944;
                    }
                } else {
                    // Example: if the third lookup, for 2131230943, returns null, control lands
                    // here and id2 becomes 2131230943. The twelve remaining lookups are skipped,
                    // and the exception names that resource.
                    id2 = 2131230943;
                }
            } else {
                id2 = 2131230942;
            }
        }
        // The message appends the full resource name from getResourceName, which itself throws
        // Resources.NotFoundException if the ID is unknown to the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
    }

    /**
     * This form has no parent: the inflated view gets no parent layout params and is not attached
     * anywhere.
     */
    public static ActivityAnimationSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityAnimationSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z6) {
        // With attachToRoot false the call returns the inflated layout itself rather than the
        // parent, and bind needs that layout to cast to ConstraintLayout. Passing viewGroup still
        // lets the parent supply layout params for the new view.
        View inflate = layoutInflater.inflate(2131427357, viewGroup, false);
        // Attaching is done here by hand after inflation, so passing z6 as true requires a
        // non-null viewGroup.
        if (z6) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same object as getRootLayout, typed as View for callers that only need a View.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }
}
