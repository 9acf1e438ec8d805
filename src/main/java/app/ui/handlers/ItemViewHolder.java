/*
 * Plain RecyclerView holder that wraps an item view and adds no fields or binding.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemViewHolder class
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

  /**
   * Constructor
   *
   * @param itemView View
   */
  public ItemViewHolder(View itemView) {
      super(itemView);
  }
}
