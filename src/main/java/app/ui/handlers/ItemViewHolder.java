package app.ui.handlers;

import android.view.View;

import list.ViewHolderBase;

/**
 * ItemViewHolder class
 */
public final class ItemViewHolder extends ViewHolderBase {

  /**
   * Constructor
   *
   * @param itemView View
   */
  public ItemViewHolder(View itemView) {
      // Adds no state of its own beyond ViewHolderBase.
      super(itemView);
  }
}
