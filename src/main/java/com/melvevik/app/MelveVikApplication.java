package com.melvevik.app;

import lifecycle.ActivityLifecycleLogger;
import lifecycle.DefaultFlags;

import android.app.Application;

import com.melvevik.app.network.NetworkClient;

import display.EdgeToEdgeHelper;

public final class MelveVikApplication extends Application {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate() {
        super.onCreate();
        // NetworkClient reads its server address from this app's settings.
        NetworkClient.INSTANCE.init(this);
        // Reading the field makes sure DefaultFlags is initialized before anything else uses it.
        int[] boolFlags = DefaultFlags.FLAGS;
        // Registered here so the logger sees every activity; none is created before
        // Application.onCreate returns.
        registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        EdgeToEdgeHelper.apply(this);
    }
}
