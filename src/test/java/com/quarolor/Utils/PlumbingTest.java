package com.quarolor.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.drawable.Drawable;

import com.quarolor.tvbuy.AppTestBase;
import com.quarolor.tvbuy.imageload.ImageThreadLoader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest extends AppTestBase {

	@Test
	public void base64DecodesUtf8TextAcrossLinesAndRefusesBadInput() throws IOException {
		String text = "TV团购，实时领票；搜索商品，分类浏览；手机支付，一键下单。";
		String coded = java.util.Base64.getMimeEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
		assertTrue(coded.contains("\r\n"));
		assertEquals(text, new String(Base64.decode(coded), StandardCharsets.UTF_8));
		for (String bad : new String[] { "5Zui*LSt", "5Zui6" }) {
			try {
				Base64.decode(bad);
				fail(bad);
			} catch (IOException expected) {
			}
		}
	}

	@Test
	public void imageLoaderDownloadsOnceThenAnswersFromItsCache() {
		ImageThreadLoader loader = ImageThreadLoader.getOnDiskInstance(RuntimeEnvironment.getApplication());
		String url = server.getRoot() + "images/x.png";
		Drawable[] loaded = new Drawable[1];
		boolean[] again = new boolean[1];
		assertNull(loader.loadImage(url, d -> loaded[0] = d));
		assertTrue(waitUntil(() -> loaded[0] != null));
		Drawable cached = loader.loadImage(url, d -> again[0] = true);
		assertNotNull(cached);
		assertEquals(loaded[0].getIntrinsicWidth(), cached.getIntrinsicWidth());
		waitUntil(() -> true);
		assertFalse(again[0]);
	}
}
