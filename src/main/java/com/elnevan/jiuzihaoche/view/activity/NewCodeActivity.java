/*
 * Shows the verification-code step of a phone change. It reads the number from the "phone" extra
 * into a prompt, focuses the code field and opens the soft keyboard. When NewCodeView reports a
 * finished entry, it opens ChangePhoneSuccessActivity with the same number and closes. The
 * InputMethodManager fetched in init is reused in onPause to hide the keyboard.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.NewCodeView;

public class NewCodeActivity extends BaseActivity {
	private TextView newcode_phone;
	private NewCodeView newcode_edit;
	private InputMethodManager imm;
	/**
	 * Number from the launching intent, kept so the finish listener can forward it.
	 */
	private String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_code);
        // init must run before the intent is read, because it looks up the prompt view that
        // receives the number.
        init();
        Intent intent = getIntent();
        if (intent!=null){
        	phone = intent.getStringExtra("phone");
        	newcode_phone.setText("验证码已通过短信发送至+86 "+phone);
        }
    }
    
    private void init(){
		newcode_phone = findViewById(R.id.newcode_phone);
    	newcode_edit = findViewById(R.id.newcode_edit);
    	TextView newcode_regain = findViewById(R.id.newcode_regain);
    	ImageView ivBack_phone = findViewById(R.id.ivBack_phone);
    	
    	ivBack_phone.setOnClickListener(this);
    	newcode_regain.setOnClickListener(this);
    	
		//让输入框默认获取焦点并弹出输入框
    	newcode_edit.requestFocus();
        // Stored in a field because onPause hides the keyboard through the same manager.
        imm = (InputMethodManager) getSystemService("input_method");
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_NOT_ALWAYS);
        

    	/**
		 * 绑定输入框和输入事件
		 */
    	newcode_edit.setmInputListener(new NewCodeView.OnInputFinishListener() {

			@Override
			public void onFinish(String ciphertext) {
				Intent intent = new Intent(NewCodeActivity.this,ChangePhoneSuccessActivity.class);
				intent.putExtra("phone", phone);
				startActivity(intent);
				// Closing this screen means going back from the success page does not return to
				// code entry.
				finish();
			}
		});
    }

	@Override
	public void onClicks(View v) {
		switch (v.getId()) {
		case R.id.ivBack_phone:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 当页面暂停时隐藏输入法
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// 强制隐藏输入法
		imm.hideSoftInputFromWindow(newcode_edit.getWindowToken(), 0);
	}
}
