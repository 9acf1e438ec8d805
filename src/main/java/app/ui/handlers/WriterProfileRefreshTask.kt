/*
 * Replaces the writer profile's three backing lists with the given novels, achievements and posts,
 * pushes each list to its adapter, and then reselects the current tab. Each adapter is nullable,
 * so a missing adapter skips its update while its list is still replaced.
 */
package app.ui.handlers

import app.model.NovelItem
import com.melvevik.app.ui.WriterProfileActivity
import org.json.JSONObject

fun writerProfileRefreshTask(activity: WriterProfileActivity, novels: ArrayList<NovelItem>, achievements: ArrayList<JSONObject>, activities: ArrayList<JSONObject>) {
    activity.writerNovels.clear()
    activity.writerNovels.addAll(novels)
    // The novels adapter receives the list plus an empty set through submitList; the other two get
    // their items set followed by a full notifyDataSetChanged.
    activity.novelsAdapter?.submitList(activity.writerNovels, emptySet())

    activity.writerAchievements.clear()
    activity.writerAchievements.addAll(achievements)
    activity.achievementsAdapter?.items = activity.writerAchievements
    activity.achievementsAdapter?.notifyDataSetChanged()

    activity.writerPosts.clear()
    activity.writerPosts.addAll(activities)
    activity.postsAdapter?.items = activity.writerPosts
    activity.postsAdapter?.notifyDataSetChanged()

    // Runs after all three lists are filled, so the tab selectTab shows sees the new data.
    activity.selectTab(activity.selectedTab)
}
