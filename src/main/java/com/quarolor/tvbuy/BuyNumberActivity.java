/*
 * Reads the unit price from the intent once and uses a text watcher to keep the total in step with
 * the quantity field. A tap on the bottom bar checks the quantity and the phone number before
 * calling the payment service. Quantity and price both go through toNumber, so blank or unreadable
 * text reads as 0.
 */
package com.quarolor.tvbuy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.tvbuy.dialogs.DialogHelper;

import securepay.SecurePayService;

/**
 * Order screen, opened with the extras name, price (the unit price) and pid. The total follows the
 * quantity; submitting hands the order to the secure-payment service and shows its answer.
 */
public class BuyNumberActivity extends AbstractActivity implements
		View.OnClickListener {
	private EditText numberedit, phoneedit;
	private TextView totalmoney;
	/**
	 * Unit price parsed once from the "price" extra. It is 0 when the extra is missing or not a
	 * number, and then every total shows 0.00.
	 */
	private double price;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buynumber);
		SetTitle("购买");
		prepareView();
	}

	private void prepareView() {
		price = toNumber(getIntent().getStringExtra("price"));
		TextView shopname = (TextView) findViewById(R.id.shop_name);
		shopname.setText(getIntent().getStringExtra("name"));
		totalmoney = (TextView) findViewById(R.id.total_money);
		phoneedit = (EditText) findViewById(R.id.phonecode);
		numberedit = (EditText) findViewById(R.id.buy_number_edit);
		numberedit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				// getQuantity truncates, so "2.7" counts as 2; with a price of 12.5 the text reads
				// 总价:25.00元.
				totalmoney.setText("总价:"
						+ String.format("%.2f", price * getQuantity()) + "元");
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
		// Setting the starting quantity also fills the total through the watcher.
		numberedit.setText("1");
		findViewById(R.id.bottom_textview).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int quantity = getQuantity();
		String phone = phoneedit.getText().toString();
		// A quantity below 1 also catches the 0 that empty or unreadable text gives.
		if (quantity < 1) {
			DialogHelper.getErrorDialog(this, null, "请输入购买数量").show();
			return;
		}
		// Only the length is checked, so any 11 characters pass.
		if (phone.length() != 11) {
			DialogHelper.getErrorDialog(this, null, "请输入手机号码").show();
			return;
		}
		// The amount is the unit price times the whole quantity, for example 12.5 × 3 = 37.5. The
		// boolean result only picks which toast text is shown.
		boolean paid = SecurePayService.pay(getIntent().getStringExtra("pid"),
				getIntent().getStringExtra("name"), quantity, price * quantity,
				phone);
		DialogHelper.showHint(this, paid ? "支付成功" : "支付未完成", true);
	}

	private int getQuantity() {
		// Parses as a double and then casts, so decimals are cut toward zero and values outside
		// the int range are clamped by the cast.
		return (int) toNumber(numberedit.getText().toString());
	}

	// An empty or non-numeric text counts as 0.
	private double toNumber(String text) {
		try {
			return Double.parseDouble(text);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
