/*
 * Collects a new phone number. A clear button shows only while the field has text. The change
 * button checks the trimmed input with PhoneNumberUtils.isMobile, then passes it as the "phone"
 * extra to NewCodeActivity and finishes. Input that fails the check shows a toast and leaves the
 * screen open. Clicks from the back arrow, clear button and change button all go through onClicks.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.PhoneNumberUtils;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

public class NewPhoneActivity extends BaseActivity {
	
	private EditText newphone_edit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_phone);
        init();
    }
    
    private void init(){
    	newphone_edit = findViewById(R.id.newphone_edit);
    	// Declared final so the anonymous TextWatcher below can change its visibility.
    	final ImageView newphone_close = findViewById(R.id.newphone_close);
    	TextView newphone_change = findViewById(R.id.newphone_change);
    	ImageView ivBack_phone = findViewById(R.id.ivBack_phone);
    	
    	ivBack_phone.setOnClickListener(this);
    	newphone_close.setOnClickListener(this);
    	newphone_change.setOnClickListener(this);
    	
    	newphone_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, including the clear done in onClicks, so clearing the
				// field hides the button again.
				if (s.length()!=0){
					newphone_close.setVisibility(View.VISIBLE);
				}else {
					newphone_close.setVisibility(View.GONE);
				}
			}
		});
    }

	@Override
	public void onClicks(View v) {
		String newphone_edit_val;
		switch (v.getId()) {
		case R.id.ivBack_phone:
			finish();
			break;
		case R.id.newphone_close:
			newphone_edit.getText().clear();
			break;
		case R.id.newphone_change:
			// Surrounding spaces are dropped before the check, and the trimmed value is the one
			// forwarded.
			newphone_edit_val = newphone_edit.getText().toString().trim();
			boolean b = PhoneNumberUtils.isMobile(newphone_edit_val);
			if (b){
				Intent intent = new Intent(NewPhoneActivity.this,NewCodeActivity.class);
				intent.putExtra("phone", newphone_edit_val);
				startActivity(intent);
				// Only the valid branch closes this screen, so after the toast the user can
				// correct the number in place.
				finish();
			}else {
				ToastUtils.getInstance(NewPhoneActivity.this).show("不存在该手机号码，请重试", 1000);
			}
			break;

		default:
			break;
		}
	}
}
