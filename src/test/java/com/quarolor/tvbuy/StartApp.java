package com.quarolor.tvbuy;

import android.view.View;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The launcher, not a test: starts the app as Android does, with Robolectric as the host, against
 * the backend stand-in on this machine; prints the texts on the screen and writes
 * target/tvbuy-start.png. README's start command runs it; the test command does not.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		TvBuyActivity activity = Robolectric.buildActivity(TvBuyActivity.class).setup().get();
		final View window = activity.getWindow().getDecorView();
		waitUntil(() -> {
			ListView list = (ListView) window.findViewById(R.id.buy_listview);
			return list != null && list.getCount() > 2;
		});
		// then a moment for the images
		final long settled = System.currentTimeMillis() + 2000;
		waitUntil(() -> System.currentTimeMillis() > settled);
		for (String text : texts(window)) {
			System.out.println(text);
		}
		File png = new File("target/tvbuy-start.png");
		screenshot(window, png);
		System.out.println("PNG: " + png.getAbsolutePath());
	}
}
