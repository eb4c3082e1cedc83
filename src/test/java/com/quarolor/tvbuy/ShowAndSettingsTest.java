/*
 * Exercises the show page, the announcement tabs and the settings screens with clicks, back-key
 * events, web-view client callbacks and swipe gestures. The checks read Robolectric shadows: the
 * next started intent, the latest dialog or alert, and the web view's last loaded URL or data and
 * its goBack count. No real page loads, so the tests call the web client's onPageFinished and
 * shouldOverrideUrlLoading themselves to step the page through its states. The update test waits
 * for a download and compares the saved file with the server's copy.
 */
package com.quarolor.tvbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolor.tvbuy.widget.CirclFlow;
import com.quarolor.tvbuy.widget.ViewFlow;

import java.io.File;
import java.net.URL;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShowAndSettingsTest extends AppTestBase {

	/**
	 * Text colour expected on the selected tab button and on no other.
	 */
	private static final int ORANGE = 0xFFf7a916;

	private static SettingActivity settings() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/** Clicks the view and builds the screen it started. */
	private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
		// The test asserts which screen the click started, then builds that screen from the same
		// intent, so it receives the extras the click supplied.
		from.findViewById(id).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void back(Activity activity) {
		// Calls onKeyDown directly, so the activity's own back handling runs without dispatch
		// through the window.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void theShowPageGoesBackThroughItsHistoryThenAsksToExit() {
		DoingActivity show = Robolectric.buildActivity(DoingActivity.class).setup().get();
		WebView web = show.findViewById(R.id.doing_webview);
		ShadowWebView page = shadowOf(web);
		// The page URL is loaded on create.
		assertEquals("http://api.tvshow.example/x/", page.getLastLoadedUrl());
		// The loading dialog opened with the first load; onPageFinished must dismiss it.
		Dialog loading = ShadowDialog.getLatestDialog();
		page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
		assertFalse(loading.isShowing());
		// A link followed in the page loads into the same web view and opens its own loading
		// dialog.
		page.getWebViewClient().shouldOverrideUrlLoading(web, "http://api.tvshow.example/x/2");
		assertEquals("http://api.tvshow.example/x/2", page.getLastLoadedUrl());
		Dialog linkLoading = ShadowDialog.getLatestDialog();
		assertTrue(linkLoading.isShowing());
		// After a second link, a single onPageFinished dismisses the dialog the first link opened.
		page.getWebViewClient().shouldOverrideUrlLoading(web, "http://api.tvshow.example/x/3");
		page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
		assertFalse(linkLoading.isShowing());
		// With history, the back key goes back one page and opens no new dialog, as the unchanged
		// latest dialog shows.
		page.setCanGoBack(true);
		back(show);
		assertEquals(1, page.getGoBackInvocations());
		assertSame(linkLoading, ShadowDialog.getLatestDialog());
		// Without history, the goBack count stays at 1 and the exit confirmation shows instead.
		page.setCanGoBack(false);
		back(show);
		assertEquals(1, page.getGoBackInvocations());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确认退出TV购?", shadowOf(ask).getMessage().toString());
		// The negative answer keeps the activity; the next back asks again, and the positive
		// answer finishes it.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitUntil(() -> true);
		assertFalse(show.isFinishing());
		back(show);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> true);
		assertTrue(show.isFinishing());
	}

	@Test
	public void theTitleBarOpensAnnouncementsAndSettings() {
		DoingActivity show = Robolectric.buildActivity(DoingActivity.class).setup().get();
		assertEquals("TV秀", ((TextView) show.findViewById(R.id.title_middle)).getText().toString());
		// Each next-started intent is consumed as it is checked, so the second check sees only the
		// settings intent.
		show.findViewById(R.id.title_left).performClick();
		assertEquals(AnnunciationActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
		show.findViewById(R.id.title_right).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachAnnouncementTabShowsItsOwnPage() {
		AnnunciationActivity board = Robolectric.buildActivity(AnnunciationActivity.class).setup().get();
		// The arrays run in parallel: button i opens the tab titled titles[i], whose web view
		// loads pages[i] under one base URL.
		int[] buttons = { R.id.buy_button, R.id.special_for_button, R.id.special_buy_button, R.id.direct_market_button };
		String[] titles = { "TV调查", "TV评选", "TV推荐", "TV排行" };
		String[] pages = { "qa", "px", "tj", "rank" };
		// Ends back on the first tab, so switching to a tab opened before is also checked.
		for (int i : new int[] { 0, 1, 2, 3, 0 }) {
			board.findViewById(buttons[i]).performClick();
			// Each tab runs as a child activity, so the current one is read from the
			// LocalActivityManager.
			SurveyActivity tab = (SurveyActivity) board.getLocalActivityManager().getCurrentActivity();
			assertEquals(titles[i], ((TextView) tab.findViewById(R.id.title_middle)).getText().toString());
			assertEquals("http://api.shopservice.example/b/" + pages[i] + "/",
					shadowOf((WebView) tab.findViewById(R.id.survery_webview)).getLastLoadedUrl());
			for (int j = 0; j < buttons.length; j++) {
				// Exactly one button, the one just clicked, must carry the selected colour.
				assertEquals(i == j, ((TextView) board.findViewById(buttons[j])).getCurrentTextColor() == ORANGE);
			}
		}
	}

	@Test
	public void settingsShowAboutAndDisclaimer() {
		SettingActivity settings = settings();
		setting_about about = open(settings, R.id.setting_about, setting_about.class);
		assertEquals(about.getString(R.string.about_text), ((TextView) about.findViewById(R.id.about_text)).getText().toString());
		setting_disclaimer disclaimer = open(settings, R.id.setting_disclaimer, setting_disclaimer.class);
		WebView web = disclaimer.findViewById(R.id.setting_webView2);
		// The disclaimer is loaded as inline HTML data rather than from a URL, so the data passed
		// with the base URL is checked.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>免责声明</h3>"));
	}

	@Test
	public void theHelpGuideSwipesPageByPageAndMovesTheDot() {
		SettingHelpActivity help = open(settings(), R.id.setting_help, SettingHelpActivity.class);
		ViewFlow flow = help.findViewById(R.id.setting_viewflow);
		CirclFlow dots = help.findViewById(R.id.settingcircle);
		int[] guides = { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4 };
		assertEquals(guides.length, flow.getAdapter().getCount());
		// Runs one round past the last guide: page 4 gives shown = min(4, 3) = 3, so a left swipe
		// on the last page must keep guide4 and the last dot.
		for (int page = 0; page <= guides.length; page++) {
			int shown = Math.min(page, guides.length - 1);
			ImageView image = flow.getSelectedView().findViewById(R.id.setting_image);
			assertEquals(guides[shown], shadowOf(image.getDrawable()).getCreatedFromResId());
			// The dot view's private selection field is read by reflection.
			assertEquals(shown, (int) ReflectionHelpers.<Integer>getField(dots, "selection"));
			float w = flow.getWidth();
			// A left swipe from 80% to 20% of the flow's width, a drag of 60% of the width at a
			// fixed height.
			flow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0.8f * w, 100, 0));
			flow.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0.2f * w, 100, 0));
			flow.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0.2f * w, 100, 0));
			waitUntil(() -> true);
		}
	}

	@Test
	public void feedbackAndShareOpenTheirServices() {
		SettingActivity settings = settings();
		settings.findViewById(R.id.setting_feedback).performClick();
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(feedback.isShowing());
		assertEquals("意见反馈", shadowOf(feedback).getTitle().toString());
		assertEquals("返回", feedback.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		settings.findViewById(R.id.setting_share).performClick();
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(share.isShowing());
		// Only the start of the share message is checked.
		assertTrue(shadowOf(share).getMessage().toString().startsWith("我正在使用“TV购”客户端"));
	}

	@Test
	public void versionUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
		SettingActivity settings = settings();
		// The download runs after the click, and its progress dialog shows until the installer
		// intent is started.
		settings.findViewById(R.id.setting_down).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// peek leaves the intent queued, so the next line can take it.
		assertTrue(waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null));
		Intent install = shadowOf(settings).getNextStartedActivity();
		File apk = new File(settings.getFilesDir(), "sztv.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());
		// The saved file must be as long as the package fetched straight from the server root.
		assertEquals(new URL(server.getRoot() + "sztv.apk").openStream().readAllBytes().length, apk.length());
		// ZipFile throws if the saved bytes are not a readable archive.
		new ZipFile(apk).close();
		assertFalse(progress.isShowing());
	}
}
