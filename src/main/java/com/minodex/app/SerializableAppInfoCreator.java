/*
 * Parcelable creator for SerializableAppInfo. createFromParcel builds one through its Parcel
 * constructor, which reads the fields in writeToParcel's order. newArray returns an array of the
 * given size with every slot null.
 */
package com.minodex.app;

import android.os.Parcel;
import android.os.Parcelable;

final class SerializableAppInfoCreator implements Parcelable.Creator {
    SerializableAppInfoCreator() {
    }

    public Object createFromParcel(Parcel source) {
        return parseAppInfo(source);
    }

    public Object[] newArray(int size) {
        return newAppInfoArray(size);
    }

    public SerializableAppInfo parseAppInfo(Parcel parcel) {
        return new SerializableAppInfo(parcel);
    }

    public SerializableAppInfo[] newAppInfoArray(int size) {
        return new SerializableAppInfo[size];
    }
}
