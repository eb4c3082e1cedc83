package com.quarolor.tvbuy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quarolor.tvbuy.R;

/**
 * The dots under a banner: count dots in a centred row, the one at the selection in its own
 * colour.
 */
public class CirclFlow extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float space;
	private final float radius;
	private final int selectedColor;
	private final int normalColor;
	private int count;
	private int selection;

	public CirclFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowIndicator);
		count = a.getInt(R.styleable.FlowIndicator_count, 4);
		space = a.getDimension(R.styleable.FlowIndicator_space, 8 * density);
		// point_size is a dot's width; point_radius, when given, wins over it.
		radius = a.getDimension(R.styleable.FlowIndicator_point_radius,
				a.getDimension(R.styleable.FlowIndicator_point_size, 8 * density) / 2);
		selectedColor = a.getColor(R.styleable.FlowIndicator_point_seleted_color, 0xFFFF8800);
		normalColor = a.getColor(R.styleable.FlowIndicator_point_normal_color, 0xFFCCCCCC);
		a.recycle();
	}

	public void setCount(int count) {
		this.count = count;
		requestLayout();
		invalidate();
	}

	public void setSelection(int selection) {
		this.selection = selection;
		invalidate();
	}

	private float rowWidth() {
		return count * 2 * radius + Math.max(0, count - 1) * space;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
		int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = (getWidth() - rowWidth()) / 2 + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == selection ? selectedColor : normalColor);
			canvas.drawCircle(x, y, radius, paint);
			x += 2 * radius + space;
		}
	}
}
