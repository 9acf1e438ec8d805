package com.melvevik.app.widgets

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/** Password end icon of a text field: the field whose masking the icon toggles. */
class PasswordField(private val layout: TextInputLayout) {
    val field: EditText? get() = layout.editText

    /** Redraws the end icon after the masking changed. */
    fun refreshState() = layout.refreshEndIconDrawableState()
}
