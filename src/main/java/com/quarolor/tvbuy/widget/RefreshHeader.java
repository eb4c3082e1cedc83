package com.quarolor.tvbuy.widget;

import android.view.View;
import android.widget.TextView;

import com.quarolor.tvbuy.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The pull-to-refresh header of MyListView and PullToRefreshBaseView. It is hidden by a negative
 * top padding, comes out as far as it is pulled, and stays out while refreshing.
 */
class RefreshHeader {
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** The header comes out by half of the finger's way. */
	private static final int RATIO = 2;

	private final View view;
	private final View arrow;
	private final View progress;
	private final TextView tips;
	private final TextView date;
	private final int height;
	private int state;

	RefreshHeader(View view, int arrowId, int progressId, int tipsId, int dateId) {
		this.view = view;
		arrow = view.findViewById(arrowId);
		progress = view.findViewById(progressId);
		tips = (TextView) view.findViewById(tipsId);
		date = (TextView) view.findViewById(dateId);
		view.measure(0, 0);
		height = view.getMeasuredHeight();
		setState(DONE);
	}

	/**
	 * Shows the header for a pull of distance pixels; out past its own height, letting go will
	 * refresh.
	 */
	void pull(int distance) {
		if (state == REFRESHING) {
			return;
		}
		int shown = Math.max(0, distance / RATIO);
		setState(shown >= height ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
		setTop(shown - height);
	}

	/**
	 * Ends a pull: returns true when the header was out far enough and now refreshes, else hides
	 * it.
	 */
	boolean release() {
		if (state == RELEASE_TO_REFRESH) {
			setState(REFRESHING);
			return true;
		}
		if (state == PULL_TO_REFRESH) {
			setState(DONE);
		}
		return false;
	}

	/**
	 * Hides the header and shows the time of this update.
	 */
	void complete() {
		setState(DONE);
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		date.setText(view.getContext().getString(R.string.pull_to_refresh_refreshing_date, now));
		date.setVisibility(View.VISIBLE);
	}

	private void setState(int newState) {
		state = newState;
		arrow.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		arrow.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
		progress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		if (state == REFRESHING) {
			tips.setText(R.string.pull_to_refresh_refreshing_label);
			setTop(0);
		} else if (state == RELEASE_TO_REFRESH) {
			tips.setText(R.string.pull_to_refresh_release_label);
		} else {
			tips.setText(R.string.pull_to_refresh_pull_label);
		}
		if (state == DONE) {
			setTop(-height);
		}
	}

	private void setTop(int top) {
		view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
	}
}
