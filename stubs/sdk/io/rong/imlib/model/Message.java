/** Stand-in for RongCloud IMLib 2.x (not served here): a chat message; the app only passes it around (and in
 *  Parcelable lists), and the in-memory IM keeps no message content. */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
