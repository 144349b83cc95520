package com.alexvasilkov.android.commons.ui;

/*
 * STAND-IN for Views of com.alexvasilkov:android-commons, which no registry serves here; only the
 * member the gallery adapter calls.
 */

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public class Views {

	/**
	 * Inflates a layout with the given parent for its layout params, without attaching it.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T inflate(@NonNull View parent, @LayoutRes int layoutId) {
		return (T) LayoutInflater.from(parent.getContext()).inflate(layoutId, (ViewGroup) parent, false);
	}
}
