/*
 * Holds a file's name and byte length as a Parcelable, so the pair can be written to and rebuilt
 * from an Android Parcel.
 */
package com.android.chileaf.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FitFile implements Parcelable {
    public String fileName;
    public long length;

    public FitFile(String fileName, long length) {
        this.fileName = fileName;
        this.length = length;
    }

    /**
     * The fields are read in the same order writeToParcel writes them: the string first, then the
     * long. Changing the order in one place means changing it in the other.
     */
    protected FitFile(Parcel in) {
        fileName = in.readString();
        length = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeLong(length);
    }

    /**
     * Android's Parcelable machinery looks up CREATOR to rebuild instances and to allocate typed
     * arrays.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<FitFile> CREATOR = new Parcelable.Creator<FitFile>() {
        @Override
        public FitFile createFromParcel(Parcel in) {
            return new FitFile(in);
        }

        @Override
        public FitFile[] newArray(int size) {
            return new FitFile[size];
        }
    };

    @Override
    public String toString() {
        return "FitFile{" +
                "fileName='" + fileName + '\'' +
                ", length=" + length +
                '}';
    }


}
