/*
 * Shows an account-help FAQ page. Its last item comes from an HTML string so the customer-service
 * phrase appears in color. Tapping that text calls popupwindow_call. The call_true id runs
 * callPhone and then popupwindow_close_call, while call_fause only runs popupwindow_close_call.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

public class NoGetCodeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_get_code);
        init();
    }
    
    private void init(){
		TextView tvTitle = findViewById(R.id.tvTitle);
		ImageView ivBack = findViewById(R.id.ivBack);
        
    	tvTitle.setText("账号帮助FAQ");
		
        ivBack.setOnClickListener(this);
        
        TextView noGetCode_tv = findViewById(R.id.noGetCode_tv);
        String noGetCode = "6. 如果以上都不能解决您的问题，麻烦您<font color='#498EF4'>联系人工客服</font>帮您处理呢。";
        // Html.fromHtml turns the font tag into a colored span. The click listener sits on the
        // whole TextView, so tapping anywhere on it counts, not just the colored words.
        noGetCode_tv.setText(Html.fromHtml(noGetCode));
        noGetCode_tv.setOnClickListener(this);
    }

	@Override
	public void onClicks(View v) {
		switch (v.getId()) {
			case R.id.ivBack:
				finish();
				break;
			case R.id.noGetCode_tv:
				popupwindow_call();
				break;
			case R.id.call_fause:
				popupwindow_close_call();
				break;
			case R.id.call_true:
				callPhone();
				popupwindow_close_call();
				break;

			default:
				break;
		}
	}
}
