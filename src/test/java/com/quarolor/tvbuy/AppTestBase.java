package com.quarolor.tvbuy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** Shared by the tests and the launcher: the backend stand-in on this machine, and waits on the main looper. */
public abstract class AppTestBase {

	protected static BackendServer server;

	@BeforeClass
	public static void startServer() {
		server = new BackendServer(0);
		server.start();
		System.setProperty("tvbuy.server", server.getRoot());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void backToServer() {
		failing(false);
	}

	/** Points the app at the backend, or (fail) at a path of it that answers every request with 404. */
	public static void failing(boolean fail) {
		System.setProperty("tvbuy.server", server.getRoot() + (fail ? "web/" : ""));
	}

	/** The rows of one part of the backend stand-in's catalogue. */
	public static List<JsonObject> catalogue(String part) throws IOException {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		try (Reader in = Files.newBufferedReader(Path.of("stubs/backend/catalogue.json"))) {
			JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray(part).forEach(e -> rows.add(e.getAsJsonObject()));
		}
		return rows;
	}

	/** The rows of that part whose field equals the value, in order. */
	public static List<JsonObject> catalogue(String part, String field, String value) throws IOException {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : catalogue(part)) {
			if (row.get(field).getAsString().equals(value)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** Runs the main looper until the condition holds; false after ten seconds. */
	public static boolean waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** The texts of the shown text views under a view, in drawing order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				out.addAll(texts(group.getChildAt(i)));
			}
		}
		return out;
	}

	public static void screenshot(View view, File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
