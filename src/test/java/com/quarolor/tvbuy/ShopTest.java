/*
 * Drives the shop-information screen and the shop map through Robolectric. Helpers open group-buy
 * 3's detail, click its shop button, build whichever activity that click started and wait until
 * loaded content appears. The tests read view texts, check the intents that clicks start, and feed
 * the map simulated GPS fixes and touch events, comparing projected points with the view's centre
 * pixel. The last test destroys the shop screen and checks that a map opened afterwards with a
 * bare intent shows nothing and plans nothing.
 */
package com.quarolor.tvbuy;

import static com.quarolor.tvbuy.GroupBuyDetailTest.detail;
import static com.quarolor.tvbuy.GroupBuyDetailTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.google.gson.JsonObject;
import com.quarolor.Utils.BaseAppliction;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestBase {

	/**
	 * Shop position in the integer microdegrees this GeoPoint constructor takes; the cast
	 * truncates, so the tests compare against this constant rather than a literal.
	 */
	private static final GeoPoint SHOP3 = new GeoPoint((int) (31.3135 * 1E6), (int) (120.5968 * 1E6));

	/**
	 * Pops the next started intent from Robolectric's queue, so each click's intent is read once;
	 * it is null when the click started nothing.
	 */
	private static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	private static ActivityController<ShopInformation> shop(Intent intent) {
		// setup() runs create, start and resume, but the name text fills only once the details
		// arrive, so the helper waits for it before any test reads views.
		final ActivityController<ShopInformation> c = Robolectric.buildActivity(ShopInformation.class, intent).setup();
		assertTrue(waitUntil(() -> text(c.get(), R.id.shop_inf_name).length() > 0));
		return c;
	}

	/** The shop of group-buy 3 (石路影城), opened by the detail's shop button. */
	private static ShopInformation groupBuyShop() {
		return shop(click(detail("3", "石路影城单人电影票"), R.id.buy_detialed_shop_button)).get();
	}

	private static shopmap map(Intent intent) {
		final shopmap m = Robolectric.buildActivity(shopmap.class, intent).setup().get();
		// A zero width means the MapView is not laid out yet, and pixel projections are only
		// meaningful after layout.
		assertTrue(waitUntil(() -> mapView(m).getWidth() > 0));
		return m;
	}

	private static MapView mapView(shopmap m) {
		return (MapView) m.findViewById(R.id.main_mapView);
	}

	private static void fix(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		Context app = RuntimeEnvironment.getApplication();
		// The shadow notifies listeners registered for the fix's provider.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		waitUntil(() -> true);
	}

	/** Taps just above the shop's point, on the marker's foot. */
	private static void tapMarker(MapView v) {
		// With a null Point, toPixels returns a new Point in this view's current screen
		// coordinates.
		Point p = v.getProjection().toPixels(SHOP3, null);
		// Screen y grows downward, so this moves the tap 3 pixels up.
		p.y -= 3;
		long t = SystemClock.uptimeMillis();
		// Down and up at the same pixel 50 ms apart with no move between them, so the view sees a
		// tap and not a drag.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
	}

	private static Point centre(MapView v) {
		// Integer halves: a 721-pixel-wide view gives x 360, and the tests compare projected
		// points with this exact pixel.
		return new Point(v.getWidth() / 2, v.getHeight() / 2);
	}

	private static AlertDialog routes(shopmap m) {
		// The newest alert is taken to be the route-mode picker, which holds only while nothing
		// else opens an alert in between.
		m.findViewById(R.id.map_title_right).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void groupBuyShopShowsStarsHoursAddressTextAndCallsAndOpensTheMap() {
		final ShopInformation s = groupBuyShop();
		assertEquals("商户信息", text(s, R.id.title_middle));
		assertEquals("石路影城", text(s, R.id.shop_inf_name));
		assertEquals("信誉等级:★★★☆☆", text(s, R.id.shop_inf_credit));
		assertEquals("营业时间:09:30-24:00", text(s, R.id.shop_inf_time));
		assertEquals("地址:苏州市姑苏区石路步行街20号", text(s, R.id.shop_inf_adder));
		assertEquals("六个影厅，杜比音效，周末有通宵场。", text(s, R.id.shop_inf_content));
		// The shop image loads separately from the texts, so it gets its own wait.
		assertTrue(waitUntil(() -> ((ImageView) s.findViewById(R.id.shop_inf_imageview)).getDrawable() != null));
		// The phone button must start a direct ACTION_CALL with a tel: URI.
		Intent call = click(s, R.id.shop_inf_tel);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0512-65230003", call.getDataString());
		assertEquals(shopmap.class.getName(), click(s, R.id.shop_inf_adder).getComponent().getClassName());
	}

	@Test
	public void starsFollowTheRateForGroupBuyShopsAndMerchantsAlike() throws Exception {
		BaseAppliction app = (BaseAppliction) RuntimeEnvironment.getApplication();
		// Indexed by rate: rate 0 gives five empty stars and rate 3 gives three filled stars; a
		// rate outside 0 to 5 throws and fails the test.
		String[] stars = { "☆☆☆☆☆", "★☆☆☆☆", "★★☆☆☆", "★★★☆☆", "★★★★☆", "★★★★★" };
		int i = 0;
		for (JsonObject shop : catalogue("shops")) {
			Intent intent = new Intent(app, ShopInformation.class);
			// Alternates the extra, so the first shop goes through "0", the second through "1",
			// and both kinds of shop are checked against one star rule.
			intent.putExtra("shopinform", i++ % 2 == 0 ? "0" : "1");
			intent.putExtra("shopid", shop.get("bid").getAsString());
			ActivityController<ShopInformation> c = shop(intent);
			assertEquals(shop.get("name").getAsString(), text(c.get(), R.id.shop_inf_name));
			assertEquals("信誉等级:" + stars[shop.get("rate").getAsInt()], text(c.get(), R.id.shop_inf_credit));
			// The screen also stores the address and latitude on the application; latitude is
			// compared with zero tolerance.
			assertEquals(shop.get("address").getAsString(), app.getShopAdder());
			assertEquals(shop.get("lat").getAsDouble(), app.getShoplat(), 0);
			// Each controller is torn down before the next shop is built, so only one shop screen
			// is alive at a time.
			c.pause().stop().destroy();
		}
	}

	@Test
	public void mapShowsTheShopMarkerAndAddressBubbleMyLocationAndRoutesNotFound() {
		shopmap m = map(click(groupBuyShop(), R.id.shop_inf_adder));
		assertTrue(ShadowToast.showedToast("地图授权失败，请检查Key"));
		MapView v = mapView(m);
		// The address text sits inside the bubble, so its parent's visibility is the bubble's.
		View bubble = (View) m.findViewById(R.id.map_add).getParent();
		assertEquals(View.GONE, bubble.getVisibility());
		tapMarker(v);
		assertEquals(View.VISIBLE, bubble.getVisibility());
		assertEquals("苏州市姑苏区石路步行街20号", text(m, R.id.map_add));
		// Tapping the marker also centres the map on the shop.
		assertEquals(centre(v), v.getProjection().toPixels(SHOP3, null));

		fix(31.25, 120.625);
		m.findViewById(R.id.ui_show_local_bt).performClick();
		// 31.25 and 120.625 are exact in binary, so the fix is exactly 31250000 and 120625000
		// microdegrees.
		assertEquals(centre(v), v.getProjection().toPixels(new GeoPoint(31250000, 120625000), null));

		AlertDialog pick = routes(m);
		assertArrayEquals(new CharSequence[] { "驾车", "公交", "步行" }, shadowOf(pick).getItems());
		// The picker is reopened each round because choosing an item closes it.
		for (int mode = 0; mode < 3; mode++) {
			// Counted per round, so the wait below needs a toast newer than this round's start.
			final int before = ShadowToast.shownToastCount();
			shadowOf(routes(m)).clickOnItem(mode);
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress instanceof ProgressDialog && progress.isShowing());
			assertTrue(waitUntil(() -> ShadowToast.shownToastCount() > before));
			assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
			assertFalse(progress.isShowing());
		}
	}

	@Test
	public void nothingIsPlannedBeforeAFixOrAfterTheShopScreenIsGone() {
		ActivityController<ShopInformation> s = shop(click(detail("3", "石路影城单人电影票"), R.id.buy_detialed_shop_button));
		shopmap m = map(click(s.get(), R.id.shop_inf_adder));
		MapView v = mapView(m);
		// The centre point before any fix, used to show that the my-location button does not move
		// the map without one.
		GeoPoint start = v.getProjection().fromPixels(v.getWidth() / 2, v.getHeight() / 2);
		m.findViewById(R.id.ui_show_local_bt).performClick();
		assertEquals(centre(v), v.getProjection().toPixels(start, null));
		int toasts = ShadowToast.shownToastCount();
		AlertDialog pick = routes(m);
		shadowOf(pick).clickOnItem(0);
		waitUntil(() -> true);
		// The picker is still the latest dialog, so no progress dialog opened, and no toast was
		// added.
		assertEquals(pick, ShadowDialog.getLatestDialog());
		assertEquals(toasts, ShadowToast.shownToastCount());

		// From here the shop screen is gone, and a map built from a bare intent must ignore the
		// marker tap and route picks even after a fix.
		s.pause().stop().destroy();
		shopmap after = map(new Intent(RuntimeEnvironment.getApplication(), shopmap.class));
		MapView v2 = mapView(after);
		tapMarker(v2);
		assertEquals(View.GONE, ((View) after.findViewById(R.id.map_add).getParent()).getVisibility());
		fix(31.25, 120.625);
		pick = routes(after);
		shadowOf(pick).clickOnItem(1);
		waitUntil(() -> true);
		assertEquals(pick, ShadowDialog.getLatestDialog());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}
}
