/*
 * Carries one forum post's ids, text, location, counters and timestamps, and packs it into a
 * Parcel for passing between Android components. writeToParcel and createFromParcel must handle
 * the fields in the same sequence, because a Parcel holds no field names.
 */
package com.obmerix.lftjzhwlkjyxgs.entity

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class ForumItem(
    var id: String? = null,
    var userId: String? = null,
    var content: String? = null,
    var location: String? = null,
    var browseCount: Int? = null,
    var commentCount: Int? = null,
    var createTime: Date? = null,
    var updateTime: Date? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.userId)
        parcel.writeString(this.content)
        parcel.writeString(this.location)
        // A nullable Int is written as a marker, 0 for null or 1 followed by the value; for
        // example browseCount 5 writes 1 then 5, and null writes only 0.
        if (this.browseCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.browseCount!!)
        }
        if (this.commentCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.commentCount!!)
        }
        // Dates go through Java serialization, which also carries null.
        parcel.writeSerializable(this.createTime)
        parcel.writeSerializable(this.updateTime)
    }


    companion object CREATOR : Parcelable.Creator<ForumItem>{
        override fun createFromParcel(parcel: Parcel): ForumItem {

            // Reading mirrors writing: a marker of 0 gives null without reading a value, otherwise
            // the next int is the count.
            return ForumItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<ForumItem?> {
            return arrayOfNulls(size)
        }

    }

}
