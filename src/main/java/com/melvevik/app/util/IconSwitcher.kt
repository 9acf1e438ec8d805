package com.melvevik.app.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.util.IconStyle

/**
 * Keeps the launcher icon in step with the chosen icon style. Each style's launcher entry is an
 * activity-alias named `<package>.Launcher<Style>` (for example LauncherSolar); the one for
 * [IconStyle] is enabled and the others disabled. Aliases the manifest does not declare are left
 * alone, so with none declared the launcher icon stays as it is.
 */
object IconSwitcher {

    fun applyIconStyle(context: Context, style: IconStyle) {
        val pm = context.packageManager
        @Suppress("DEPRECATION")
        val declared = pm.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES or PackageManager.MATCH_DISABLED_COMPONENTS)
            .activities.orEmpty().map { it.name }.toSet()
        for (each in IconStyle.entries) {
            val name = context.packageName + ".Launcher" + each.label
            if (name !in declared) continue
            val state = if (each == style) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            pm.setComponentEnabledSetting(ComponentName(context, name), state, PackageManager.DONT_KILL_APP)
        }
    }
}
