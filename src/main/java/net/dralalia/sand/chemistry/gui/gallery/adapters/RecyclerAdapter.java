/*
 * Shows each image of an ElementImageSet as a square thumbnail cell in a RecyclerView, loads it
 * with Glide, and reports taps by position. onBindViewHolder stores the bound position as the item
 * view's tag. The single click listener attached in onCreateViewHolder reads that tag back, so one
 * listener serves a holder through every rebind. ViewHolder is an inner class so that it can read
 * the adapter's thumbSize when it sizes each new cell.
 */
package net.dralalia.sand.chemistry.gui.gallery.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alexvasilkov.android.commons.ui.Views;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.gui.gallery.images.ElementImageSet;
import net.dralalia.sand.chemistry.gui.gallery.images.ImageDescriptor;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder>
{
	public interface OnPaintingClickListener
	{
		public void onPaintingClick(int position);
	}

	private final ElementImageSet      paintings;
	private final int              thumbSize;
	private final OnPaintingClickListener listener;

	public RecyclerAdapter(ElementImageSet paintings, OnPaintingClickListener listener, int thumbSize)
	{
		this.paintings = paintings;
		this.listener = listener;
		this.thumbSize = thumbSize;
	}

	private void onItemClick(View v)
	{
		// The tag holds the position from the latest bind of this reused view, so a recycled cell
		// reports the item it shows now, not the one it was created for.
		int position = (Integer) v.getTag();
		listener.onPaintingClick(position);
	}

	@Override
	public int getItemCount()
	{
		// The item count follows the image set directly, so the set's length must not change
		// without the adapter being notified.
		return paintings.length();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		ViewHolder holder = new ViewHolder(parent);
		RecyclerAdapter adapter = this;
		holder.itemView.setOnClickListener(v -> adapter.onItemClick(v));
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position)
	{
		ImageDescriptor painting = paintings.get(position);
		// The tag must be rewritten on every bind because holders are reused for different
		// positions.
		holder.itemView.setTag(position);
		// The disk cache strategy is chosen automatically, the image is loaded at its original
		// size and no transformation is applied, so any scaling is left to the ImageView.
		RequestOptions op = new RequestOptions()
			.diskCacheStrategy( DiskCacheStrategy.AUTOMATIC )
			.override(Target.SIZE_ORIGINAL)
			.dontTransform();

		// Binding the request to the ImageView ties it to that view's lifecycle, and loading into
		// the same view replaces any earlier request still pending on the recycled cell.
		Glide.with(holder.image)
			.load(painting.getUrl())
			.apply(op)
			.transition(DrawableTransitionOptions.withCrossFade())
			.into(holder.image);
	}

	/**
	 * The cast assumes the holder came from this adapter; a holder from another adapter throws
	 * ClassCastException.
	 */
	public static ImageView getImageView(RecyclerView.ViewHolder holder)
	{
		return ((ViewHolder) holder).image;
	}

	class ViewHolder extends RecyclerView.ViewHolder
	{
		final ImageView image;

		ViewHolder(ViewGroup parent)
		{
			super(Views.inflate(parent, R.layout.element_image_item));

			image = itemView.findViewById(R.id.list_image);

			// Forces every cell to a thumbSize square whatever the layout XML says, e.g. a
			// thumbSize of 200 gives a 200 by 200 pixel cell.
			ViewGroup.LayoutParams params = itemView.getLayoutParams();
			params.width = thumbSize;
			params.height = thumbSize;
			itemView.requestLayout();
		}
	}

}
