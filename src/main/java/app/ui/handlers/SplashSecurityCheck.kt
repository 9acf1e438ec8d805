/*
 * Loads the novel list through NovelRepository with the splash activity's security helper.
 */
package app.ui.handlers

import app.model.NovelRepository
import com.melvevik.app.ui.SplashActivity

class SplashSecurityCheck(private val activity: SplashActivity) {
    suspend fun run() {
        NovelRepository.loadNovels(activity.securityHelper, false)
    }
}
