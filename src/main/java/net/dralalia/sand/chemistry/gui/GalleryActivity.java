package net.dralalia.sand.chemistry.gui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.dralalia.sand.chemistry.gui.gallery.adapters.RecyclerAdapter;
import net.dralalia.sand.chemistry.gui.gallery.images.ElementImageSet;

/**
 * Pictures of one element: a grid of thumbnails under the element's name; a tap shows the picture
 * full size, and back (or a tap on it) returns to the grid.
 */
public class GalleryActivity extends AppCompatActivity {

	private static final int COLUMNS = 3;

	private ImageView picture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("name"));
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ElementImageSet set = getIntent().getParcelableExtra(ElementImageSet.class.getCanonicalName());

		RecyclerView grid = new RecyclerView(this);
		grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
		if (set != null) {
			int thumbSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
			grid.setAdapter(new RecyclerAdapter(set, position -> show(set.get(position).getUrl()), thumbSize));
		}

		picture = new ImageView(this);
		picture.setBackgroundColor(Color.BLACK);
		picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
		picture.setVisibility(View.GONE);
		picture.setOnClickListener(v -> hide());

		FrameLayout root = new FrameLayout(this);
		root.addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		root.addView(picture, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(root);
	}

	private void show(String url) {
		Glide.with(this).load(url).into(picture);
		picture.setVisibility(View.VISIBLE);
	}

	private void hide() {
		picture.setVisibility(View.GONE);
		picture.setImageDrawable(null);
	}

	@Override
	public void onBackPressed() {
		if (picture.getVisibility() == View.VISIBLE)
			hide();
		else
			super.onBackPressed();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
