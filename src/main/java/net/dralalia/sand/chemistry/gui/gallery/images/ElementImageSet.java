package net.dralalia.sand.chemistry.gui.gallery.images;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one element, in display order. Parcelable, so the card can hand it to the
 * gallery screen in an intent extra.
 */
public class ElementImageSet implements Parcelable {

	private final ArrayList<ImageDescriptor> images;

	public ElementImageSet(List<ImageDescriptor> images) {
		// Copied, so later changes to the caller's list do not change the set.
		this.images = new ArrayList<>(images);
	}

	protected ElementImageSet(Parcel in) {
		// Reads what writeToParcel writes; both sides must keep the same order and types.
		this.images = in.createTypedArrayList(ImageDescriptor.CREATOR);
	}

	public int length() {
		return images.size();
	}

	public ImageDescriptor get(int i) {
		return images.get(i);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each picture is written by its own writeToParcel.
		dest.writeTypedList(images);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ElementImageSet> CREATOR = new Creator<ElementImageSet>() {
		@Override
		public ElementImageSet createFromParcel(Parcel in) {
			return new ElementImageSet(in);
		}

		@Override
		public ElementImageSet[] newArray(int size) {
			return new ElementImageSet[size];
		}
	};
}
