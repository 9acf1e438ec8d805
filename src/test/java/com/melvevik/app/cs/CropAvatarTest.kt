package com.melvevik.app.cs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.melvevik.app.AppTest
import com.melvevik.app.ui.CropProfilePictureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** S5: the picked picture is rotated, cropped square and uploaded as the avatar. */
class CropAvatarTest : AppTest() {

    private fun cropScreenFor(picture: File): CropProfilePictureActivity {
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, CropProfilePictureActivity::class.java).putExtra("source_uri", Uri.fromFile(picture).toString())
        return launch(CropProfilePictureActivity::class.java, intent)
    }

    @Test
    fun savingUploadsTheCroppedAvatar() {
        signIn()
        val crop = cropScreenFor(File(app.cacheDir, "pick.png"))
        crop.binding.btnCropRotate.performClick()
        assertEquals(90f, crop.rotationDegrees)
        crop.binding.btnCropSave.performClick()
        assertTrue(waitUntil { crop.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val url = prefs().getString("user_avatar_url", "")!!
        assertTrue(url, url.contains("/files/uploads/avatar-"))
    }

    @Test
    fun withoutASessionNothingIsUploaded() {
        prefs().edit().remove("auth_token").putString("user_avatar_url", "old").commit()
        val crop = cropScreenFor(File(app.cacheDir, "pick2.png"))
        crop.binding.btnCropTopSave.performClick()
        waitUntil(2) { false }
        assertEquals("old", prefs().getString("user_avatar_url", ""))
        assertTrue(!crop.isFinishing)
    }
}
