/*
 * Image button that records the visibility set through setVisibility, while setVisibilityInternal
 * with isUserSet false changes visibility without overwriting that record.
 */
package app.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An ImageButton that remembers what visibility the user set it to.
 */
public abstract class VisibilityImageButton extends ImageButton {
	
  /**
   * Starts at 0, the value of View.VISIBLE, until a user-set call stores another value.
   */
  public int userSetVisibility;

  public VisibilityImageButton(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
  }

  public final void setVisibilityInternal(int visibility,boolean isUserSet) {
        super.setVisibility(visibility);
        if (isUserSet) {
            this.userSetVisibility = visibility;
        }
  }

  public final int getUserSetVisibility() {
        return userSetVisibility;
  }

  @Override
  public void setVisibility(int visibility) {
      setVisibilityInternal(visibility,true);
  }
}
