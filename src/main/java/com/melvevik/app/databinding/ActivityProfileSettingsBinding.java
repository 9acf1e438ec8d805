/*
 * Binds the profile-settings layout's views to typed fields so callers reach them without their
 * own ID lookups. A caller either inflates the layout through one of the inflate methods or hands
 * an already inflated root to bind. Either path ends in bind, which finds 25 child views in a
 * fixed order and builds the object only when every one is present. A missing view causes a
 * NullPointerException naming the absent ID. The finished object holds its views in final fields
 * that never change, and getRoot or getRootLayout return the same root for handing to
 * setContentView or a parent.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.melvevik.app.R;

/**
 * Instances exist only through bind, which the inflate overloads also end in, so every instance
 * has all of its views present. The class keeps no state beyond the view references and does no
 * work of its own.
 */
public final class ActivityProfileSettingsBinding {

    /**
     * Like every public view field here, this is final and never null in a built instance, because
     * bind throws instead of building when any lookup returns nothing. Callers can dereference
     * these fields without null checks.
     */
    public final MaterialButton btnCustomizeFrame;

    public final MaterialButton btnCustomizeRank;

    public final ImageView btnProfileBack;

    public final MaterialButton btnRedeemReferralCode;

    public final MaterialButton btnSaveSettingsProfile;

    public final MaterialButton btnShareReferral;

    public final TextInputEditText editInputReferralCode;

    public final TextInputEditText editSettingsCity;

    public final TextInputEditText editSettingsDob;

    /**
     * Unlike the other input fields, this one is cast to AutoCompleteTextView in bind. If the
     * layout declares a different type under this ID, bind fails with a ClassCastException instead
     * of the missing-view exception.
     */
    public final AutoCompleteTextView editSettingsGender;

    public final TextInputEditText editSettingsName;

    public final ImageView imgSettingsAvatar;

    public final ImageView imgSettingsFrameOverlay;

    public final ImageView imgSettingsRankIcon;

    public final ProgressBar progressSettingsLoading;

    /**
     * Private, unlike the other fields, and exposed only through getRoot and getRootLayout. It is
     * the view passed to bind, cast to ConstraintLayout there.
     */
    private final ConstraintLayout rootView;

    public final RelativeLayout toolbarProfileSettings;

    public final TextView txtProfileTitle;

    public final TextView txtReferralCodeVal;

    public final TextView txtSettingsRankTitle;

    /**
     * One of six statistic text views, looked up consecutively at the end of bind in the order
     * coins, episodes, hours, novels, rating, streak. A layout lacking any of them fails only
     * after all earlier lookups succeed.
     */
    public final TextView txtStatCoinsVal;

    public final TextView txtStatEpisodesVal;

    public final TextView txtStatHoursVal;

    public final TextView txtStatNovelsVal;

    public final TextView txtStatRatingVal;

    public final TextView txtStatStreakVal;

    /**
     * Private so that only bind can call it, after it has checked every argument for null. Field
     * assignment order has no effect, because nothing reads the fields until the constructor
     * returns.
     */
    private ActivityProfileSettingsBinding(ConstraintLayout rootView, MaterialButton btnCustomizeFrame, MaterialButton btnCustomizeRank, ImageView btnProfileBack, MaterialButton btnRedeemReferralCode, MaterialButton btnSaveSettingsProfile, MaterialButton btnShareReferral, TextInputEditText editInputReferralCode, TextInputEditText editSettingsCity, TextInputEditText editSettingsDob, AutoCompleteTextView editSettingsGender, TextInputEditText editSettingsName, ImageView imgSettingsAvatar, ImageView imgSettingsFrameOverlay, ImageView imgSettingsRankIcon, ProgressBar progressSettingsLoading, RelativeLayout toolbarProfileSettings, TextView txtProfileTitle, TextView txtReferralCodeVal, TextView txtSettingsRankTitle, TextView txtStatCoinsVal, TextView txtStatEpisodesVal, TextView txtStatHoursVal, TextView txtStatNovelsVal, TextView txtStatRatingVal, TextView txtStatStreakVal) {
        this.rootView = rootView;
        this.btnCustomizeFrame = btnCustomizeFrame;
        this.btnCustomizeRank = btnCustomizeRank;
        this.btnProfileBack = btnProfileBack;
        this.btnRedeemReferralCode = btnRedeemReferralCode;
        this.btnSaveSettingsProfile = btnSaveSettingsProfile;
        this.btnShareReferral = btnShareReferral;
        this.editInputReferralCode = editInputReferralCode;
        this.editSettingsCity = editSettingsCity;
        this.editSettingsDob = editSettingsDob;
        this.editSettingsGender = editSettingsGender;
        this.editSettingsName = editSettingsName;
        this.imgSettingsAvatar = imgSettingsAvatar;
        this.imgSettingsFrameOverlay = imgSettingsFrameOverlay;
        this.imgSettingsRankIcon = imgSettingsRankIcon;
        this.progressSettingsLoading = progressSettingsLoading;
        this.toolbarProfileSettings = toolbarProfileSettings;
        this.txtProfileTitle = txtProfileTitle;
        this.txtReferralCodeVal = txtReferralCodeVal;
        this.txtSettingsRankTitle = txtSettingsRankTitle;
        this.txtStatCoinsVal = txtStatCoinsVal;
        this.txtStatEpisodesVal = txtStatEpisodesVal;
        this.txtStatHoursVal = txtStatHoursVal;
        this.txtStatNovelsVal = txtStatNovelsVal;
        this.txtStatRatingVal = txtStatRatingVal;
        this.txtStatStreakVal = txtStatStreakVal;
    }

    /**
     * Each lookup runs only after the previous one found its view, and the nesting makes the first
     * missing ID in declaration order the one reported. With both btnProfileBack and
     * txtStatStreakVal absent, only btnProfileBack is named, and the later lookups never run. The
     * view passed in must be the layout's root ConstraintLayout, not a parent that contains it.
     */
    public static ActivityProfileSettingsBinding bind(View view) {
        // Tracks the ID being looked up so a missing view can be reported by name
        int missingId = R.id.btnCustomizeFrame;
        // findChildViewById searches the descendants of view for the ID. The cast happens before
        // the null check, so a view that exists but has another class throws ClassCastException at
        // this line rather than reaching the exception at the end.
        MaterialButton btnCustomizeFrame = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnCustomizeFrame);
        // A null here skips all deeper blocks and falls through to the throw with missingId still
        // equal to this lookup's ID. That is why missingId is updated before each lookup rather
        // than after.
        if (btnCustomizeFrame != null) {
            missingId = R.id.btnCustomizeRank;
            MaterialButton btnCustomizeRank = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnCustomizeRank);
            if (btnCustomizeRank != null) {
                missingId = R.id.btnProfileBack;
                ImageView btnProfileBack = (ImageView) ViewBindings.findChildViewById(view, R.id.btnProfileBack);
                if (btnProfileBack != null) {
                    missingId = R.id.btnRedeemReferralCode;
                    MaterialButton btnRedeemReferralCode = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnRedeemReferralCode);
                    if (btnRedeemReferralCode != null) {
                        missingId = R.id.btnSaveSettingsProfile;
                        MaterialButton btnSaveSettingsProfile = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnSaveSettingsProfile);
                        if (btnSaveSettingsProfile != null) {
                            missingId = R.id.btnShareReferral;
                            MaterialButton btnShareReferral = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnShareReferral);
                            if (btnShareReferral != null) {
                                missingId = R.id.editInputReferralCode;
                                TextInputEditText editInputReferralCode = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.editInputReferralCode);
                                if (editInputReferralCode != null) {
                                    missingId = R.id.editSettingsCity;
                                    TextInputEditText editSettingsCity = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.editSettingsCity);
                                    if (editSettingsCity != null) {
                                        missingId = R.id.editSettingsDob;
                                        TextInputEditText editSettingsDob = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.editSettingsDob);
                                        if (editSettingsDob != null) {
                                            missingId = R.id.editSettingsGender;
                                            AutoCompleteTextView editSettingsGender = (AutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.editSettingsGender);
                                            if (editSettingsGender != null) {
                                                missingId = R.id.editSettingsName;
                                                TextInputEditText editSettingsName = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.editSettingsName);
                                                if (editSettingsName != null) {
                                                    missingId = R.id.imgSettingsAvatar;
                                                    ImageView imgSettingsAvatar = (ImageView) ViewBindings.findChildViewById(view, R.id.imgSettingsAvatar);
                                                    if (imgSettingsAvatar != null) {
                                                        missingId = R.id.imgSettingsFrameOverlay;
                                                        ImageView imgSettingsFrameOverlay = (ImageView) ViewBindings.findChildViewById(view, R.id.imgSettingsFrameOverlay);
                                                        if (imgSettingsFrameOverlay != null) {
                                                            missingId = R.id.imgSettingsRankIcon;
                                                            ImageView imgSettingsRankIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.imgSettingsRankIcon);
                                                            if (imgSettingsRankIcon != null) {
                                                                missingId = R.id.progressSettingsLoading;
                                                                ProgressBar progressSettingsLoading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressSettingsLoading);
                                                                if (progressSettingsLoading != null) {
                                                                    missingId = R.id.toolbarProfileSettings;
                                                                    RelativeLayout toolbarProfileSettings = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.toolbarProfileSettings);
                                                                    if (toolbarProfileSettings != null) {
                                                                        missingId = R.id.txtProfileTitle;
                                                                        TextView txtProfileTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtProfileTitle);
                                                                        if (txtProfileTitle != null) {
                                                                            missingId = R.id.txtReferralCodeVal;
                                                                            TextView txtReferralCodeVal = (TextView) ViewBindings.findChildViewById(view, R.id.txtReferralCodeVal);
                                                                            if (txtReferralCodeVal != null) {
                                                                                missingId = R.id.txtSettingsRankTitle;
                                                                                TextView txtSettingsRankTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtSettingsRankTitle);
                                                                                if (txtSettingsRankTitle != null) {
                                                                                    missingId = R.id.txtStatCoinsVal;
                                                                                    TextView txtStatCoinsVal = (TextView) ViewBindings.findChildViewById(view, R.id.txtStatCoinsVal);
                                                                                    if (txtStatCoinsVal != null) {
                                                                                        missingId = R.id.txtStatEpisodesVal;
                                                                                        TextView txtStatEpisodesVal = (TextView) ViewBindings.findChildViewById(view, R.id.txtStatEpisodesVal);
                                                                                        if (txtStatEpisodesVal != null) {
                                                                                            missingId = R.id.txtStatHoursVal;
                                                                                            TextView txtStatHoursVal = (TextView) ViewBindings.findChildViewById(view, R.id.txtStatHoursVal);
                                                                                            if (txtStatHoursVal != null) {
                                                                                                missingId = R.id.txtStatNovelsVal;
                                                                                                TextView txtStatNovelsVal = (TextView) ViewBindings.findChildViewById(view, R.id.txtStatNovelsVal);
                                                                                                if (txtStatNovelsVal != null) {
                                                                                                    missingId = R.id.txtStatRatingVal;
                                                                                                    TextView txtStatRatingVal = (TextView) ViewBindings.findChildViewById(view, R.id.txtStatRatingVal);
                                                                                                    if (txtStatRatingVal != null) {
                                                                                                        missingId = R.id.txtStatStreakVal;
                                                                                                        TextView txtStatStreakVal = (TextView) ViewBindings.findChildViewById(view, R.id.txtStatStreakVal);
                                                                                                        if (txtStatStreakVal != null) {
                                                                                                            // The root is cast to ConstraintLayout only once
                                                                                                            // every child has been found. Passing a root of
                                                                                                            // another type therefore fails last, with a
                                                                                                            // ClassCastException after all 25 lookups succeed.
                                                                                                            return new ActivityProfileSettingsBinding((ConstraintLayout) view, btnCustomizeFrame, btnCustomizeRank, btnProfileBack, btnRedeemReferralCode, btnSaveSettingsProfile, btnShareReferral, editInputReferralCode, editSettingsCity, editSettingsDob, editSettingsGender, editSettingsName, imgSettingsAvatar, imgSettingsFrameOverlay, imgSettingsRankIcon, progressSettingsLoading, toolbarProfileSettings, txtProfileTitle, txtReferralCodeVal, txtSettingsRankTitle, txtStatCoinsVal, txtStatEpisodesVal, txtStatHoursVal, txtStatNovelsVal, txtStatRatingVal, txtStatStreakVal);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null, and missingId then holds that
        // lookup's ID. getResourceName gives the "package:type/entry" form, so a missing share
        // button is reported as "Missing required view with ID:
        // com.melvevik.app:id/btnShareReferral".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Inflates without a parent. The layout root's layout_* attributes have no parent to produce
     * LayoutParams for them, so whoever later adds this root must supply its own or rely on the
     * container's defaults.
     */
    public static ActivityProfileSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies the LayoutParams for the inflated root even when attachToParent is false.
     * When attachToParent is true, viewGroup must not be null, because addView is called on it
     * directly.
     */
    public static ActivityProfileSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach. With true, LayoutInflater.inflate returns the
        // parent instead of the inflated root, and bind would then search the parent and cast it
        // to ConstraintLayout. Attaching is left to the explicit addView below.
        View view = layoutInflater.inflate(R.layout.activity_profile_settings, viewGroup, false);
        if (attachToParent) {
            // addView puts the root last among the parent's children, which matches what attaching
            // during inflate would do.
            viewGroup.addView(view);
        }
        // Attaching happens before the lookups. If bind throws for a missing view, the inflated
        // root stays added to viewGroup even though no binding is returned.
        return bind(view);
    }

    /**
     * Returns the same object as getRootLayout, typed as View for callers that need only the
     * general type. Repeated calls return the one root fixed at construction.
     */
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Typed accessor for callers that need ConstraintLayout methods on the root without casting it
     * themselves.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }
}
