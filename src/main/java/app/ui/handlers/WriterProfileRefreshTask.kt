package app.ui.handlers

import app.model.NovelItem
import com.melvevik.app.ui.WriterProfileActivity

fun writerProfileRefreshTask(activity: WriterProfileActivity, novels: ArrayList<NovelItem>, achievements: ArrayList<Achievement>, activities: ArrayList<WriterActivity>) {
    // Lists are cleared and refilled in place, then handed to the adapters, which are refreshed.
    activity.novels.clear()
    activity.novels.addAll(novels)
    activity.novelAdapter.submitList(activity.novels, activity.novelAdapter.downloadedIds)

    activity.achievements.clear()
    activity.achievements.addAll(achievements)
    activity.achievementAdapter.items = activity.achievements
    activity.achievementAdapter.notifyDataSetChanged()

    activity.posts.clear()
    activity.posts.addAll(activities)
    activity.activityAdapter.items = activity.posts
    activity.activityAdapter.notifyDataSetChanged()

    // Reselecting the current tab reapplies it to the new data.
    activity.selectTab(activity.selectedTab)
}
