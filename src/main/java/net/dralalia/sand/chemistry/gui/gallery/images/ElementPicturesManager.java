package net.dralalia.sand.chemistry.gui.gallery.images;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds the pictures of an element. The picture index (assets/gallery/index.json, element number
 * to file names) and the pictures ship with the app. Lookups run one at a time on a worker thread,
 * which reads the index once and caches each element's answer, so an element is never looked up
 * twice at once. Answers come on the main thread: the set, "not found" for an element without
 * pictures, or "error" when the index cannot be read (not cached, so a later call tries again).
 */
public class ElementPicturesManager {

	public interface OnDownloadComplete {
		void onDownloadSuccess(ElementImageSet elementImageSet);

		void onDownloadError();

		void onDownloadNotFound();
	}

	private static final String INDEX = "gallery/index.json";
	private static final String ASSET_URL = "file:///android_asset/gallery/";

	/**
	 * One thread, so lookups never overlap and index needs no lock.
	 */
	private static final ExecutorService worker = Executors.newSingleThreadExecutor();
	private static final Handler mainThread = new Handler(Looper.getMainLooper());

	// An empty set stands for "not found".
	private static final Map<Integer, ElementImageSet> results = new ConcurrentHashMap<>();
	// Used on the worker thread only.
	private static JSONObject index;

	/**
	 * The only caller, the card's essentials section, is a view; its context reaches the app's
	 * assets.
	 */
	public static void loadData(int elementId, OnDownloadComplete listener) {
		// A cached answer skips the worker but is still posted, so the listener is always called
		// after loadData returns.
		ElementImageSet known = results.get(elementId);
		if (known != null) {
			mainThread.post(() -> deliver(known, listener));
			return;
		}
		// The context comes from the listener, so a listener that is not a view gets an error.
		if (!(listener instanceof View)) {
			mainThread.post(listener::onDownloadError);
			return;
		}
		// The application context, so the queued work does not keep the view's activity alive.
		Context context = ((View) listener).getContext().getApplicationContext();
		worker.execute(() -> {
			// Checked again: an earlier queued lookup for the same element may have filled the
			// cache meanwhile.
			ElementImageSet found = results.get(elementId);
			if (found == null) {
				found = find(context, elementId);
				// null means the index could not be read; it is not cached, so the next call tries
				// again.
				if (found != null)
					results.put(elementId, found);
			}
			ElementImageSet answer = found;
			mainThread.post(() -> {
				if (answer == null)
					listener.onDownloadError();
				else
					deliver(answer, listener);
			});
		});
	}

	private static void deliver(ElementImageSet set, OnDownloadComplete listener) {
		if (set.length() > 0)
			listener.onDownloadSuccess(set);
		else
			listener.onDownloadNotFound();
	}

	/**
	 * Runs on the worker thread. Returns null when the index cannot be read.
	 */
	private static ElementImageSet find(Context context, int elementId) {
		try {
			// Read once; a failed read leaves it null, so the next lookup tries again.
			if (index == null)
				index = new JSONObject(read(context, INDEX));
			List<ImageDescriptor> images = new ArrayList<>();
			// Keys are element numbers as strings; an element without a key gets an empty set,
			// which means "not found".
			JSONArray files = index.optJSONArray(String.valueOf(elementId));
			if (files != null) {
				for (int i = 0; i < files.length(); i++)
					images.add(new ImageDescriptor(ASSET_URL + files.getString(i)));
			}
			return new ElementImageSet(images);
		} catch (IOException | JSONException e) {
			return null;
		}
	}

	private static String read(Context context, String asset) throws IOException {
		try (InputStream in = context.getAssets().open(asset)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			// The index is decoded as UTF-8.
			return out.toString("UTF-8");
		}
	}
}
