package app.util;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

/**
 * Thin wrappers around platform members that older Android releases lack. Callers must check the
 * running SDK level before calling any of them.
 */
public abstract class CompatUtils
{
    public static PrecomputedText.Params.Builder newTextParamsBuilder(TextPaint paint)
    {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder)
    {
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
        params.layoutInDisplayCutoutMode = 1;
    }
}
