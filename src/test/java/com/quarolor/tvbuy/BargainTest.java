package com.quarolor.tvbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarolor.tvbuy.widget.ViewFlow;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import securepay.SecurePayService;

@RunWith(RobolectricTestRunner.class)
public class BargainTest extends AppTestBase {

	static String v(JsonObject row, String key) {
		return row.get(key).getAsString();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The list of a screen once its first page is in. */
	static ListView loaded(Activity a, int id) {
		ListView list = (ListView) a.findViewById(id);
		assertTrue(waitUntil(() -> rows(list) > 0));
		return list;
	}

	/** Rows of a list with a header and the 加载更多 footer. */
	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getCount() - 2;
	}

	static String row(AdapterView<?> view, int position, String key) {
		return ((Map<?, ?>) view.getItemAtPosition(position)).get(key).toString();
	}

	static TextView more(ListView list) {
		return (TextView) list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.more_id);
	}

	static void pull(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int y = 40; y <= 400; y += 40) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** At the last page a click on the footer loads nothing more; a pull reloads page 0. */
	static void lastPageThenRefresh(ListView list) {
		assertEquals("无更多数据", more(list).getText().toString());
		more(list).performClick();
		assertEquals(View.VISIBLE, more(list).getVisibility());
		pull(list);
		assertTrue(waitUntil(() -> rows(list) == 20));
		assertEquals("加载更多", more(list).getText().toString());
	}

	/** A footer load that fails leaves the rows as they were; the next tap asks for that page again. */
	static void failedPageThenMore(ListView list) {
		int before = rows(list);
		failing(true);
		more(list).performClick();
		assertTrue(waitUntil(() -> more(list).getVisibility() == View.VISIBLE));
		failing(false);
		assertEquals(before, rows(list));
		more(list).performClick();
		assertTrue(waitUntil(() -> rows(list) > before));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks a row and returns the started Intent, checked for its screen and extras (key, value, ...). */
	static Intent click(Activity a, AdapterView<?> view, int position, Class<?> screen, String... extras) {
		view.performItemClick(null, position, position);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertStarted(next, screen, extras);
		return next;
	}

	static void assertStarted(Intent next, Class<?> screen, String... extras) {
		assertEquals(screen.getName(), next.getComponent().getClassName());
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(extras[i], extras[i + 1], next.getStringExtra(extras[i]));
		}
	}

	/** The detail of the n-th bargain of group-buy 1, opened by clicking its row. */
	private static BargainDetailActivity detail(JsonObject b, int n) {
		BargainActivity a = open(BargainActivity.class, new Intent().putExtra("shopid", "1"));
		Intent next = click(a, loaded(a, R.id.bargain_listview), n, BargainDetailActivity.class, "wid", v(b, "wid"));
		return open(BargainDetailActivity.class, next);
	}

	private static String submit(BuyNumberActivity o, String quantity, String phone) {
		((TextView) o.findViewById(R.id.buy_number_edit)).setText(quantity);
		((TextView) o.findViewById(R.id.phonecode)).setText(phone);
		o.findViewById(R.id.bottom_textview).performClick();
		return text(o, R.id.total_money);
	}

	private static AlertDialog installPrompt() {
		String hint = RuntimeEnvironment.getApplication().getString(R.string.confirm_install_hint);
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown instanceof AlertDialog && hint.equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage()))) {
				return (AlertDialog) shown;
			}
		}
		return null;
	}

	@Test
	public void bargainsPageRefreshAndARowOpensTheDetail() throws Exception {
		List<JsonObject> all = catalogue("bargains", "tid", "1");
		BargainActivity a = open(BargainActivity.class, new Intent().putExtra("shopid", "1"));
		ListView list = loaded(a, R.id.bargain_listview);
		assertEquals(20, rows(list));
		assertEquals("加载更多", more(list).getText().toString());
		failedPageThenMore(list);
		assertEquals(all.size(), rows(list));
		assertEquals(v(all.get(all.size() - 1), "title"), row(list, all.size(), "title"));
		lastPageThenRefresh(list);
		JsonObject b = all.get(0);
		List<String> shown = texts(list.getAdapter().getView(1, null, list));
		assertTrue(shown.toString(), shown.contains(v(b, "title")) && shown.contains("市价:" + v(b, "mart") + "元"));
		click(a, list, 1, BargainDetailActivity.class, "wid", v(b, "wid"), "title", v(b, "title"), "GPPrice", v(b, "price"),
				"martPrice", v(b, "mart"), "spec", v(b, "spec"));
	}

	@Test
	public void theBargainDetailShowsImagesSpecAndPricesAndBothButtonsOpenTheOrder() throws Exception {
		JsonObject b = catalogue("bargains", "tid", "1").get(1);
		BargainDetailActivity d = detail(b, 2);
		ViewFlow flow = (ViewFlow) d.findViewById(R.id.buy_detailed_viewflow);
		assertTrue(waitUntil(() -> flow.getAdapter() != null));
		assertEquals(2, flow.getAdapter().getCount());
		assertEquals(v(b, "content"), text(d, R.id.bargain__detailed_content_textview));
		assertEquals(v(b, "title"), text(d, R.id.title_middle));
		assertEquals("TV团购价: ￥" + v(b, "price"), text(d, R.id.bargain__detailed_newprice));
		assertEquals("￥" + v(b, "mart"), text(d, R.id.bargain__detailed_price));
		assertEquals(v(b, "spec"), text(d, R.id.bargain__detailed_rule));
		assertTrue(text(d, R.id.bargain__detailed_discount_num).matches("\\d+\\.\\d折"));
		for (int id : new int[] { R.id.bargain__detailed_buy, R.id.bargain__detailed_getticket_button }) {
			d.findViewById(id).performClick();
			assertStarted(shadowOf(d).getNextStartedActivity(), BuyNumberActivity.class, "name", v(b, "title"),
					"price", v(b, "price"), "pid", v(b, "wid"));
		}
	}

	@Test
	public void anOrderTotalsTheQuantityAndThePaymentAnswersUnpaid() throws Exception {
		JsonObject b = catalogue("bargains", "tid", "1").get(0);
		BargainDetailActivity d = detail(b, 1);
		d.findViewById(R.id.bargain__detailed_buy).performClick();
		BuyNumberActivity o = open(BuyNumberActivity.class, shadowOf(d).getNextStartedActivity());
		assertEquals(v(b, "title"), text(o, R.id.shop_name));
		double price = Double.parseDouble(v(b, "price"));
		assertEquals(String.format("总价:%.2f元", price), text(o, R.id.total_money));
		assertEquals(String.format("总价:%.2f元", price * 3), submit(o, "3", "13800000000"));
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anOrderNeedsAQuantityAndAnElevenDigitPhoneAndShowsAPaidAnswer() {
		BuyNumberActivity o = open(BuyNumberActivity.class, new Intent().putExtra("name", "松鼠桂鱼").putExtra("price", "89").putExtra("pid", "1"));
		String[][] refused = { { "0", "13800000000", "请输入购买数量" }, { "", "13800000000", "请输入购买数量" },
				{ "2", "1380000000", "请输入手机号码" }, { "2", "138000000000", "请输入手机号码" } };
		for (String[] c : refused) {
			submit(o, c[0], c[1]);
			AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(error.isShowing());
			assertEquals(c[2], shadowOf(error).getMessage().toString());
			error.dismiss();
			assertNull(ShadowToast.getLatestToast());
		}
		assertEquals("总价:0.00元", submit(o, "", ""));
		SecurePayService.setPaidForTest(true);
		try {
			assertEquals("总价:178.00元", submit(o, "2", "13800000000"));
			assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		} finally {
			SecurePayService.setPaidForTest(false);
		}
	}

	@Test
	public void theSecurePayInstallPromptOpensThePackageViewAndIsSkippedOnceInstalled() {
		Intent intent = new Intent().putExtra("pid", "101").putExtra("name", "x").putExtra("request", "0").putExtra("shop", "0");
		Special_DetailedActivity d = open(Special_DetailedActivity.class, intent);
		AlertDialog prompt = installPrompt();
		assertTrue(prompt.isShowing());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> true);
		Intent view = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		Uri market = view.getData();
		assertEquals("market://details?id=" + market.getQueryParameter("id"), market.toString());
		PackageInfo installed = new PackageInfo();
		installed.packageName = market.getQueryParameter("id");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		ShadowDialog.reset();
		open(Special_DetailedActivity.class, intent);
		assertNull(installPrompt());
	}
}
