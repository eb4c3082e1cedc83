/*
 * Robolectric tests of the filter picker BuyChooSesortActivity, which is opened with a title and a
 * which extra. pick opens it and checks each row's BCName against the catalogue names, followed by
 * the all row. It then clicks a row, checks that the result code equals which as a number and that
 * the picker finishes, and returns the result intent. The other tests cover a title that does not
 * match its mode and the offline error dialog.
 */
package com.quarolor.tvbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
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
public class PickerTest extends AppTestBase {

	private static BuyChooSesortActivity open(String title, String which) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyChooSesortActivity.class)
				.putExtra("title", title).putExtra("which", which);
		return Robolectric.buildActivity(BuyChooSesortActivity.class, intent).setup().get();
	}

	private static ListView list(BuyChooSesortActivity picker) {
		return (ListView) picker.findViewById(R.id.buy_choose_listview);
	}

	/** Opens the picker, checks its rows and picks the one at position; gives back its answer. */
	private static Intent pick(String title, String which, List<String> rows, int position) {
		BuyChooSesortActivity picker = open(title, which);
		ListView list = list(picker);
		// Waits for the adapter and for the exact row count, so neither a missing row nor an extra
		// one passes.
		assertTrue(waitUntil(() -> list.getAdapter() != null && list.getCount() == rows.size()));
		for (int i = 0; i < rows.size(); i++) {
			assertEquals(rows.get(i), ((Map<?, ?>) list.getItemAtPosition(i)).get("BCName"));
		}
		list.performItemClick(null, position, position);
		// The result code is which parsed, so "3" gives 3.
		assertEquals(Integer.parseInt(which), shadowOf(picker).getResultCode());
		assertTrue(picker.isFinishing());
		return shadowOf(picker).getResultIntent();
	}

	@Test
	public void eachModeListsItsRowsEndingInItsAllRowAndAPickReturnsIdAndLabel() throws IOException {
		// title, which, catalogue part, its id key, the 全部 row
		String[][] modes = { { "商圈", "1", "districts", "id", "全部商圈" }, { "分类", "2", "categories", "id", "全部分类" },
				{ "商家", "3", "shops", "bid", "全部商家" }, { "商圈", "4", "districts", "id", "全部商圈" },
				{ "分类", "5", "categories", "id", "全部分类" } };
		// Each mode is picked twice. Position 1 returns the second item's id under that mode's
		// key, bid for shops, together with its name. The last row returns id "0" with the title
		// as nametitle.
		for (String[] m : modes) {
			List<JsonObject> items = catalogue(m[2]);
			List<String> rows = new ArrayList<String>();
			for (JsonObject item : items) {
				rows.add(item.get("name").getAsString());
			}
			// The all row follows the catalogue items, so it is always last.
			rows.add(m[4]);
			Intent picked = pick(m[0], m[1], rows, 1);
			assertEquals(items.get(1).get(m[3]).getAsString(), picked.getStringExtra("id"));
			assertEquals(rows.get(1), picked.getStringExtra("nametitle"));
			Intent all = pick(m[0], m[1], rows, rows.size() - 1);
			assertEquals("0", all.getStringExtra("id"));
			assertEquals(m[0], all.getStringExtra("nametitle"));
		}
	}

	@Test
	public void aTitleThatDoesNotMatchItsModeLoadsNothing() {
		int before = BuyListTest.visits(BuyChooSesortActivity.class);
		// The title 商家 with which "1", the district mode in the table above, do not match.
		BuyChooSesortActivity picker = open("商家", "1");
		// The visit is still posted, yet no adapter is set and no dialog is shown.
		assertTrue(waitUntil(() -> BuyListTest.visits(BuyChooSesortActivity.class) > before));
		assertNull(list(picker).getAdapter());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void withoutNetworkThePickerShowsItsErrorDialogAndItsButtonClosesIt() {
		BuyListTest.offline();
		int before = BuyListTest.visits(BuyChooSesortActivity.class);
		BuyChooSesortActivity picker = open("商圈", "1");
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接", shadowOf(error).getMessage().toString());
		assertTrue(waitUntil(() -> BuyListTest.visits(BuyChooSesortActivity.class) > before));
		assertNull(list(picker).getAdapter());
		// assertSame shows that no dialog appeared after the error.
		assertSame(error, ShadowDialog.getLatestDialog());
		// The positive button finishes the picker.
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> true);
		assertTrue(picker.isFinishing());
	}
}
