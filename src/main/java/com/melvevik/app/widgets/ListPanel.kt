package com.melvevik.app.widgets

import androidx.recyclerview.widget.RecyclerView

/** A list whose rows are rebound on retry. */
class ListPanel(private val list: RecyclerView) {
    fun refresh() {
        list.adapter?.notifyDataSetChanged()
    }
}
