package app.ui.handlers

import com.melvevik.app.services.DownloadService
import com.melvevik.app.ui.NovelDetailsActivity

class DownloadStateObserver constructor(private val activity: NovelDetailsActivity) {

    //Collect the download state and pass each emission to the handler.
    suspend fun observe() {
        // collect suspends until the flow completes or the coroutine is cancelled; one collector
        // instance receives every emission.
        DownloadService.downloadState.collect(DownloadStateCollector(activity))
    }
}
