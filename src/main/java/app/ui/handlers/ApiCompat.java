package app.ui.handlers;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.window.OnBackInvokedDispatcher;

import app.backnav.BackInvokedCallbackAdapter;
import app.model.NovelItem;

import java.io.Serializable;

/**
 * ApiCompat class
 */
public abstract class ApiCompat {

	/**
	 * Get application info flags
	 * @return ApplicationInfoFlags object
	 */
    public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {
        // Flags object for the API 33 PackageManager overloads, which take flag objects instead of
        // plain ints.
        PackageManager.ApplicationInfoFlags flags = PackageManager.ApplicationInfoFlags.of(128L);
        return flags;
    }
	
	/**
	 * Get package info flags
	 * @return PackageInfoFlags object
	 */
    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        PackageManager.PackageInfoFlags pkgFlags = PackageManager.PackageInfoFlags.of(0L);
        return pkgFlags;
    }

    /**
	 * Get novel item object
	 * @param intent Intent
	 * @return NOVEL_ITEM object
	 */
    public static Serializable getNovelItem(final Intent intent) {
        // Typed lookup added in API 33; it returns null when the extra is missing or is not a
        // NovelItem. The key differs from the "novel" key used below.
        return intent.getSerializableExtra("NOVEL_ITEM", NovelItem.class);
    }
	
	/**
	 * Get intent from error dialog
	 * @param extras Bundle
	 * @return PendingIntent object
	 */
	public static Object getDialogIntent(final Bundle extras) {
		// Typed lookup added in API 33; callers on older releases need a version check.
		return extras.getParcelable("dialog.intent", PendingIntent.class);
	}

	/**
	 * Register back callback
	 * @param onBackName OnBackInvoked object
	 * @param callback Callback
	 */
    public static void registerBackCallback(final OnBackInvokedDispatcher onBackName,final BackInvokedCallbackAdapter callback) {
		// OnBackInvokedDispatcher exists only from API 33, so this must not be reached on older
		// releases.
		onBackName.registerOnBackInvokedCallback(1000000,callback);
    }
	
	/**
	 * Get NovelItem from Intent
	 * @param intent Intent
	 * @return "novel" object
	 */
    public static Serializable getNovelFromIntent(final Intent intent) {
        return intent.getSerializableExtra("novel", NovelItem.class);
    }
	
}
