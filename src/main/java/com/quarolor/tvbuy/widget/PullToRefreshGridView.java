package com.quarolor.tvbuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView under a pull-to-refresh header. The grid takes the layout's attributes
 * (android:numColumns and the like).
 */
public class PullToRefreshGridView extends PullToRefreshBaseView<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gridView = new GridView(context, attrs);
		// The layout's id stays with this view alone.
		gridView.setId(View.NO_ID);
		return gridView;
	}

	@Override
	protected boolean isReadyForPull() {
		GridView gridView = getRefreshableView();
		View first = gridView.getChildAt(0);
		return first == null
				|| (gridView.getFirstVisiblePosition() == 0 && first.getTop() >= gridView.getPaddingTop());
	}
}
