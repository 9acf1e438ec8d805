package com.melvevik.app.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.melvevik.app.network.NetworkClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

/**
 * Foreground service that saves one novel or episode file at a time (action START_DOWNLOAD with extras
 * extra_download_url, extra_dest_path, extra_title, extra_id) and publishes its state in [downloadState].
 */
class DownloadService : Service() {

    companion object {
        const val ACTION_START_DOWNLOAD = "com.melvevik.app.action.START_DOWNLOAD"
        private const val CHANNEL_ID = "downloads"
        private const val NOTIFICATION_ID = 4107

        sealed class DownloadState {
            object Idle : DownloadState()
            data class Downloading(val id: String, val progress: Int) : DownloadState()
            data class Success(val id: String, val path: String) : DownloadState()
            data class Failed(val id: String, val message: String) : DownloadState()
        }

        private val state = MutableStateFlow<DownloadState>(DownloadState.Idle)
        val downloadState: StateFlow<DownloadState> = state

        fun isDownloading(): Boolean = state.value is DownloadState.Downloading
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra("extra_download_url")
        val dest = intent?.getStringExtra("extra_dest_path")
        val id = intent?.getStringExtra("extra_id") ?: ""
        val title = intent?.getStringExtra("extra_title") ?: ""
        startForeground(NOTIFICATION_ID, notification(title))
        if (intent?.action != ACTION_START_DOWNLOAD || url.isNullOrEmpty() || dest.isNullOrEmpty() || isDownloading()) {
            stopIfIdle(startId)
            return START_NOT_STICKY
        }
        state.value = DownloadState.Downloading(id, 0)
        scope.launch {
            val target = File(dest)
            val part = File("$dest.part")
            state.value = try {
                NetworkClient.downloadFile(url, part, target.name) { p -> if (isDownloading()) state.value = DownloadState.Downloading(id, p) }
                if (!part.renameTo(target)) throw java.io.IOException("Could not save ${target.name}")
                DownloadState.Success(id, target.absolutePath)
            } catch (e: Exception) {
                part.delete()
                DownloadState.Failed(id, e.message ?: "Download failed")
            }
            stopIfIdle(startId)
        }
        return START_NOT_STICKY
    }

    private fun stopIfIdle(startId: Int) {
        if (isDownloading()) return
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf(startId)
    }

    private fun notification(title: String) = run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW)
            )
        }
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(title.ifEmpty { "Downloading" })
            .setOngoing(true)
            .build()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
