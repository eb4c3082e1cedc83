/*
 * Robolectric tests of the main tab screen: its five tabs and labels, the tab switch and orange
 * text of each bar button, and the help guide on first launch only. They also cover the back-key
 * exit prompt of the group-buy tab, the visit post and the update-check answer. The group-buy
 * tab's activity is reached through the LocalActivityManager under TvBuyActivity.TAB_BUY.
 */
package com.quarolor.tvbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.mobclick.android.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTestBase {

	/**
	 * ARGB colour compared with each bar button's current text colour.
	 */
	private static final int ORANGE = 0xFFf7a916;

	private TvBuyActivity start() {
		return Robolectric.buildActivity(TvBuyActivity.class).setup().get();
	}

	private static BuyActivity buyTab(TvBuyActivity main) {
		// Tab activities are held by the LocalActivityManager and looked up by tab tag.
		return (BuyActivity) main.getLocalActivityManager().getActivity(TvBuyActivity.TAB_BUY);
	}

	@Test
	public void startsWithFiveTabsAndTheGroupBuyTabShowing() {
		TvBuyActivity main = start();
		TabHost tabs = (TabHost) main.findViewById(R.id.tv_buy_tabhost);
		assertEquals(5, tabs.getTabWidget().getTabCount());
		assertEquals(TvBuyActivity.TAB_BUY, tabs.getCurrentTabTag());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof BuyActivity);
		RadioGroup bar = (RadioGroup) main.findViewById(R.id.tv_buy_radio);
		String[] labels = { "团购", "特供", "特卖", "直销", "TV秀" };
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], ((RadioButton) bar.getChildAt(i)).getText().toString());
		}
		final ListView list = (ListView) buyTab(main).findViewById(R.id.buy_listview);
		assertTrue(waitUntil(() -> list.getCount() > 2));
	}

	@Test
	public void aTappedButtonShowsItsTabAndIsTheOnlyOrangeOne() {
		TvBuyActivity main = start();
		TabHost tabs = (TabHost) main.findViewById(R.id.tv_buy_tabhost);
		RadioGroup bar = (RadioGroup) main.findViewById(R.id.tv_buy_radio);
		int[] ids = { R.id.special_for_button, R.id.special_buy_button, R.id.direct_market_button,
				R.id.activity_button, R.id.buy_button };
		Class<?>[] screens = { SpecialActivity.class, SpecialBuyActivity.class, DirectbuyActivity.class,
				DoingActivity.class, BuyActivity.class };
		// The expected tab index is i + 1 for the first four buttons and 0 for the buy button; for
		// example the third, the direct-market button, gives tab 3.
		for (int i = 0; i < ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			assertEquals(screens[i], main.getLocalActivityManager().getCurrentActivity().getClass());
			assertEquals(i == 4 ? 0 : i + 1, tabs.getCurrentTab());
			for (int j = 0; j < bar.getChildCount(); j++) {
				RadioButton button = (RadioButton) bar.getChildAt(j);
				// Only the clicked button may carry the orange text, and every other button must
				// not.
				assertEquals(button.getId() == ids[i], button.getCurrentTextColor() == ORANGE);
			}
		}
	}

	@Test
	public void theHelpGuideShowsOnTheFirstLaunchOnly() {
		start();
		// The guide is started through the application, so the application's shadow holds its
		// intent.
		Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SettingHelpActivity.class.getName(), first.getComponent().getClassName());
		// A second launch must start no guide; the loop drains every queued intent.
		start();
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			assertFalse(SettingHelpActivity.class.getName().equals(next.getComponent().getClassName()));
		}
	}

	@Test
	public void backAsksBeforeLeavingAndOnlyConfirmLeaves() {
		TvBuyActivity main = start();
		BuyActivity buy = buyTab(main);
		// onKeyDown is called directly on the tab activity, not dispatched through the host.
		buy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		// The negative button keeps the tab activity running.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitUntil(() -> true);
		assertFalse(buy.isFinishing());
		buy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> true);
		assertTrue(buy.isFinishing());
	}

	@Test
	public void eachScreenVisitIsPosted() {
		start();
		// The buy tab's visit reaches the server records under its class name.
		assertTrue(waitUntil(() -> server.getRecords().contains(BuyActivity.class.getName())));
	}

	@Test
	public void theUpdateCheckAtStartAnswersThroughTheAnalyticsListener() {
		TvBuyActivity main = start();
		waitUntil(() -> true);
		// No toast appears after start-up.
		assertNull(ShadowToast.getLatestToast());
		// the listener that BuyActivity.update registered tells the user when wifi is required and missing
		MobclickAgent.setUpdateOnlyWifi(true);
		MobclickAgent.update(main);
		waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("wifi 不可用", ShadowToast.getTextOfLatestToast());
	}
}
