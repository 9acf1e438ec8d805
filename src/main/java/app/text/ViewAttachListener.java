/*
 * Asks the view to dispatch its window insets again the first time it attaches to a window, then
 * removes itself so it runs only once.
 */
package app.text;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

	@Override
	public final void onViewAttachedToWindow(final View view) {
	  view.removeOnAttachStateChangeListener(this);
	  ViewCompat.requestApplyInsets(view);
	}

	@Override
	public final void onViewDetachedFromWindow(final View view) {
	  // nop
	}
}
