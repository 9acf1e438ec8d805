/*
 * Ties the typography settings layout to typed view references, so callers reach its views without
 * repeated id lookups. Both inflate overloads build the view tree and then pass its root to bind.
 * bind looks up each of seventeen child views by id in a fixed order and stops at the first one
 * that is absent, throwing with that view's resource name. The private constructor runs only when
 * every lookup succeeds, so a built instance never holds a null field. The root must be a
 * ConstraintLayout, because bind casts it before construction.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.melvevik.app.R;

/**
 * All references are final and set once in the constructor, so one instance stays tied to the
 * single view tree it was bound from.
 */
public final class ActivityTypographySettingsBinding {
    /**
     * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
     * casts the supplied root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnSaveSettingsTypography;

    @NonNull
    public final ImageView btnTypographyBack;

    /**
     * The eight TextInputEditText fields hold the size, letter spacing, line height and word
     * spacing inputs. The Urdu ones carry an Urdu prefix; the others have no language prefix,
     * apart from the English size field.
     */
    @NonNull
    public final TextInputEditText editSettingsEnglishSize;

    @NonNull
    public final TextInputEditText editSettingsLetterSpacing;

    @NonNull
    public final TextInputEditText editSettingsLineHeight;

    @NonNull
    public final TextInputEditText editSettingsUrduLetterSpacing;

    @NonNull
    public final TextInputEditText editSettingsUrduLineHeight;

    @NonNull
    public final TextInputEditText editSettingsUrduSize;

    @NonNull
    public final TextInputEditText editSettingsUrduWordSpacing;

    @NonNull
    public final TextInputEditText editSettingsWordSpacing;

    /**
     * Three LinearLayout containers. bind checks only that they exist, not what they contain.
     */
    @NonNull
    public final LinearLayout layoutEnglishFontOptions;

    @NonNull
    public final LinearLayout layoutUrduFontOptions;

    @NonNull
    public final LinearLayout layoutUrduLineHeightOptions;

    @NonNull
    public final RelativeLayout toolbarTypographySettings;

    /**
     * The two preview TextViews are only held here; this class sets no text or style on them.
     */
    @NonNull
    public final TextView txtPreviewEnglish;

    @NonNull
    public final TextView txtPreviewUrdu;

    @NonNull
    public final TextView txtTypographyTitle;

    /**
     * Private, so instances come only from bind after every lookup has returned a view. The
     * parameters follow the same order as the fields and the lookups.
     */
    private ActivityTypographySettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnSaveSettingsTypography, @NonNull ImageView btnTypographyBack, @NonNull TextInputEditText editSettingsEnglishSize, @NonNull TextInputEditText editSettingsLetterSpacing, @NonNull TextInputEditText editSettingsLineHeight, @NonNull TextInputEditText editSettingsUrduLetterSpacing, @NonNull TextInputEditText editSettingsUrduLineHeight, @NonNull TextInputEditText editSettingsUrduSize, @NonNull TextInputEditText editSettingsUrduWordSpacing, @NonNull TextInputEditText editSettingsWordSpacing, @NonNull LinearLayout layoutEnglishFontOptions, @NonNull LinearLayout layoutUrduFontOptions, @NonNull LinearLayout layoutUrduLineHeightOptions, @NonNull RelativeLayout toolbarTypographySettings, @NonNull TextView txtPreviewEnglish, @NonNull TextView txtPreviewUrdu, @NonNull TextView txtTypographyTitle) {
        this.rootView = rootView;
        this.btnSaveSettingsTypography = btnSaveSettingsTypography;
        this.btnTypographyBack = btnTypographyBack;
        this.editSettingsEnglishSize = editSettingsEnglishSize;
        this.editSettingsLetterSpacing = editSettingsLetterSpacing;
        this.editSettingsLineHeight = editSettingsLineHeight;
        this.editSettingsUrduLetterSpacing = editSettingsUrduLetterSpacing;
        this.editSettingsUrduLineHeight = editSettingsUrduLineHeight;
        this.editSettingsUrduSize = editSettingsUrduSize;
        this.editSettingsUrduWordSpacing = editSettingsUrduWordSpacing;
        this.editSettingsWordSpacing = editSettingsWordSpacing;
        this.layoutEnglishFontOptions = layoutEnglishFontOptions;
        this.layoutUrduFontOptions = layoutUrduFontOptions;
        this.layoutUrduLineHeightOptions = layoutUrduLineHeightOptions;
        this.toolbarTypographySettings = toolbarTypographySettings;
        this.txtPreviewEnglish = txtPreviewEnglish;
        this.txtPreviewUrdu = txtPreviewUrdu;
        this.txtTypographyTitle = txtTypographyTitle;
    }

    /**
     * Returns the same object that was given to bind, now typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent. Without a parent, the inflater builds no LayoutParams from the root's
     * layout_ attributes.
     */
    @NonNull
    public static ActivityTypographySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTypographySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so the inflater uses parent only to build LayoutParams and
        // returns the layout root itself rather than parent. bind needs that root, and any
        // attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.activity_typography_settings, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree whose root is a ConstraintLayout holding all seventeen
     * ids; nothing is inflated here.
     */
    @NonNull
    public static ActivityTypographySettingsBinding bind(@NonNull View rootView) {
        // Every view is required; the id of the first missing one is reported.
        int id;
        // The labeled block lets each failed lookup jump past the return straight to the throw,
        // with id still holding the id that was being looked up.
        missingId: {
            // Lookups run in this order, so when several views are missing only the first is
            // named. For example, if both txt_preview_english and txt_preview_urdu are absent, the
            // message names txt_preview_english.
            id = R.id.btn_save_settings_typography;
            // The lookup's result type is taken from the variable it is assigned to. A view with
            // this id but of another class therefore fails with ClassCastException at the
            // assignment rather than reaching the null check.
            MaterialButton btnSaveSettingsTypography = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveSettingsTypography == null) {
                break missingId;
            }

            id = R.id.btn_typography_back;
            ImageView btnTypographyBack = ViewBindings.findChildViewById(rootView, id);
            if (btnTypographyBack == null) {
                break missingId;
            }

            id = R.id.edit_settings_english_size;
            TextInputEditText editSettingsEnglishSize = ViewBindings.findChildViewById(rootView, id);
            if (editSettingsEnglishSize == null) {
                break missingId;
            }

            id = R.id.edit_settings_letter_spacing;
            TextInputEditText editSettingsLetterSpacing = ViewBindings.findChildViewById(rootView, id);
            if (editSettingsLetterSpacing == null) {
                break missingId;
            }

            id = R.id.edit_settings_line_height;
            TextInputEditText editSettingsLineHeight = ViewBindings.findChildViewById(rootView, id);
            if (editSettingsLineHeight == null) {
                break missingId;
            }

            id = R.id.edit_settings_urdu_letter_spacing;
            TextInputEditText editSettingsUrduLetterSpacing = ViewBindings.findChildViewById(rootView, id);
            if (editSettingsUrduLetterSpacing == null) {
                break missingId;
            }

            id = R.id.edit_settings_urdu_line_height;
            TextInputEditText editSettingsUrduLineHeight = ViewBindings.findChildViewById(rootView, id);
            if (editSettingsUrduLineHeight == null) {
                break missingId;
            }

            id = R.id.edit_settings_urdu_size;
            TextInputEditText editSettingsUrduSize = ViewBindings.findChildViewById(rootView, id);
            if (editSettingsUrduSize == null) {
                break missingId;
            }

            id = R.id.edit_settings_urdu_word_spacing;
            TextInputEditText editSettingsUrduWordSpacing = ViewBindings.findChildViewById(rootView, id);
            if (editSettingsUrduWordSpacing == null) {
                break missingId;
            }

            id = R.id.edit_settings_word_spacing;
            TextInputEditText editSettingsWordSpacing = ViewBindings.findChildViewById(rootView, id);
            if (editSettingsWordSpacing == null) {
                break missingId;
            }

            id = R.id.layout_english_font_options;
            LinearLayout layoutEnglishFontOptions = ViewBindings.findChildViewById(rootView, id);
            if (layoutEnglishFontOptions == null) {
                break missingId;
            }

            id = R.id.layout_urdu_font_options;
            LinearLayout layoutUrduFontOptions = ViewBindings.findChildViewById(rootView, id);
            if (layoutUrduFontOptions == null) {
                break missingId;
            }

            id = R.id.layout_urdu_line_height_options;
            LinearLayout layoutUrduLineHeightOptions = ViewBindings.findChildViewById(rootView, id);
            if (layoutUrduLineHeightOptions == null) {
                break missingId;
            }

            id = R.id.toolbar_typography_settings;
            RelativeLayout toolbarTypographySettings = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTypographySettings == null) {
                break missingId;
            }

            id = R.id.txt_preview_english;
            TextView txtPreviewEnglish = ViewBindings.findChildViewById(rootView, id);
            if (txtPreviewEnglish == null) {
                break missingId;
            }

            id = R.id.txt_preview_urdu;
            TextView txtPreviewUrdu = ViewBindings.findChildViewById(rootView, id);
            if (txtPreviewUrdu == null) {
                break missingId;
            }

            id = R.id.txt_typography_title;
            TextView txtTypographyTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTypographyTitle == null) {
                break missingId;
            }

            // The cast runs only after all lookups pass. A root of another class then fails with
            // ClassCastException rather than the missing-view message.
            return new ActivityTypographySettingsBinding((ConstraintLayout) rootView,
                    btnSaveSettingsTypography, btnTypographyBack, editSettingsEnglishSize,
                    editSettingsLetterSpacing, editSettingsLineHeight, editSettingsUrduLetterSpacing,
                    editSettingsUrduLineHeight, editSettingsUrduSize, editSettingsUrduWordSpacing,
                    editSettingsWordSpacing, layoutEnglishFontOptions, layoutUrduFontOptions,
                    layoutUrduLineHeightOptions, toolbarTypographySettings, txtPreviewEnglish,
                    txtPreviewUrdu, txtTypographyTitle);
        }
        // getResourceName gives a package:type/name string, for example
        // com.melvevik.app:id/txt_preview_urdu, so the message names the view rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
