/*
 * Binds the dialog_edit_profile layout, a MaterialCardView root with save and cancel buttons and
 * four inputs: name, date of birth, city and gender. Each input is bound as two fields, an edit
 * view and a TextInputLayout, each found under its own id. The gender input is an
 * AutoCompleteTextView rather than a TextInputEditText. Control flows from inflate to bind, which
 * checks all ten ids in name order before calling the constructor.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvevik.app.R;

public final class DialogEditProfileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A plain Button type, so bind accepts a MaterialButton or any other Button subclass under this
   * id.
   */
  @NonNull
  public final Button btnCancelProfile;

  @NonNull
  public final Button btnSaveProfile;

  @NonNull
  public final TextInputEditText editProfileCity;

  @NonNull
  public final TextInputEditText editProfileDob;

  /**
   * Typed as AutoCompleteTextView, so callers can attach an adapter of choices with setAdapter. It
   * is the only input here not bound as TextInputEditText.
   */
  @NonNull
  public final AutoCompleteTextView editProfileGender;

  @NonNull
  public final TextInputEditText editProfileName;

  /**
   * The TextInputLayout references are held beside the edit views, so callers can reach each
   * layout directly, for example to call setError, without walking up from the field.
   */
  @NonNull
  public final TextInputLayout inputCityLayout;

  @NonNull
  public final TextInputLayout inputDobLayout;

  @NonNull
  public final TextInputLayout inputGenderLayout;

  @NonNull
  public final TextInputLayout inputNameLayout;

  /**
   * Eleven positional arguments: three TextInputEditText and four TextInputLayout in a row. A
   * swapped pair would compile and silently cross-wire the fields, so the order must match the
   * call in bind.
   */
  private DialogEditProfileBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnCancelProfile, @NonNull Button btnSaveProfile,
      @NonNull TextInputEditText editProfileCity, @NonNull TextInputEditText editProfileDob,
      @NonNull AutoCompleteTextView editProfileGender, @NonNull TextInputEditText editProfileName,
      @NonNull TextInputLayout inputCityLayout, @NonNull TextInputLayout inputDobLayout,
      @NonNull TextInputLayout inputGenderLayout, @NonNull TextInputLayout inputNameLayout) {
    this.rootView = rootView;
    this.btnCancelProfile = btnCancelProfile;
    this.btnSaveProfile = btnSaveProfile;
    this.editProfileCity = editProfileCity;
    this.editProfileDob = editProfileDob;
    this.editProfileGender = editProfileGender;
    this.editProfileName = editProfileName;
    this.inputCityLayout = inputCityLayout;
    this.inputDobLayout = inputDobLayout;
    this.inputGenderLayout = inputGenderLayout;
    this.inputNameLayout = inputNameLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the id being checked. When a break leaves the block, the message below
      // reports that id, which is the earliest missing view in this order.
      id = R.id.btnCancelProfile;
      Button btnCancelProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelProfile == null) {
        break missingId;
      }

      id = R.id.btnSaveProfile;
      Button btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.editProfileCity;
      TextInputEditText editProfileCity = ViewBindings.findChildViewById(rootView, id);
      if (editProfileCity == null) {
        break missingId;
      }

      id = R.id.editProfileDob;
      TextInputEditText editProfileDob = ViewBindings.findChildViewById(rootView, id);
      if (editProfileDob == null) {
        break missingId;
      }

      // The unchecked generic return must be an AutoCompleteTextView. A TextInputEditText placed
      // under this id would fail the cast at this assignment.
      id = R.id.editProfileGender;
      AutoCompleteTextView editProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGender == null) {
        break missingId;
      }

      id = R.id.editProfileName;
      TextInputEditText editProfileName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileName == null) {
        break missingId;
      }

      id = R.id.inputCityLayout;
      TextInputLayout inputCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCityLayout == null) {
        break missingId;
      }

      id = R.id.inputDobLayout;
      TextInputLayout inputDobLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputDobLayout == null) {
        break missingId;
      }

      id = R.id.inputGenderLayout;
      TextInputLayout inputGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputGenderLayout == null) {
        break missingId;
      }

      id = R.id.inputNameLayout;
      TextInputLayout inputNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputNameLayout == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The cast requires the layout root to be a
      // MaterialCardView.
      return new DialogEditProfileBinding((MaterialCardView) rootView, btnCancelProfile,
          btnSaveProfile, editProfileCity, editProfileDob, editProfileGender, editProfileName,
          inputCityLayout, inputDobLayout, inputGenderLayout, inputNameLayout);
    }
    // Shared exit for every break in the block above. The resource name, such as one ending in
    // id/inputNameLayout, identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
