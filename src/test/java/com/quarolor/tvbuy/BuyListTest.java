/*
 * Robolectric tests of the group-buy list screen: the first page and banner, paging twenty rows at
 * a time, pull-to-refresh, filtering through the district and category picker, and the offline
 * error path. Expected rows come from the backend catalogue through groupBuys, which joins each
 * group buy's bid to its shop's district. These are compared with the row names that names reads
 * between the list's pull header and footer. Started intents are read back with
 * shadowOf(activity).getNextStartedActivity(), and picker answers are fed back through
 * receiveResult. offline, visits and loading are static because PickerTest, GroupBuyDetailTest and
 * ProductsTest reuse them.
 */
package com.quarolor.tvbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarolor.tvbuy.widget.ViewFlow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BuyListTest extends AppTestBase {

	/**
	 * Clears the shadow ConnectivityManager's active network, so any later getActiveNetworkInfo
	 * call on the application's service returns null.
	 */
	static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/** The backend's visit records of a screen; a request sent with a visit goes out with it. */
	static int visits(Class<?> screen) {
		// Counts exact matches of the class name in the server's records, so callers take a count
		// before a screen starts and compare against it afterwards.
		return Collections.frequency(server.getRecords(), screen.getName());
	}

	/** The catalogue's group-buy names in district did and category cid ("0" = all). */
	private static List<String> groupBuys(String did, String cid) throws IOException {
		// Maps each shop's bid to its did, because a group buy carries only a bid; if a bid
		// repeats, the last shop's did wins.
		Map<String, String> district = new HashMap<String, String>();
		for (JsonObject s : catalogue("shops")) {
			district.put(s.get("bid").getAsString(), s.get("did").getAsString());
		}
		List<String> out = new ArrayList<String>();
		for (JsonObject g : catalogue("groupbuys")) {
			// A "0" on either side switches that filter off, so groupBuys("0", "0") returns every
			// name in catalogue order; a group buy whose bid has no shop gets a null district and
			// matches only when did is "0".
			if ((did.equals("0") || did.equals(district.get(g.get("bid").getAsString())))
					&& (cid.equals("0") || cid.equals(g.get("cid").getAsString()))) {
				out.add(g.get("name").getAsString());
			}
		}
		return out;
	}

	private BuyActivity open() {
		BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
		shadowOf(buy).getNextStartedActivity(); // the first-launch guide
		// More than two rows means at least one data row besides the header and footer that names
		// skips.
		assertTrue(waitUntil(() -> list(buy).getCount() > 2));
		return buy;
	}

	private static ListView list(Activity buy) {
		return (ListView) buy.findViewById(R.id.buy_listview);
	}

	/** Row names: position 0 is the pull header, the last the 加载更多 footer. */
	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<String>();
		// Runs from 1 to getCount() - 2, so a list holding only the header and footer gives an
		// empty list.
		for (int i = 1; i < list.getCount() - 1; i++) {
			out.add(((Map<?, ?>) list.getItemAtPosition(i)).get("name").toString());
		}
		return out;
	}

	private static View footer(ListView list) {
		// Passes null as the convert view, so the adapter builds the footer view anew from its
		// current state.
		return list.getAdapter().getView(list.getCount() - 1, null, list);
	}

	private static TextView more(ListView list) {
		return (TextView) footer(list).findViewById(R.id.more_id);
	}

	private static boolean shows(ListView list, List<String> rows) {
		// A page counts as shown only once the names match and load_id is GONE, so the check does
		// not pass while that view is still visible.
		return names(list).equals(rows) && footer(list).findViewById(R.id.load_id).getVisibility() == View.GONE;
	}

	/** Taps a filter bar, picks the picker's row of that label and hands its answer back. */
	private static void pick(BuyActivity buy, int bar, String label) {
		buy.findViewById(bar).performClick();
		// The same intent launches the picker and is later handed to receiveResult as the request.
		Intent asked = shadowOf(buy).getNextStartedActivity();
		BuyChooSesortActivity picker = Robolectric.buildActivity(BuyChooSesortActivity.class, asked).setup().get();
		ListView rows = (ListView) picker.findViewById(R.id.buy_choose_listview);
		assertTrue(waitUntil(() -> rows.getAdapter() != null && rows.getCount() > 0));
		// There is no break, so every row with the label is clicked; a label that matches no row
		// clicks nothing.
		for (int i = 0; i < rows.getCount(); i++) {
			if (label.equals(((Map<?, ?>) rows.getItemAtPosition(i)).get("BCName"))) {
				rows.performItemClick(null, i, i);
			}
		}
		// Delivers the picker's result code and intent to the list screen, as happens when the
		// picker finishes.
		shadowOf(buy).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void theListShowsTheBannerAndTwentyRowsAndARowOpensItsDetail() throws IOException {
		BuyActivity buy = open();
		ListView list = list(buy);
		List<JsonObject> all = catalogue("groupbuys");
		// The first page is the first twenty catalogue group buys, in catalogue order.
		assertEquals(groupBuys("0", "0").subList(0, 20), names(list));
		assertEquals("加载更多", more(list).getText().toString());
		// Only banners of the TVGP channel feed this screen's ViewFlow.
		long banners = catalogue("banners").stream().filter(b -> b.get("ch").getAsString().equals("TVGP")).count();
		assertEquals(banners, ((ViewFlow) buy.findViewById(R.id.buy_viewflow)).getAdapter().getCount());
		// Position 3 is the third data row because position 0 is the pull header, which is why
		// all.get(2) is expected below.
		list.performItemClick(null, 3, 3);
		Intent detail = shadowOf(buy).getNextStartedActivity();
		assertEquals(Buy_Detailed.class.getName(), detail.getComponent().getClassName());
		assertEquals(all.get(2).get("name").getAsString(), detail.getStringExtra("name"));
		Buy_Detailed shown = Robolectric.buildActivity(Buy_Detailed.class, detail).setup().get();
		TextView count = (TextView) shown.findViewById(R.id.buy_detialed_ticket);
		// The detail screen loads its own data, so the ticket count is awaited until it equals the
		// group buy's rvTotal.
		assertTrue(waitUntil(() -> count.getText().toString().equals(all.get(2).get("rvTotal").getAsString())));
	}

	@Test
	public void pagesLoadTwentyMoreUntilNoMoreDataAndAPullReloadsPageZero() throws IOException {
		ListView list = list(open());
		List<String> all = groupBuys("0", "0");
		// The shared BargainTest helper runs on this list; once it returns, the list must show the
		// first forty rows.
		BargainTest.failedPageThenMore(list);
		assertTrue(waitUntil(() -> shows(list, all.subList(0, 40))));
		assertEquals("加载更多", more(list).getText().toString());
		more(list).performClick();
		assertTrue(waitUntil(() -> shows(list, all)));
		assertEquals("无更多数据", more(list).getText().toString());
		// A click on the footer once there is no more data loads nothing, so load_id stays GONE.
		more(list).performClick();
		assertEquals(View.GONE, footer(list).findViewById(R.id.load_id).getVisibility());
		// a pull: the first move brings the list to its top, the next ones pull the header out
		int[][] pull = { { MotionEvent.ACTION_DOWN, 20 }, { MotionEvent.ACTION_MOVE, 40 }, { MotionEvent.ACTION_MOVE, 60 },
				{ MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } };
		// Each event is at x 100 and the table's y; the drag from y 60 to 400 moves 340 pixels
		// down, which pulls the header out.
		for (int[] e : pull) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
		}
		// The refresh replaces the rows with page zero, twenty rows rather than the full list, and
		// paging then resumes from there.
		assertTrue(waitUntil(() -> names(list).equals(all.subList(0, 20))));
		assertEquals("加载更多", more(list).getText().toString());
		more(list).performClick();
		assertTrue(waitUntil(() -> shows(list, all.subList(0, 40))));
	}

	@Test
	public void aDistrictAndACategoryPickedInThePickerFilterTheList() throws IOException {
		BuyActivity buy = open();
		ListView list = list(buy);
		JsonObject district = catalogue("districts").get(0);
		JsonObject category = catalogue("categories").get(0);
		// The first district's rows, with the category filter off.
		List<String> here = groupBuys(district.get("id").getAsString(), "0");
		pick(buy, R.id.tuangou_linear_district, district.get("name").getAsString());
		assertTrue(waitUntil(() -> names(list).equals(here)));
		assertEquals(district.get("name").getAsString(), ((TextView) buy.findViewById(R.id.area_buy)).getText().toString());
		pick(buy, R.id.tuangou_linear_category, category.get("name").getAsString());
		List<String> both = groupBuys(district.get("id").getAsString(), category.get("id").getAsString());
		assertTrue(waitUntil(() -> names(list).equals(both)));
		assertEquals(category.get("name").getAsString(), ((TextView) buy.findViewById(R.id.sort_buy)).getText().toString());
		buy.findViewById(R.id.tuangou_linear_district).performClick();
		offline();
		// Result code 1 matches what PickerTest expects from a picker opened with which "1". The
		// id "0" answer arrives after the network is cleared, and no loading dialog may be left
		// showing.
		shadowOf(buy).receiveResult(shadowOf(buy).getNextStartedActivity(), 1, new Intent().putExtra("id", "0"));
		assertFalse(loading());
	}

	/** Whether a loading dialog is left on the screen. */
	static boolean loading() {
		// ShadowDialog keeps every dialog shown so far, so isShowing separates a ProgressDialog
		// still up from one already dismissed.
		return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
	}

	@Test
	public void aFilterStartsAgainFromPageZeroAndACancelledPickChangesNothing() throws IOException {
		BuyActivity buy = open();
		ListView list = list(buy);
		List<String> all = groupBuys("0", "0");
		more(list).performClick();
		assertTrue(waitUntil(() -> shows(list, all.subList(0, 40))));
		buy.findViewById(R.id.tuangou_linear_district).performClick();
		// A cancelled pick with no intent must leave the forty rows loaded before it untouched.
		shadowOf(buy).receiveResult(shadowOf(buy).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// The result of waitUntil is not checked here; only the assertion that follows must hold.
		waitUntil(() -> true);
		assertEquals(all.subList(0, 40), names(list));
		JsonObject district = catalogue("districts").get(4);
		List<String> there = groupBuys(district.get("id").getAsString(), "0");
		pick(buy, R.id.tuangou_linear_district, district.get("name").getAsString());
		assertTrue(waitUntil(() -> names(list).equals(there)));
		// The district's rows already end the data after one load, so the footer reads 无更多数据.
		assertEquals("无更多数据", more(list).getText().toString());
		// Picking the all row sends the list back to page zero and the bar label back to 商圈.
		pick(buy, R.id.tuangou_linear_district, "全部商圈");
		assertTrue(waitUntil(() -> names(list).equals(all.subList(0, 20))));
		assertEquals("商圈", ((TextView) buy.findViewById(R.id.area_buy)).getText().toString());
		assertEquals("加载更多", more(list).getText().toString());
		more(list).performClick();
		assertTrue(waitUntil(() -> shows(list, all.subList(0, 40))));
		JsonObject category = catalogue("categories").get(0);
		List<String> kind = groupBuys("0", category.get("id").getAsString());
		pick(buy, R.id.tuangou_linear_category, category.get("name").getAsString());
		assertTrue(waitUntil(() -> names(list).equals(kind)));
		// Checks the test data: this district and this category share no group buy.
		assertEquals(Collections.emptyList(), groupBuys(district.get("id").getAsString(), category.get("id").getAsString()));
		pick(buy, R.id.tuangou_linear_district, district.get("name").getAsString());
		// An empty result leaves only the header and footer, so the count is two.
		assertTrue(waitUntil(() -> list.getCount() == 2));
	}

	@Test
	public void withoutNetworkTheListShowsItsErrorDialogLoadsNothingAndItsButtonCloses() {
		offline();
		// Counted before the activity starts because its visit is still expected to be posted
		// while offline.
		int before = visits(BuyActivity.class);
		BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertEquals("网络未连接，退出软件", shadowOf(error).getMessage().toString());
		assertTrue(waitUntil(() -> visits(BuyActivity.class) > before));
		assertNull(list(buy).getAdapter());
		// assertSame with the latest dialog shows that no other dialog, a loading one included,
		// appeared after the error.
		assertSame(error, ShadowDialog.getLatestDialog());
		// The positive button finishes the activity.
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> true);
		assertTrue(buy.isFinishing());
	}
}
