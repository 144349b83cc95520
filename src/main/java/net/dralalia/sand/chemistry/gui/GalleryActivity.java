/*
 * Takes the element's name and its ElementImageSet from the starting intent and shows the set in a
 * three-column grid, with one ImageView laid over it for the full-size picture. A thumbnail tap
 * passes its position to show, which loads that picture's address through Glide; hide clears the
 * view, and back and the up arrow both reach it before leaving.
 */
package net.dralalia.sand.chemistry.gui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.dralalia.sand.chemistry.R;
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

		// Without this extra no adapter is set, and the grid stays empty.
		ElementImageSet set = getIntent().getParcelableExtra(ElementImageSet.class.getCanonicalName());

		setContentView(R.layout.activity_gallery);
		RecyclerView grid = findViewById(R.id.gallery_list);
		grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
		if (set != null) {
			// Each thumbnail gets a third of the screen width; a 1080 px wide screen gives 360 px
			// thumbnails.
			int thumbSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
			grid.setAdapter(new RecyclerAdapter(set, position -> show(set.get(position).getUrl()), thumbSize));
		}

		picture = findViewById(R.id.gallery_full);
		picture.setOnClickListener(v -> hide());
	}

	private void show(String url) {
		Glide.with(this).load(url).into(picture);
		picture.setVisibility(View.VISIBLE);
	}

	private void hide() {
		picture.setVisibility(View.GONE);
		// Clearing the drawable means the hidden view keeps no picture.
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
		// The up arrow takes the same path as back, so it too closes an open picture before
		// leaving the screen.
		onBackPressed();
		return true;
	}
}
