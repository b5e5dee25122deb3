/*
 * Event record passed between screens as a Parcelable. writeToParcel and createFromParcel must
 * keep the same 13 values in the same order, with status as the only int. Fields declared as
 * non-null String are read back with !!, so a null in those positions throws when the record is
 * rebuilt.
 */
package com.obmerix.lftjzhwlkjyxgs.entity

import android.os.Parcel
import android.os.Parcelable

// 活动（status：1 报名中，2 报名截止，3 进行中，4 已结束）
data class ActivityInfo(
    var id: String = "",
    var title: String? = null,
    var coverImage: String? = null,
    var status: Int = 0,
    var startTime: String = "",
    var endTime: String = "",
    var registrationEndTime: String = "",
    var activitiesAddress: String? = null,
    var organizer: String? = null,
    var coOrganizer: String? = null,
    var contact: String? = null,
    var activityDescription: String? = null,
    var tags: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        // 0 means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(coverImage)
        parcel.writeInt(status)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(registrationEndTime)
        parcel.writeString(activitiesAddress)
        parcel.writeString(organizer)
        parcel.writeString(coOrganizer)
        parcel.writeString(contact)
        parcel.writeString(activityDescription)
        parcel.writeString(tags)
    }

    companion object CREATOR : Parcelable.Creator<ActivityInfo> {
        override fun createFromParcel(parcel: Parcel): ActivityInfo {
            // Arguments are positional in constructor order, which matches the write order above;
            // a new field must be added in all three places.
            return ActivityInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ActivityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
