package com.quarolor.tvbuy.imageload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL and keeps them on disk under the app's cache folder. Downloads run one after
 * another on a background thread; the listener is called on the main thread.
 */
public class ImageThreadLoader {

	private static final String LOG_TAG = "ImageThreadLoader";

	private static ImageThreadLoader instance;

	private final File cacheDir;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageLoadedListener {
		void imageLoaded(Drawable imageBitmap);
	}

	private ImageThreadLoader(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	public static synchronized ImageThreadLoader getOnDiskInstance(Context context) {
		if (instance == null) {
			File dir = new File(context.getCacheDir(), "images");
			dir.mkdirs();
			instance = new ImageThreadLoader(dir);
		}
		return instance;
	}

	/**
	 * Returns the image at once when it is on disk. Otherwise returns null, downloads it in the
	 * background and hands it to the listener.
	 */
	public Drawable loadImage(final String url, final ImageLoadedListener listener) {
		final File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
		if (file.exists()) {
			return Drawable.createFromPath(file.getPath());
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// An earlier request for the same URL may have fetched it meanwhile.
				if (!file.exists() && !download(url, file)) {
					return;
				}
				final Drawable drawable = Drawable.createFromPath(file.getPath());
				if (drawable == null) {
					Log.e(LOG_TAG, "Could not decode image " + url);
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.imageLoaded(drawable);
					}
				});
			}
		});
		return null;
	}

	/**
	 * Writes to a temporary file first, so only a complete image ever has the cache name.
	 */
	private boolean download(String url, File file) {
		File part = new File(file.getPath() + ".part");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(part);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
					in.close();
				}
			} finally {
				conn.disconnect();
			}
			return part.renameTo(file);
		} catch (IOException e) {
			Log.e(LOG_TAG, "Could not load image " + url + ": " + e);
			part.delete();
			return false;
		}
	}
}
