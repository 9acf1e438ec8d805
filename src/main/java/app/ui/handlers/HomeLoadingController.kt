/*
 * Shows the home skeleton while NovelRepository loads novels, suspending until loading returns,
 * then hides both the skeleton and the progress indicator.
 */
package app.ui.handlers

import android.view.View
import app.model.NovelRepository
import com.melvevik.app.ui.MainActivity

class HomeLoadingController(private val activity: MainActivity) {
    suspend fun load() {
        val binding = activity.binding
        binding.layoutHomeSkeleton.root.visibility = View.VISIBLE
        NovelRepository.loadNovels(activity.securityHelper, false)
        binding.progressLoading.visibility = View.GONE
        binding.layoutHomeSkeleton.root.visibility = View.GONE
    }

}
