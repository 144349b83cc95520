/*
 * Drives an overlay card that pages through elements in a ViewPager. set(id) moves the pager to
 * page id minus 1 and shows the card, and the close button hides it. show slides the container up
 * from the bottom while the close button fades in and rotates, unless the container is already in
 * place. hide reverses that animation, then pops and re-executes the mode stack.
 * UPDATE_ELEMENT_CARD is broadcast once the card is visible and on each page change, so that
 * listeners refresh. create must run before set or hideIfVisible.
 */
package net.dralalia.sand.chemistry.gui.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.commons.DepthPageTransformer;

import net.dralalia.sand.chemistry.R;
import net.dralalia.sand.chemistry.general.model.ElementsMatrix;
import net.dralalia.sand.chemistry.general.model.element.Element;
import net.dralalia.sand.chemistry.gui.MainActivity;
import net.dralalia.sand.chemistry.gui.background.ClearToolbarBackground;
import net.dralalia.sand.chemistry.gui.background.ToolbarBackground;
import net.dralalia.sand.chemistry.gui.helpers.adapter.ElementCardPagerAdapter;
import net.dralalia.sand.chemistry.gui.helpers.mode.ModeHelper;
import net.dralalia.sand.chemistry.gui.helpers.mode.modes.ElementCardMode;

public class ElementCardHelper {

	private MainActivity context;

	private View main;
	private View close;
	private View container;

	private ViewPager pager;

	private TextView name;

	/**
	 * Becomes true only after show finishes; while it is false, page changes do not touch
	 * elementId, the title or the mode.
	 */
	private boolean visible = false;

	/**
	 * Element ids are 1-based and pager positions are 0-based, e.g. element 1 is page 0.
	 */
	private int elementId;

	public static final String UPDATE_ELEMENT_CARD = ".chemistry.UPDATE_ELEMENT_CARD";

	/**
	 * getName returns a string resource id. The text is the localized name, a comma, then the
	 * element number in small subscript just before the symbol, e.g. id 26 puts a lowered "26" in
	 * front of its symbol.
	 */
	private void setName() {
		Element el = ElementsMatrix.getInstance().get(elementId);
		String subId = "<small><sub><small>" + elementId + "</small></sub></small>";
		String text = (main.getResources().getString(el.getName()) + ",  " + subId + el.getSymbol());

		name.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
	}

	private void show()
	{
		// animate only if container is not already in place
		if (container.getY() != 0)
		{
			AnimatorSet animSet = new AnimatorSet();
			animSet.playTogether(
					ObjectAnimator.ofFloat(close, View.ALPHA, 0, 1),
					ObjectAnimator.ofFloat(close, View.ROTATION, 0, 90),
					ObjectAnimator.ofFloat(container, View.Y, main.getHeight(), 0)
			);

			animSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);

					// A hardware layer is used only while the animation runs and is removed in
					// onAnimationEnd.
					main.setLayerType(View.LAYER_TYPE_HARDWARE, null);

					setName();

					// start animation
					main.setVisibility(View.VISIBLE);
					// The container is moved below the card before the first frame, so that it
					// slides in from off-screen rather than flashing in place.
					container.setY(main.getHeight());
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationStart(animation);

					main.setLayerType(View.LAYER_TYPE_NONE, null);

					visible = true;

					// The broadcast is sent only after visible is true, so receivers see a fully
					// shown card.
					update();
				}
			});
			animSet.setDuration(150);
			animSet.start();
		}
		else
		{
			setName();

			main.setVisibility(View.VISIBLE);
			visible = true;

			// Without an animation, the update is still delayed by the same 150 ms as the animated
			// path.
			main.postDelayed(this::update, 150);
		}
	}

	/**
	 * hide always animates from the shown position to fully below the card, and the mode change
	 * waits until the animation ends.
	 */
	private void hide() {
		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(
				ObjectAnimator.ofFloat(close, View.ALPHA, 1, 0),
				ObjectAnimator.ofFloat(close, View.ROTATION, 0, -90),
				ObjectAnimator.ofFloat(container, View.Y, 0, main.getHeight())
		);

		animSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);

				main.setVisibility(View.GONE);
				visible = false;

				// make return from select mode
				ModeHelper.pop();
				// Re-applies whatever mode is on top of the stack after the card mode has been
				// popped.
				ModeHelper.execute(context);
			}
		});
		animSet.setDuration(150);
		animSet.start();
	}

	private void update() {
		context.sendBroadcast(new Intent(UPDATE_ELEMENT_CARD));
	}

	private void initPager() {
		pager = context.findViewById(R.id.pager);

		// this makes pager recreation on rotation
		pager.setSaveFromParentEnabled(true);
		pager.setSaveEnabled(true);

		// One page is kept alive on each side of the current page.
		pager.setOffscreenPageLimit(1);
		pager.setPageTransformer(true, new DepthPageTransformer());

		pager.setAdapter(new ElementCardPagerAdapter(context.getSupportFragmentManager()));
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

			@Override
			public void onPageSelected(int position) {
				// While the card is hidden, page changes are ignored, e.g. set() moves the pager
				// before show() has made the card visible.
				if (visible) {
					// send broadcast
					context.sendBroadcast(new Intent(ElementCardHelper.UPDATE_ELEMENT_CARD));

					// update title
					elementId = position + 1;
					setName();
					// ugly code, needs to improve
					ModeHelper.set(new ElementCardMode(elementId));
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) { }
		});
	}

	public void create(MainActivity activity) {
		context = activity;

		main = context.findViewById(R.id.element_card_container);
		container = main.findViewById(R.id.container);
		close = main.findViewById(R.id.close);

		name = main.findViewById(R.id.element_name);

		// init background for simple card dialog
		View header = main.findViewById(R.id.element_card_header);
		ToolbarBackground bg = new ToolbarBackground(context);
		header.setBackground(new ShapeDrawable(bg));

		container.setBackground(new ShapeDrawable(new ClearToolbarBackground(context)));

		// add normal click listener
		close.setOnClickListener(v-> hide());

		// init pager in card dialog
		initPager();
	}

	public void set(int id) {
		elementId = id;
		// Jumps without a scroll animation to the element's 0-based page.
		pager.setCurrentItem(elementId - 1, false);

		show();
	}

	public void hideIfVisible() {
		// This checks the view's visibility rather than the visible flag, so it also hides a card
		// whose show animation has started but not finished.
		if (main.getVisibility() == View.VISIBLE) hide();
	}
}
