/*
 * Carries an AppItem's title, intent, item id and item type across a Parcel, and CREATOR rebuilds
 * it on the receiving side.
 */
package com.minodex.app;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.minodex.launcher.item.AppItem;

public class SerializableAppInfo implements Parcelable {
    public CharSequence title;
    public Intent intent;
    public long time;
    public int type;
    public static final Creator CREATOR = new SerializableAppInfoCreator();

    public SerializableAppInfo(AppItem info) {
        this.title = info.title;
        this.intent = info.intent;
        this.time = info.itemId;
        // time holds the item id, not a timestamp.
        this.type = info.itemType;
    }

    public SerializableAppInfo(Parcel in) {
        readFromParcel(in);
    }

    public String toString() {
        return "SerializableAppInfo(title=" + this.title.toString() + ", intent=" + this.intent.toString() + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match readFromParcel exactly: title, type, time, then intent; title
        // and intent must be non-null.
        dest.writeString(this.title.toString());
        dest.writeInt(this.type);
        dest.writeLong(this.time);
        this.intent.writeToParcel(dest, flags);
    }

    public void readFromParcel(Parcel in) {
        this.title = in.readString();
        this.type = in.readInt();
        this.time = in.readLong();
        this.intent = Intent.CREATOR.createFromParcel(in);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SerializableAppInfo)) {
            return false;
        }
        SerializableAppInfo appInfo = (SerializableAppInfo) o;
        // Equality is chosen in this order: the component when this intent has one; otherwise type
        // and action for a type-2015 item with an action; otherwise time and type. For example,
        // two type-2015 items with the same action and no component are equal whatever their ids.
        if (this.intent.getComponent() != null) {
            return this.intent.getComponent().equals(appInfo.intent.getComponent());
        }
        if (this.intent.getAction() == null || this.type != 2015) {
            return this.time == appInfo.time && this.type == appInfo.type;
        } else if (this.type == appInfo.type && this.intent.getAction().equals(appInfo.intent.getAction())) {
            return true;
        } else {
            return false;
        }
    }
}
