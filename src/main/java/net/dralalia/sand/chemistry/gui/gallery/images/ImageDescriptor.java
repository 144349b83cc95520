package net.dralalia.sand.chemistry.gui.gallery.images;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of an element: the address Glide loads it from (a file shipped in the app's assets).
 */
public class ImageDescriptor implements Parcelable {

	private final String url;

	public ImageDescriptor(String url) {
		// Used as given, for example ASSET_URL followed by a file name from the index.
		this.url = url;
	}

	protected ImageDescriptor(Parcel in) {
		// Must read exactly what writeToParcel writes, in the same order.
		this.url = in.readString();
	}

	public String getUrl() {
		return url;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ImageDescriptor> CREATOR = new Creator<ImageDescriptor>() {
		@Override
		public ImageDescriptor createFromParcel(Parcel in) {
			return new ImageDescriptor(in);
		}

		@Override
		public ImageDescriptor[] newArray(int size) {
			return new ImageDescriptor[size];
		}
	};
}
