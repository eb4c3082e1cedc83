/*
 * Robolectric tests of the group-buy detail screen and the ticket screen it opens. detail builds
 * the detail with the tid and name extras and waits for its content text. The tests then read the
 * fixed values of group buys "1" and "4" from the backend and check the intent each button starts,
 * with null meaning nothing started. The ticket tests type a phone and a code, ask for a code, and
 * claim with the code the server reports through getValidateCode, checking toasts, alert dialogs
 * and the popup.
 */
package com.quarolor.tvbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarolor.tvbuy.widget.ViewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyDetailTest extends AppTestBase {

	/**
	 * Eleven digits; the refusal test drops the last one, giving 1391234567, to get the phone
	 * prompt.
	 */
	private static final String PHONE = "13912345678";

	/** Built with the extras BuyActivity's row sends; waits for the decoded text. */
	static Buy_Detailed detail(String tid, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Buy_Detailed.class);
		intent.putExtra("tid", tid);
		intent.putExtra("name", name);
		final Buy_Detailed detail = Robolectric.buildActivity(Buy_Detailed.class, intent).setup().get();
		// Waiting for non-empty content text means callers read the other fields only after the
		// answer has arrived.
		assertTrue(waitUntil(() -> text(detail, R.id.buy_detailed_content_textview).length() > 0));
		return detail;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Intent click(android.app.Activity a, int id) {
		a.findViewById(id).performClick();
		// Null when the click started nothing, which tests use to show that a button did nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	private static TicketActivity ticketScreen() {
		// Group buy "1" still has time left, so its get-ticket button starts the ticket screen.
		Intent intent = click(detail("1", "姑苏小馆双人套餐"), R.id.buy_detialed_getticket_button);
		return Robolectric.buildActivity(TicketActivity.class, intent).setup().get();
	}

	private static void type(TicketActivity t, String phone, String code) {
		((EditText) t.findViewById(R.id.ticket_tel_num)).setText(phone);
		((EditText) t.findViewById(R.id.ticket_tel_code)).setText(code);
	}

	private static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void detailShowsImagesTextTimeCountAndItsButtonsOpenTicketShopCallAndRebates() {
		final Buy_Detailed d = detail("1", "姑苏小馆双人套餐");
		assertEquals("姑苏小馆双人套餐", text(d, R.id.title_middle));
		assertEquals("每人限领一张。", text(d, R.id.buy_detailed_content_textview));
		assertEquals("剩余3天", text(d, R.id.buy_detialed_rema_time));
		assertEquals("7", text(d, R.id.buy_detialed_ticket));
		final ViewFlow flow = (ViewFlow) d.findViewById(R.id.buy_detailed_viewflow);
		assertEquals(3, flow.getAdapter().getCount());
		// The images count as loaded only when each of the first three ViewFlow children shows a
		// drawable.
		assertTrue(waitUntil(() -> {
			for (int i = 0; i < 3; i++) {
				if (((ImageView) flow.getChildAt(i).findViewById(R.id.image_detail_item)).getDrawable() == null) {
					return false;
				}
			}
			return true;
		}));
		// Both ticket buttons start the same screen, carrying the same tid.
		for (int id : new int[] { R.id.buy_detialed_ticket_button, R.id.buy_detialed_getticket_button }) {
			Intent ticket = click(d, id);
			assertEquals(TicketActivity.class.getName(), ticket.getComponent().getClassName());
			assertEquals("1", ticket.getStringExtra("tid"));
		}
		Intent shop = click(d, R.id.buy_detialed_shop_button);
		assertEquals(ShopInformation.class.getName(), shop.getComponent().getClassName());
		// shopinform is "0" from a group-buy detail; the sale detail in ProductsTest sends "1".
		assertEquals("0", shop.getStringExtra("shopinform"));
		assertEquals("1", shop.getStringExtra("shopid"));
		Intent call = click(d, R.id.buy_detialed_tel_button);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0512-65230001", call.getDataString());
		Intent rebate = click(d, R.id.buy_detialed_rebate_button);
		assertEquals(BargainActivity.class.getName(), rebate.getComponent().getClassName());
		assertEquals("1", rebate.getStringExtra("shopid"));
	}

	@Test
	public void beforeItsAnswerTheShopButtonOpensNothing() {
		BuyListTest.offline();
		// There is no name extra and the network is off, so the shop button is tried before any
		// answer exists.
		Buy_Detailed d = Robolectric.buildActivity(Buy_Detailed.class, new Intent().putExtra("tid", "1")).setup().get();
		assertNull(click(d, R.id.buy_detialed_shop_button));
	}

	@Test
	public void anEndedGroupBuyOpensNoTicketScreen() {
		Buy_Detailed d = detail("4", "湖东丽人坊洗剪吹");
		assertEquals("已结束", text(d, R.id.buy_detialed_rema_time));
		assertEquals("0", text(d, R.id.buy_detialed_ticket));
		// An ended group buy shows these backgrounds on both ticket buttons, read through
		// getCreatedFromResId, and neither button starts anything.
		assertEquals(R.drawable.shopinf_button_on,
				shadowOf(d.findViewById(R.id.buy_detialed_ticket_button).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.ticke_button_on,
				shadowOf(d.findViewById(R.id.buy_detialed_getticket_button).getBackground()).getCreatedFromResId());
		assertNull(click(d, R.id.buy_detialed_ticket_button));
		assertNull(click(d, R.id.buy_detialed_getticket_button));
	}

	@Test
	public void ticketSendsACodeToThePhoneAndClaimingWithItShowsThePopup() {
		final TicketActivity t = ticketScreen();
		assertEquals("领票", text(t, R.id.title_middle));
		type(t, PHONE, "");
		// The code button works with the code field empty; an empty code is refused only when
		// claiming.
		t.findViewById(R.id.ticke_getcode_button).performClick();
		assertTrue(waitUntil(() -> ShadowToast.showedToast("发送成功,请稍后，您将获取短信验证码")));
		// Types the code the server recorded for this phone.
		type(t, PHONE, server.getValidateCode(PHONE));
		t.findViewById(R.id.ticke_gettick_button).performClick();
		assertTrue(waitUntil(() -> latestPopup() != null && latestPopup().isShowing()));
		assertTrue(texts(latestPopup().getContentView()).contains("领票成功"));
		// The popup's close button dismisses it.
		latestPopup().getContentView().findViewById(R.id.pop_colse_button).performClick();
		assertFalse(latestPopup().isShowing());
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void ticketRefusesAShortPhoneOrEmptyCodeAndShowsTheServersMessageForAWrongCode() {
		final TicketActivity t = ticketScreen();
		// Ten digits get the phone prompt from both buttons even with a code typed in.
		type(t, "1391234567", "1234");
		for (int id : new int[] { R.id.ticke_getcode_button, R.id.ticke_gettick_button }) {
			t.findViewById(id).performClick();
			assertEquals("请输入手机号码", latestDialogMessage());
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
		}
		type(t, PHONE, "");
		t.findViewById(R.id.ticke_gettick_button).performClick();
		assertEquals("请输入验证码", latestDialogMessage());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The send success shows as the only toast, because the earlier refusals were dialogs.
		t.findViewById(R.id.ticke_getcode_button).performClick();
		assertTrue(waitUntil(() -> server.getValidateCode(PHONE) != null && ShadowToast.shownToastCount() > 0));
		assertEquals(1, ShadowToast.shownToastCount());
		// Chooses a code different from the real one: 1000, or 1001 when the real code is 1000.
		String wrong = server.getValidateCode(PHONE).equals("1000") ? "1001" : "1000";
		type(t, PHONE, wrong);
		t.findViewById(R.id.ticke_gettick_button).performClick();
		assertTrue(waitUntil(() -> ShadowToast.showedToast("验证码错误")));
		// A wrong code shows a toast and no popup at all.
		assertNull(latestPopup());
	}
}
