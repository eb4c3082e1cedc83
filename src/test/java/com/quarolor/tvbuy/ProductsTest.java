/*
 * Robolectric tests of three product channels: the special grid (TVSP), the sale list (TVOS) and
 * the direct list (TVDS). They also cover the product detail, the order count, the web banner and
 * the list adapters. Expected names come from catalogue filtered by channel and by the same
 * conditions the screens apply. They are compared with row names read through the BargainTest
 * helpers. Paging, refresh, picker filters and search are driven as in BuyListTest: clicks,
 * started intents read from the shadow, and results fed back with receiveResult.
 */
package com.quarolor.tvbuy;

import static com.quarolor.tvbuy.BargainTest.assertStarted;
import static com.quarolor.tvbuy.BargainTest.click;
import static com.quarolor.tvbuy.BargainTest.failedPageThenMore;
import static com.quarolor.tvbuy.BargainTest.lastPageThenRefresh;
import static com.quarolor.tvbuy.BargainTest.loaded;
import static com.quarolor.tvbuy.BargainTest.more;
import static com.quarolor.tvbuy.BargainTest.open;
import static com.quarolor.tvbuy.BargainTest.pull;
import static com.quarolor.tvbuy.BargainTest.row;
import static com.quarolor.tvbuy.BargainTest.rows;
import static com.quarolor.tvbuy.BargainTest.text;
import static com.quarolor.tvbuy.BargainTest.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quarolor.tvbuy.adapter.Bargai_adapter;
import com.quarolor.tvbuy.adapter.BuyImageAdapter;
import com.quarolor.tvbuy.adapter.DirectAdapter;
import com.quarolor.tvbuy.adapter.Gridview_Adapter;
import com.quarolor.tvbuy.adapter.buy_adapter;
import com.quarolor.tvbuy.adapter.detailImageAdapter;
import com.quarolor.tvbuy.adapter.specialbuyAdapter;
import com.quarolor.tvbuy.imageload.ImageThreadLoader;
import com.quarolor.tvbuy.widget.PullToRefreshGridView;
import com.quarolor.tvbuy.widget.ViewFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends AppTestBase {

	private static SpecialActivity special() {
		SpecialActivity a = open(SpecialActivity.class, new Intent());
		assertTrue(waitUntil(() -> grid(a).getAdapter() != null));
		return a;
	}

	private static GridView grid(SpecialActivity a) {
		// The grid sits inside the pull-to-refresh wrapper; getRefreshableView returns the inner
		// GridView.
		return ((PullToRefreshGridView) a.findViewById(R.id.sepecial_gridview)).getRefreshableView();
	}

	private static ViewFlow flow(android.app.Activity a, int id) {
		return (ViewFlow) a.findViewById(id);
	}

	private static Intent clickBanner(SpecialActivity a, int index) {
		// Clicks the banner image inside the ViewFlow child at index, not the child itself.
		flow(a, R.id.special_viewflow).getChildAt(index).findViewById(R.id.buy_gallery_img).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	private static List<String> names(AdapterView<?> view, int from, int count) {
		List<String> out = new ArrayList<String>();
		// Reads count names starting at position from; names(list) starts at 1 to skip the pull
		// header.
		for (int i = from; i < from + count; i++) {
			out.add(row(view, i, "name"));
		}
		return out;
	}

	private static List<String> names(ListView list) {
		return names(list, 1, rows(list));
	}

	/** The names of the catalogue's products of a channel that pass the filter. */
	private static List<String> names(String ch, Predicate<JsonObject> filter) throws Exception {
		List<String> out = new ArrayList<String>();
		// Catalogue order is kept, so the result lines up with the screen order.
		catalogue("products", "ch", ch).stream().filter(filter).forEach(p -> out.add(v(p, "name")));
		return out;
	}

	/** Picks a row of the filter picker that the button opens (-1: its 全部 row) and hands the result back. */
	private static void pick(SpecialBuyActivity a, int button, int index) {
		a.findViewById(button).performClick();
		Intent ask = shadowOf(a).getNextStartedActivity();
		BuyChooSesortActivity picker = open(BuyChooSesortActivity.class, ask);
		ListView choices = (ListView) picker.findViewById(R.id.buy_choose_listview);
		assertTrue(waitUntil(() -> choices.getAdapter() != null));
		// An index of -1 maps to the last row, which PickerTest shows is the all row.
		choices.performItemClick(null, index < 0 ? choices.getCount() - 1 : index, 0);
		shadowOf(a).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static void search(SpecialBuyActivity a, String words) {
		((EditText) a.findViewById(R.id.specialbuy_SearchText)).setText(words);
		a.findViewById(R.id.specialbuy_search_go_button).performClick();
	}

	/** A product detail once its three images are in; checks its text, call and video. */
	private static Special_DetailedActivity detail(Intent intent, JsonObject p) throws Exception {
		Special_DetailedActivity d = open(Special_DetailedActivity.class, intent);
		// The other fields are read only after the image ViewFlow has its adapter.
		assertTrue(waitUntil(() -> flow(d, R.id.buy_detailed_viewflow).getAdapter() != null));
		assertEquals(3, flow(d, R.id.buy_detailed_viewflow).getAdapter().getCount());
		assertEquals(v(p, "name"), text(d, R.id.title_middle));
		assertEquals(v(p, "content"), text(d, R.id.special_detailed_content_textview));
		d.findViewById(R.id.special_detailed_tel_button).performClick();
		Intent call = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The number comes from the shop whose bid matches the product's bid.
		assertEquals("tel:" + v(catalogue("shops", "bid", v(p, "bid")).get(0), "tel"), call.getDataString());
		d.findViewById(R.id.special_detailed_void_button).performClick();
		Intent video = shadowOf(d).getNextStartedActivity();
		assertEquals("video/mp4", video.getType());
		// The video URL is the product's pid plus .mp4 under the server root's videos path.
		assertEquals(server.getRoot() + "videos/" + v(p, "pid") + ".mp4", video.getDataString());
		return d;
	}

	private static String saving(JsonObject p) {
		// mart minus price as a double, followed by 元; for example mart 100 and price 80 give
		// "20.0元", because the double's string form keeps the .0.
		return (Double.parseDouble(v(p, "mart")) - Double.parseDouble(v(p, "price"))) + "元";
	}

	@Test
	public void specialGridLoadsTheNextPageRefreshesAndItsBannerAndCellOpenTheDetail() throws Exception {
		List<JsonObject> banners = catalogue("banners", "ch", "TVSP");
		JsonObject p = catalogue("products", "ch", "TVSP").get(0);
		SpecialActivity a = special();
		GridView grid = grid(a);
		assertEquals(banners.size(), flow(a, R.id.special_viewflow).getAdapter().getCount());
		// Twenty products plus a last cell, 加载数据, whose click loads the next page.
		assertEquals(21, grid.getCount());
		assertEquals("加载数据", row(grid, 20, "name"));
		grid.performItemClick(null, 20, 20);
		assertTrue(waitUntil(() -> grid.getCount() > 21));
		assertEquals(names("TVSP", r -> true), names(grid, 0, grid.getCount()));
		// While requests fail, a pull shows the spinner and then hides it, and the rows stay as
		// they were.
		failing(true);
		pull(a.findViewById(R.id.sepecial_gridview));
		View spinner = a.findViewById(R.id.pull_to_refresh_progress);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		assertTrue(waitUntil(() -> spinner.getVisibility() != View.VISIBLE));
		failing(false);
		assertEquals(names("TVSP", r -> true), names(grid, 0, grid.getCount()));
		// A working pull resets the grid to the first twenty products plus the load cell, 21 cells
		// in all.
		pull(a.findViewById(R.id.sepecial_gridview));
		assertTrue(waitUntil(() -> grid.getCount() == 21));
		Intent banner = clickBanner(a, 1);
		// A product banner's desc is the pid of the product it opens.
		assertStarted(banner, Special_DetailedActivity.class, "pid", v(banners.get(1), "desc"), "request", "0", "shop", "0");
		String price = v(catalogue("products", "pid", v(banners.get(1), "desc")).get(0), "price");
		Special_DetailedActivity d = open(Special_DetailedActivity.class, banner);
		assertTrue(waitUntil(() -> text(d, R.id.special_detailed_newprice).equals("TV特供价：" + price + "元")));
		d.findViewById(R.id.special_detailed_buy).performClick();
		BuyNumberActivity o = open(BuyNumberActivity.class, shadowOf(d).getNextStartedActivity());
		((EditText) o.findViewById(R.id.buy_number_edit)).setText("2");
		// The total is price times the typed count with two decimals; for example 49.5 and 2 give
		// 总价:99.00元.
		assertEquals(String.format("总价:%.2f元", Double.parseDouble(price) * 2), text(o, R.id.total_money));
		// The first cell opens the detail with its pid, both prices, its sold count, request 0 and
		// shop 0.
		click(a, grid, 0, Special_DetailedActivity.class, "pid", v(p, "pid"), "SPPrice", v(p, "price"), "formerlyprice", v(p, "mart"),
				"soldCount", v(p, "sold"), "request", "0", "shop", "0");
	}

	@Test
	public void aWebBannerOpensItsPageUnderItsTitle() throws Exception {
		JsonObject web = catalogue("banners", "ch", "TVSP").get(0);
		Intent intent = clickBanner(special(), 0);
		assertStarted(intent, WebActiviy.class);
		WebActiviy page = open(WebActiviy.class, intent);
		assertEquals(v(web, "title"), text(page, R.id.title_middle));
		WebView view = (WebView) page.findViewById(R.id.web_webview);
		// A web banner's desc is a path under the server root that the WebView loads.
		assertEquals(server.getRoot() + v(web, "desc"), shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void saleListPagesRefreshesFiltersByMerchantAndARowOpensTheDetail() throws Exception {
		SpecialBuyActivity a = open(SpecialBuyActivity.class, new Intent());
		ListView list = loaded(a, R.id.specialbuy_listview);
		assertEquals(names("TVOS", p -> true).subList(0, 20), names(list));
		failedPageThenMore(list);
		assertEquals(names("TVOS", p -> true), names(list));
		lastPageThenRefresh(list);
		// The district button here opens the shop picker, whose row 1 is the shop with bid 2.
		pick(a, R.id.specialbuy_district_button, 1);
		assertEquals(v(catalogue("shops", "bid", "2").get(0), "name"), text(a, R.id.shop_special));
		List<String> shop2 = names("TVOS", p -> v(p, "bid").equals("2"));
		assertTrue(waitUntil(() -> names(list).equals(shop2)));
		JsonObject p = catalogue("products", "name", shop2.get(0)).get(0);
		// Sale rows send request 1 and shop 1; special cells send 0 and 0, and direct rows send 2
		// and 0.
		click(a, list, 1, Special_DetailedActivity.class, "pid", v(p, "pid"), "SPPrice", v(p, "price"), "formerlyprice", v(p, "mart"),
				"soldCount", v(p, "sold"), "request", "1", "shop", "1");
	}

	@Test
	public void saleFiltersCombineWithTheSearchTextAndTheAllRowsClearThem() throws Exception {
		SpecialBuyActivity a = open(SpecialBuyActivity.class, new Intent());
		ListView list = loaded(a, R.id.specialbuy_listview);
		List<String> shops = new ArrayList<String>();
		catalogue("shops", "did", "4").forEach(s -> shops.add(v(s, "bid")));
		// The category button opens the district picker, whose row 3 is district 4.
		pick(a, R.id.specialbuy_category_button, 3);
		assertEquals(v(catalogue("districts", "id", "4").get(0), "name"), text(a, R.id.area_special));
		List<String> district = names("TVOS", p -> shops.contains(v(p, "bid")));
		assertTrue(waitUntil(() -> names(list).equals(district)));
		// The other button opens the category picker, whose row 1 is category 2; both filters now
		// narrow together.
		pick(a, R.id.specialbuy_other_button, 1);
		assertEquals(v(catalogue("categories", "id", "2").get(0), "name"), text(a, R.id.sort_special));
		List<String> both = names("TVOS", p -> shops.contains(v(p, "bid")) && v(p, "cid").equals("2"));
		assertTrue(waitUntil(() -> names(list).equals(both)));
		search(a, both.get(1));
		// Searching for the second name keeps only that one row.
		assertTrue(waitUntil(() -> names(list).equals(both.subList(1, 2))));
		// A search with no match empties the list, and the footer reads 无更多数据.
		search(a, "没有这种商品");
		assertTrue(waitUntil(() -> rows(list) == 0));
		assertEquals("无更多数据", more(list).getText().toString());
		((EditText) a.findViewById(R.id.specialbuy_SearchText)).setText("礼盒");
		// The search text was set without pressing go; clearing both filters through their all
		// rows reloads with the text applied, so only names containing it remain.
		pick(a, R.id.specialbuy_category_button, -1);
		assertEquals("商圈", text(a, R.id.area_special));
		pick(a, R.id.specialbuy_other_button, -1);
		assertEquals("分类", text(a, R.id.sort_special));
		List<String> gifts = names("TVOS", p -> v(p, "name").contains("礼盒"));
		assertTrue(waitUntil(() -> names(list).equals(gifts)));
		a.findViewById(R.id.specialbuy_district_button).performClick();
		BuyListTest.offline();
		// Result code 3 with id "0" is the shop picker's all-row answer, delivered while offline;
		// no loading dialog may be left.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 3, new Intent().putExtra("id", "0"));
		assertFalse(BuyListTest.loading());
	}

	@Test
	public void directListPagesStopsAtTheLastPageRefreshesAndARowOpensTheDetail() throws Exception {
		List<String> all = names("TVDS", p -> true);
		DirectbuyActivity a = open(DirectbuyActivity.class, new Intent());
		ListView list = loaded(a, R.id.direct_listview);
		assertEquals(all.subList(0, 20), names(list));
		failedPageThenMore(list);
		assertEquals(all, names(list));
		lastPageThenRefresh(list);
		JsonObject p = catalogue("products", "ch", "TVDS").get(1);
		// Position 2 is the second product, index 1, because position 0 is the header.
		click(a, list, 2, Special_DetailedActivity.class, "pid", v(p, "pid"), "SPPrice", v(p, "price"), "name", v(p, "name"),
				"request", "2", "shop", "0");
	}

	@Test
	public void aSpecialDetailShowsPricesSavingImagesAndTextAndCallsAndPlays() throws Exception {
		JsonObject p = catalogue("products", "ch", "TVSP").get(0);
		SpecialActivity a = special();
		// With no extras to check, click just returns the intent of the first cell, and detail
		// checks the shared fields.
		Special_DetailedActivity d = detail(click(a, grid(a), 0, Special_DetailedActivity.class), p);
		assertEquals("TV特供价：" + v(p, "price") + "元", text(d, R.id.special_detailed_newprice));
		assertEquals(saving(p), text(d, R.id.special_detailed_save));
		assertEquals(v(p, "mart"), text(d, R.id.special_detailed_oldprice));
		assertEquals(v(p, "sold"), text(d, R.id.special_detailed_number));
		assertEquals(v(p, "time"), text(d, R.id.special_detailed_rema_time));
		assertEquals(View.VISIBLE, d.findViewById(R.id.special_detailed_rema).getVisibility());
		// A special detail's shop button starts nothing.
		d.findViewById(R.id.shop_buton).performClick();
		assertNull(shadowOf(d).getNextStartedActivity());
	}

	@Test
	public void saleAndDirectDetailsShowTheSavingAndDiscountAndOnlyASaleOpensItsShop() throws Exception {
		SpecialBuyActivity s = open(SpecialBuyActivity.class, new Intent());
		DirectbuyActivity a = open(DirectbuyActivity.class, new Intent());
		Intent[] intents = { click(s, loaded(s, R.id.specialbuy_listview), 1, Special_DetailedActivity.class),
				click(a, loaded(a, R.id.direct_listview), 1, Special_DetailedActivity.class) };
		String[] channels = { "TVOS", "TVDS" };
		for (int i = 0; i < 2; i++) {
			JsonObject p = catalogue("products", "ch", channels[i]).get(0);
			Special_DetailedActivity d = detail(intents[i], p);
			// On sale and direct details the time slot holds the saving, and the save slot holds
			// the agio extra followed by 折.
			assertEquals("节省: ", text(d, R.id.special_detailed_time_name));
			assertEquals(saving(p), text(d, R.id.special_detailed_rema_time));
			assertEquals(intents[i].getStringExtra("agio") + "折", text(d, R.id.special_detailed_save));
			assertEquals("商品详情", text(d, R.id.special_title_name));
			d.findViewById(R.id.shop_buton).performClick();
			Intent shop = shadowOf(d).getNextStartedActivity();
			// Only the sale detail, index 0, opens its shop, with shopinform "1".
			if (i == 0) {
				assertStarted(shop, ShopInformation.class, "shopid", v(p, "bid"), "shopinform", "1");
			} else {
				assertNull(shop);
			}
		}
	}

	@Test
	public void aRecycledRowOrCellDropsThePictureOfTheItemItShowedBefore() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ImageThreadLoader loader = ImageThreadLoader.getOnDiskInstance(a);
		String seen = server.getRoot() + "images/seen.png";
		// Waits until loadImage hands back the seen image directly instead of null.
		assertTrue(waitUntil(() -> loader.loadImage(seen, d -> {}) != null));
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (int i = 0; i < 2; i++) {
			// Map.of is immutable, so each item is copied into a HashMap that the loop below can
			// change.
			items.add(new HashMap<String, String>(Map.of("imageUrl", seen, "url", seen, "name", "x", "state", "0")));
		}
		Bargai_adapter bargains = new Bargai_adapter(a);
		bargains.setListitem(items);
		BuyImageAdapter banners = new BuyImageAdapter(a);
		banners.setListitem(items);
		Gridview_Adapter cells = new Gridview_Adapter(a);
		cells.setGalleritem(items);
		buy_adapter groupBuys = new buy_adapter(a);
		groupBuys.setListitem(items);
		DirectAdapter direct = new DirectAdapter(a);
		direct.setListitem(items);
		detailImageAdapter images = new detailImageAdapter(a);
		images.setListitem(items);
		specialbuyAdapter sales = new specialbuyAdapter(a);
		sales.setListitem(items);
		Object[][] cases = { { bargains, R.id.bargai_item_imageview }, { banners, R.id.buy_gallery_img },
				{ cells, R.id.gridview_item_image }, { groupBuys, R.id.buy_commodity_list_mageview },
				{ direct, R.id.direct_item_imageview }, { images, R.id.image_detail_item }, { sales, R.id.specialbuy_item_image } };
		ListView parent = new ListView(a);
		for (Object[] c : cases) {
			BaseAdapter adapter = (BaseAdapter) c[0];
			// A fresh nanoTime name gives an image URL that was never loaded, so item 1 has no
			// picture ready.
			String unseen = server.getRoot() + "images/unseen-" + System.nanoTime() + ".png";
			// Both keys are replaced, whichever one the adapter reads.
			items.get(1).putAll(Map.of("imageUrl", unseen, "url", unseen));
			// Item 0 binds the seen image into a new row; rebinding that row to item 1 must clear
			// the drawable instead of keeping item 0's picture, and the adapter's class name is
			// the failure message.
			View row = adapter.getView(0, null, parent);
			ImageView image = (ImageView) row.findViewById((Integer) c[1]);
			assertNotNull(image.getDrawable());
			adapter.getView(1, row, parent);
			assertNull(adapter.getClass().getSimpleName(), image.getDrawable());
		}
	}
}
