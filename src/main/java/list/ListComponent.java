package list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe callback for a list: rows swipe to the right only and never move. {@link #index} holds the
 * position of the last swiped row (-1 before any), and {@link #onItemSwiped} lets a subclass act on it.
 */
public abstract class ListComponent extends ItemTouchHelper.Callback {
    protected int index = -1;

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        index = viewHolder.getBindingAdapterPosition();
        onItemSwiped(index);
    }

    protected void onItemSwiped(int position) {
    }
}
