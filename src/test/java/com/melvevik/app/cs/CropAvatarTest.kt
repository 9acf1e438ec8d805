/*
 * Tests avatar cropping, from the home screen's avatar pencil through CropProfilePictureActivity
 * to the saved avatar URL. picture writes a 300 by 200 solid blue PNG and returns its file Uri.
 * That Uri serves both as the picked result and as the crop screen's source_uri extra. The crop
 * screen is started for result by the home screen, and the test launches its intent by hand.
 */
package com.melvevik.app.cs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.work.testing.WorkManagerTestInitHelper
import com.melvevik.app.AppTest
import com.melvevik.app.ui.CropProfilePictureActivity
import com.melvevik.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** S5: the picture picked from the Me tab's avatar pencil is rotated, cropped square and uploaded as the avatar. */
class CropAvatarTest : AppTest() {

    private fun picture(file: File): Uri {
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun cropScreenFor(picture: File): CropProfilePictureActivity = launch(
        CropProfilePictureActivity::class.java,
        Intent(app, CropProfilePictureActivity::class.java).putExtra("source_uri", picture(picture).toString())
    )

    @Test
    fun pickedPictureIsCroppedAndUploaded() {
        signIn()
        WorkManagerTestInitHelper.initializeTestWorkManager(app) // the home screen schedules its work
        val home = launch(MainActivity::class.java)
        home.binding.btnMeAvatarEdit.performClick() // the Me tab's pencil on the avatar
        // The picker is read from startActivityForResult calls rather than plain starts, so its
        // result can be fed back with receiveResult.
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picture(File(app.cacheDir, "pick.png"))))
        val next = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(CropProfilePictureActivity::class.java.name, next.component!!.className)
        val crop = launch(CropProfilePictureActivity::class.java, next)
        assertEquals(null, crop.binding.imgCropCanvas.imageTintList) // the picture is seen, not tinted over
        crop.binding.btnCropRotate.performClick()
        // One rotate click turns the picture by 90 degrees.
        assertEquals(90f, crop.rotationDegrees)
        crop.binding.btnCropSave.performClick()
        assertTrue(waitUntil { crop.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        // The upload must store a URL under the server's avatar uploads path in the secure
        // preferences. The URL is used as the assertion message.
        val url = prefs().getString("user_avatar_url", "")!!
        assertTrue(url, url.contains("/files/uploads/avatar-"))
    }

    @Test
    fun withoutASessionNothingIsUploaded() {
        prefs().edit().remove("auth_token").putString("user_avatar_url", "old").commit()
        val crop = cropScreenFor(File(app.cacheDir, "pick2.png"))
        crop.binding.btnCropTopSave.performClick()
        // Gives any upload two seconds. With no auth_token, the old URL must remain and the screen
        // must stay open.
        waitUntil(2) { false }
        assertEquals("old", prefs().getString("user_avatar_url", ""))
        assertTrue(!crop.isFinishing)
    }
}
