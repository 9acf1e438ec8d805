package app.tasks

import app.model.NovelItem
import com.melvevik.app.ui.MainActivity

/** Home genre-card click: opens the novel's details from [activity]. */
class CallableTask(val activity: MainActivity) : (NovelItem) -> Unit {
    override fun invoke(novel: NovelItem) {
        activity.openNovelDetails(novel)
    }
}
