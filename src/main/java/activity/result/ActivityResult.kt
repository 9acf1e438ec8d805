/*
 * Holds an activity's result code and optional Intent, writes them to a Parcel and prints a
 * readable form; reading back is left to the ParcelCreator set as CREATOR.
 */
package activity.result

import parcel.ParcelCreator
import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult(
    val data: Intent?,
    val resultCode: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A 0 or 1 marker comes before the Intent so a reader can tell null data from a written
        // Intent; the code is written first, so it must be read first.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" +
                if (resultCode == Activity.RESULT_OK) {
                    "RESULT_OK"
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    "RESULT_CANCELED"
                } else {
                    // Other codes print as plain numbers, e.g. resultCode=5.
                    resultCode.toString()
                } +
                ", data=" + data + '}'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = ParcelCreator(22)
    }
}
