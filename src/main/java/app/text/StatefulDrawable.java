package app.text;

/**
 * An interface to hold states for view
 */
public interface StatefulDrawable {
  
    public abstract void refreshState();
    
    public int[] getState();
    
    
    /**
     * TextPaintHelper calls this with getState() right after refreshState().
     */
    public boolean onStateChange(int[] state);
	
}
