/*
 * Prepares and uploads a new avatar from a picked bitmap. It rotates the bitmap by the activity's
 * rotationDegrees, cuts the centred square, scales it to 500x500 and compresses it to JPEG at
 * quality 90. The bytes go to the avatar endpoint with the stored auth token. On success it saves
 * the returned picture URL in the stored profile and closes the activity with RESULT_OK. Any other
 * outcome is shown as a snackbar.
 */
package app.ui.handlers

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import app.util.ThemeHelper
import com.melvevik.app.network.NetworkClient
import com.melvevik.app.ui.CropProfilePictureActivity
import java.io.ByteArrayOutputStream
import org.json.JSONObject

/** Uploads [bitmap] as the avatar, cropped as the screen shows it. */
suspend fun saveCroppedBitmap(activity: CropProfilePictureActivity, bitmap: Bitmap) = AvatarUploader(activity, bitmap).upload()

class AvatarUploader(
    private val activity: CropProfilePictureActivity,
    private val bitmap: Bitmap
) {
    // Returns early with a message when no token is stored; every later exception, from bitmap
    // work to JSON parsing, is caught and shown as a snackbar rather than thrown.
    suspend fun upload() {
        try {
            val securityHelper = activity.securityHelper
            val token = securityHelper.getAuthToken()
            if (token.isNullOrEmpty()) {
                ThemeHelper.showSnackbar(activity, "User session expired.", null)
                return
            }

            // 1. Rotate and crop
            val matrix = Matrix().apply { postRotate(activity.rotationDegrees.toFloat()) }
            // Passing the full source rectangle with the matrix swaps width and height for 90 or
            // 270 degrees; filter=true smooths the resampling.
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            
            // Center Crop to square
            val size = Math.min(rotated.width, rotated.height)
            // For a 1200x800 rotated bitmap, size is 800, x is 200 and y is 0, so the square comes
            // from the middle of the longer side.
            val x = (rotated.width - size) / 2
            val y = (rotated.height - size) / 2
            val croppedSquare = Bitmap.createBitmap(rotated, x, y, size, size)
            
            // Scale to a 500x500 avatar
            val finalBitmap = Bitmap.createScaledBitmap(croppedSquare, 500, 500, true)

            val stream = ByteArrayOutputStream()
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            val imageBytes = stream.toByteArray()

            // 2. Upload to Server via Multipart
            val url = "/api/mobile/profile/upload-avatar"
            // The response must parse as a JSON object, otherwise JSONObject throws into the catch
            // below.
            val responseStr = NetworkClient.uploadMultipartFile(url, imageBytes, "avatar.jpg", "avatar", token)
            val json = JSONObject(responseStr)

            if (json.optBoolean("success", false)) {
                val profilePicUrl = json.optString("profile_picture_url")
                // Every other profile field is read back and saved unchanged; only the picture URL
                // is replaced, and optString gives an empty string when the key is absent.
                securityHelper.saveUserProfile(
                    securityHelper.getFirstName(),
                    securityHelper.getMiddleName(),
                    securityHelper.getLastName(),
                    securityHelper.getSchoolId(),
                    securityHelper.getUsername(),
                    securityHelper.isEmailVerified(),
                    securityHelper.getUserId(),
                    securityHelper.getSessionToken(),
                    profilePicUrl
                )
                ThemeHelper.showSnackbar(activity, "Profile picture cropped & updated successfully.", null)
                // The result is set before finish so that it goes out with the closing activity.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                val err = json.optString("message", "Failed to upload avatar.")
                ThemeHelper.showSnackbar(activity, err, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ThemeHelper.showSnackbar(activity, "Error uploading picture: ${e.message}", null)
        }
    }
}
