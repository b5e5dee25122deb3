/*
 * Describes a file by name and length, with a download flag, and passes it between Android
 * components as a Parcelable; the Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.obmerix.lftjzhwlkjyxgs.entity

import android.os.Parcel
import android.os.Parcelable

class FitFile(var fileName: String?, var length: Long, var isDownload: Boolean = false) :
    Parcelable {

    /**
     * Reads name, then length, then flag, the order writeToParcel writes them; changing one side
     * only would misread every field.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readLong(),
        source.readBoolean()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fileName)
        writeLong(length)
        writeBoolean(isDownload)
    }

    override fun toString(): String =
        "FitFile{fileName='$fileName', length=$length', isDownload=$isDownload}"

    companion object CREATOR : Parcelable.Creator<FitFile> {
        override fun createFromParcel(source: Parcel): FitFile = FitFile(source)
        override fun newArray(size: Int): Array<FitFile?> = arrayOfNulls(size)
    }
}
