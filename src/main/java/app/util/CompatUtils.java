/*
 * Static helpers that each make one Android framework call on an object the caller passes in: a
 * text-params builder, a job builder, window layout params, a context or a text view. None of them
 * hold state, and the abstract class only groups them.
 */
package app.util;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.text.Layout;
import android.view.WindowManager;
import android.widget.TextView;

public abstract class CompatUtils
{
    public static PrecomputedText.Params.Builder newTextParamsBuilder(TextPaint paint)
    {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder)
    {
        // Always passes true, so this helper cannot clear the flag.
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest request)
    {
        builder.setRequiredNetwork(request);
    }

    public static void buildTextParams(PrecomputedText.Params.Builder builder)
    {
        builder.build();
    }

    public static void enableShortEdgeCutout(WindowManager.LayoutParams params)
    {
        // 1 is the platform value of LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, written here as a
        // literal rather than through the constant.
        params.layoutInDisplayCutoutMode = 1;
    }

    /** API 33: registers a receiver for the app's own broadcasts only. */
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter)
    {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** API 26: Urdu descriptions are justified word by word. */
    public static void applyUrduTextStyle(TextView view)
    {
        view.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }
}
