package app.ui.handlers;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.melvevik.app.ui.ReaderActivity;
import app.novel.ui.PdfPageAdapter;

/**
 * Maps one option index to a fixed padding: 0 gives 0, 1 gives 4, 2 gives 12, and any other value
 * gives 24.
 */
public final class ReadingModeClickListener implements View.OnClickListener {
	
	/** 
	 * PDF page adapter reference 
	 */
    public final PdfPageAdapter controller;
	
    /**
	 * First option button
	 */
    public final MaterialButton primaryButton;
    
    /**
	 * Second option button
	 */
    public final MaterialButton secondaryButton;
    
    /**
	 * Third option button
	 */
    public final MaterialButton tertiaryButton;
    
    /**
	 * Fourth option button
	 */
    public final MaterialButton quaternaryButton;

    /**
	 * Mapped index
	 */
    public final int modeIndex;

    /**
     * Constructor
	 * @param controller PDF page adapter
     * @param primaryButton MaterialButton
     * @param secondaryButton MaterialButton
     * @param tertiaryButton MaterialButton
	 * @param quaternaryButton MaterialButton
     * @param modeIndex modeIndex
     */
    public ReadingModeClickListener(final PdfPageAdapter controller,final MaterialButton primaryButton,final MaterialButton secondaryButton, final MaterialButton tertiaryButton, final MaterialButton quaternaryButton, final int modeIndex) {
        this.modeIndex = modeIndex;
        this.controller = controller;
		this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
    }
	
    @Override
	public final void onClick(final View view) {
        switch (this.modeIndex) {
		  case 0: {
		  // The redraw runs only when the padding actually changes, so repeated taps on the same
		  // option do not trigger it.
		  if (controller.padding != 0) { 
			controller.padding = 0; 
			controller.notifyDataSetChanged();	
		  } 
		  // The buttons are updated on every click, even when the padding was already set.
		  ReaderActivity.updateFontSizeButtons(primaryButton, controller, secondaryButton, tertiaryButton, quaternaryButton);
		  break;
		  }
          case 1: {
		  if (controller.padding != 4) { 
			controller.padding = 4; 
			controller.notifyDataSetChanged();	
		  }  
          ReaderActivity.updateFontSizeButtons(primaryButton, controller, secondaryButton, tertiaryButton, quaternaryButton);
          break;
          }
		  case 2: {
		  if (controller.padding != 12) { 
			controller.padding = 12; 
			controller.notifyDataSetChanged();	
		  }  
          ReaderActivity.updateFontSizeButtons(primaryButton, controller, secondaryButton, tertiaryButton, quaternaryButton);
          break;
          }
          // Any index outside 0 to 2, including negative values, selects 24.
          default: {
		  if (controller.padding != 24) { 
			controller.padding = 24; 
			controller.notifyDataSetChanged();	
		  }  
          ReaderActivity.updateFontSizeButtons(primaryButton, controller, secondaryButton, tertiaryButton, quaternaryButton);
          break;
          }
        }
    }
}
