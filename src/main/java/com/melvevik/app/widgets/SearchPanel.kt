package com.melvevik.app.widgets

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/** Clear-text end icon of a search field: the field it empties. */
class SearchPanel(private val layout: TextInputLayout) {
    val inputField: EditText? get() = layout.editText

    /** Redraws the end icon after the text was cleared. */
    fun resetState() = layout.refreshEndIconDrawableState()
}
