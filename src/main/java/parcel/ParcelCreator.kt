/*
 * Rebuilds ActivityResult or IntentSenderRequest objects from a Parcel, chosen by the kind number
 * given at construction; any kind other than 22 takes the IntentSenderRequest path. Results are
 * cast to T unchecked, so T has to match the kind.
 */
package parcel

import activity.result.ActivityResult
import activity.result.IntentSenderRequest
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable.Creator shared by the activity.result parcelables: [kind] 22 reads an ActivityResult,
 * 23 an IntentSenderRequest, in the order their writeToParcel writes.
 */
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        22 -> {
            // Fields are read in the order they were written: result code, then an int presence
            // flag, then the intent.
            val resultCode = source.readInt()
            // A flag of 0 means no data intent was written; any other value means the Intent's
            // fields follow.
            val data = if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source)
            ActivityResult(data, resultCode)
        }
        else -> IntentSenderRequest(
            source.readParcelable(IntentSender::class.java.classLoader),
            source.readParcelable(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt()
        )
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T> = when (kind) {
        // Array creation follows the same kind split, so the array type matches the objects
        // createFromParcel builds.
        22 -> arrayOfNulls<ActivityResult>(size)
        else -> arrayOfNulls<IntentSenderRequest>(size)
    } as Array<T>
}
