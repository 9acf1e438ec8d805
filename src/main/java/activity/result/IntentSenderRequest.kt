/*
 * Parcelable holder for an IntentSender, an optional fill-in Intent, and a flag mask and values.
 * writeToParcel emits them in that fixed order, which any reader must follow.
 */
package activity.result

import parcel.ParcelCreator
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class IntentSenderRequest(
	val intentSender: IntentSender?,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagValues: Int
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagValues)
    }

	companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = ParcelCreator(23)
    }
}
