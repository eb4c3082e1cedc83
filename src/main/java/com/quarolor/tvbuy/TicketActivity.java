/*
 * Runs the ticket-claim screen: the user enters an 11-character phone number, asks the server to
 * send an SMS validation code, then submits the phone, the code and the "tid" intent extra to
 * claim a ticket. Both buttons go through onClick, which checks the inputs and then calls
 * ValidateCode or Ticket. Each of those posts through BuyRestClient with a handler: onStart clears
 * a result field, onSuccess parses the JSON reply into it, and onFinish decides from that field
 * what to show. A ticket reply with success code 0 opens a centered popup; any other code shows
 * the server's error message as a hint.
 */
package com.quarolor.tvbuy;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.quarolor.Utils.AbstractActivity;
import com.quarolor.Utils.BuyRestClient;
import com.quarolor.Utils.JSONUtils;
import com.quarolor.http.AsyncHttpResponseHandler;
import com.quarolor.http.RequestParams;
import com.quarolor.tvbuy.dialogs.DialogHelper;
import com.quarolor.tvbuy.entiy.Ticket;
import com.quarolor.tvbuy.entiy.ValidateCode;

public class TicketActivity extends AbstractActivity implements
	android.view.View.OnClickListener {
    private EditText edittel, editcode;
    /**
     * Parsed reply of the latest getValidateCode request; null means no reply was parsed for it.
     */
    private ValidateCode validatecode;
    /**
     * Parsed reply of the latest getTicket request; null means no reply was parsed for it.
     */
    private Ticket ticket;
    /**
     * Replaced on every showPopupWindow call; the popup's close button dismisses whichever
     * instance was created last.
     */
    private PopupWindow popwindows;
    /**
     * Sent as the "tid" parameter of getTicket; it is null if the launching intent had no such
     * extra.
     */
    private String tid;
    /**
     * Kept because inside the handler callbacks `this` is the anonymous handler rather than the
     * activity.
     */
    private Context m_context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ticket);
	m_context = this;
	SetTitle("领票");

	prepareView();
    }

    private void prepareView() {
	edittel = (EditText) findViewById(R.id.ticket_tel_num);
	editcode = (EditText) findViewById(R.id.ticket_tel_code);
	Button codebutton = (Button) findViewById(R.id.ticke_getcode_button);
	Button tickbutton = (Button) findViewById(R.id.ticke_gettick_button);
	tid = getIntent().getStringExtra("tid");

	codebutton.setOnClickListener(this);
	tickbutton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.ticke_getcode_button:
	    // Only the length is checked, so a 10-character entry such as "1380013800" is rejected,
	    // while any 11 characters pass.
	    if (edittel.getText().toString() == null
		    || edittel.getText().toString().length() != 11) {
		DialogHelper.getErrorDialog(this, null, "请输入手机号码").show();
		break;
	    }

	    ValidateCode(edittel.getText().toString());
	    break;
	case R.id.ticke_gettick_button:
	    if (edittel.getText().toString() == null
		    || edittel.getText().toString().length() != 11) {
		DialogHelper.getErrorDialog(this, null, "请输入手机号码").show();
		break;
	    }
	    if (editcode.getText().toString() == null
		    || editcode.getText().toString().length() < 1) {
		DialogHelper.getErrorDialog(this, null, "请输入验证码").show();
		break;
	    }

	    if ((edittel.getText().toString() != null
		    && edittel.getText().toString().length() == 11
		    && editcode.getText().toString().length() > 0 && editcode
		    .getText().toString() != null)) {
		Ticket(edittel.getText().toString(), editcode.getText()
			.toString());
	    }

	    break;
	}

    }

    public void showPopupWindow() {

	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View popupView = inflater.inflate(R.layout.ticke_pop, null);

	Button close_button = (Button) popupView
		.findViewById(R.id.pop_colse_button);
	close_button.setOnClickListener(new Button.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		popwindows.dismiss();
	    }
	});

	// Both dimensions wrap the inflated layout's content.
	popwindows = new PopupWindow(popupView,
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	// Makes the popup take focus away from the activity window.
	popwindows.setFocusable(true);
	// The ticket button is used only to reach the window token; Gravity.CENTER with zero offsets
	// centers the popup on screen.
	popwindows.showAtLocation((View) findViewById(R.id.ticke_gettick_button),
		Gravity.CENTER, 0, 0);

    }

    private void ValidateCode(String tel) {
	if (!isNetworkAvailable()) {
	    DialogHelper.getErrorDialog(this, null, "网络未连接，请设置网络").show();
	    return;
	}

	RequestParams params = new RequestParams();
	params.put("userTel", tel);
	// The app version is sent as a fixed value, not read from the package.
	params.put("appVersion", "1.0");
	BuyRestClient.memberpost("getValidateCode", params,
		new AsyncHttpResponseHandler() {
		    @Override
		    public void onSuccess(String response) {
			Log.e("onSuccess", response);
			// A parse failure is only printed, and validatecode stays null from onStart.
			try {
			    validatecode = JSONUtils
				    .fromJson(
					    response,
					    new TypeToken<ValidateCode>() {
					    });
			} catch (Exception e) {
			    e.printStackTrace();
			}
		    }

		    @Override
		    public void onStart() {
			// Clearing here keeps a reply from an earlier request from triggering the hint in
			// onFinish when this request fails.
			validatecode = null;
			Log.e("onStart", "onStart");
		    }

		    @Override
		    public void onFailure(Throwable error, String content) {
			Log.e("onFailure", content);
		    }

		    @Override
		    public void onFinish() {

			// The hint appears only when this request's response has been parsed into validatecode.
			if (validatecode != null) {
			    DialogHelper.showHint(m_context, "发送成功,请稍后，您将获取短信验证码", true);
			}
		    }
		});
    }

    private void Ticket(String tel, String code) {
	if (!isNetworkAvailable()) {
	    DialogHelper.getErrorDialog(this, null, "网络未连接，请设置网络").show();
	    return;
	}

	RequestParams params = new RequestParams();
	params.put("userTel", tel);
	params.put("validateCode", code);
	params.put("tid", tid);
	params.put("appVersion", "1.0");
	BuyRestClient.ticketpost("getTicket", params,
		new AsyncHttpResponseHandler() {
		    @Override
		    public void onSuccess(String response) {
			Log.e("onSuccess", response);
			// A parse failure is only printed, and ticket stays null from onStart.
			try {
			    ticket = JSONUtils.fromJson(response,
				    new TypeToken<Ticket>() {
				    });
			} catch (Exception e) {
			    e.printStackTrace();
			}
		    }

		    @Override
		    public void onStart() {
			// Reset so that onFinish, if parsing or the network fails, finds null and shows
			// nothing.
			ticket = null;
			Log.e("onStart", "onStart");
		    }

		    @Override
		    public void onFailure(Throwable error, String content) {
			Log.e("onFailure", content);
		    }

		    @Override
		    public void onFinish() {
			if (ticket != null) {
			    // A getSucess value of 0 marks a claimed ticket; any other value shows the
			    // server's error message instead of the popup.
			    if(ticket.getSucess() == 0){
				showPopupWindow();
			    }else{
				DialogHelper.showHint(m_context, ticket.getErrorMessage(), true);
			    }
			}
		    }
		});
    }

    @Override
    public void onResume() {
	super.onResume();
	MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
	super.onPause();
	MobclickAgent.onPause(this);
    }
}
