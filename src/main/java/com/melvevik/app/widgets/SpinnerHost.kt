package com.melvevik.app.widgets

import androidx.recyclerview.widget.RecyclerView

/** A paged list with a next button: [busy] while a page loads, clicks throttled by [clickInterval] ms. */
class SpinnerHost(val spinnerRecyclerView: RecyclerView, val clickInterval: Long) {
    var busy = false
    var lastClickTime = 0L
}
