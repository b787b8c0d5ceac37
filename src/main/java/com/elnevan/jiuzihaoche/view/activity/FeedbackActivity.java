/*
 * Sends typed feedback under the key "content" through FeedBackPresenter, with the activity acting
 * as the presenter's view. A reply code of 200 shows a success toast and closes the page; any
 * other code shows the reply's msg. The activity is set as the click listener of its own buttons
 * and handles them in onClicks.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.FeedBackBean;
import com.elnevan.jiuzihaoche.mvp.presenter.FeedBackPresenter;
import com.elnevan.jiuzihaoche.mvp.view.FeedBackView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;

/**
 * Feedback page: sends the typed text to the feedback endpoint.
 */
public class FeedbackActivity extends BaseActivity implements FeedBackView<FeedBackBean> {

    private EditText feedback_edit;
    private FeedBackPresenter feedBackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        feedback_edit = findViewById(R.id.feedback_edit);
        TextView feedback_commit = findViewById(R.id.feedback_commit);
        feedback_commit.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.feedback_commit:
                // Each tap makes a new presenter and attaches this activity as its view before the
                // request goes out.
                feedBackPresenter = new FeedBackPresenter();
                feedBackPresenter.setView(this);
                HashMap<String, String> map = new HashMap<>();
                // The text is trimmed, and an empty entry is sent as it is.
                map.put("content", feedback_edit.getText().toString().trim());
                feedBackPresenter.getdata(map);
                break;
        }
    }

    @Override
    public void onFeedBackSuccess(FeedBackBean feedBackBean) {
        if (feedBackBean.getCode() == 200) {
            ToastUtils.getInstance(this).show("提交成功", 1000);
            finish();
        } else {
            // Concatenating with "" turns a null msg into the text "null".
            ToastUtils.getInstance(this).show("" + feedBackBean.getMsg(), 1000);
        }
    }

    @Override
    public void onFeedBackFailure(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only once a submission has been made.
        if (feedBackPresenter != null) {
            feedBackPresenter.onDetach();
        }
    }
}
