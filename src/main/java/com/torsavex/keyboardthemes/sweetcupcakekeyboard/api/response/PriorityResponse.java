/*
 * Three-integer priority record that can be passed between Android components as a Parcelable.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PriorityResponse implements Parcelable {

	public int start;
	public int change;
	public int current;

	public PriorityResponse() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order of start, change and current must match the read order in the Parcel
		// constructor, or the values land in the wrong fields.
		dest.writeInt(start);
		dest.writeInt(change);
		dest.writeInt(current);
	}

	public static final Parcelable.Creator<PriorityResponse> CREATOR = new Parcelable.Creator<PriorityResponse>() {
		public PriorityResponse createFromParcel(Parcel in) {
			return new PriorityResponse(in);
		}

		public PriorityResponse[] newArray(int size) {
			return new PriorityResponse[size];
		}
	};

	/**
	 * This constructor is package-private, so only CREATOR and code in the same package rebuild
	 * instances from a parcel.
	 */
	PriorityResponse(Parcel p) {
		start = p.readInt();
		change = p.readInt();
		current = p.readInt();
	}
}
