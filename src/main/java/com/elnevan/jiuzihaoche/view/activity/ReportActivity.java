/*
 * Shows a report screen with eleven category rows, each paired with a checkbox, plus a submit
 * button. A row tap flips its checkbox and adds or removes that category's label in list, so list
 * holds the chosen labels in the order they were picked. Every toggle logs the current list.
 * Submit shows a success toast, and the list itself is not read in the code shown.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*
举报
 */
public class ReportActivity extends BaseActivity {
    /**
     * Each checkbox is flipped only in code from its row's handler in onClicks; the rows, not the
     * boxes, are given a listener.
     */
    private CheckBox report_violate_check, report_eroticism_check, report_vulgar_check,
            report_gamble_check, report_attack_check, report_privacy_check, report_rubbish_check,
            report_ledwar_check, report_spam_check, report_drainage_check, report_else_check;
    private TextView report_commit;
    String TAG = "ReportActivity";
    /**
     * Holds the labels of the chosen categories. It is created at the end of init, before any row
     * can be tapped.
     */
    private List<String> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        init();
    }
    private void init() {
        TextView report_name = findViewById(R.id.report_name);
        String name = "对用户“<font color= \"#498EF4\">小林</font>”以下言论的举报";
        // Html.fromHtml renders the quoted user name in blue inside the heading.
        report_name.setText(Html.fromHtml(name));

        TextView report_content = findViewById(R.id.report_content);
        report_commit = findViewById(R.id.report_commit);
        LinearLayout report_violate_ll = findViewById(R.id.report_violate_ll);
        report_violate_check = findViewById(R.id.report_violate_check);
        LinearLayout report_eroticism_ll = findViewById(R.id.report_eroticism_ll);
        report_eroticism_check = findViewById(R.id.report_eroticism_check);
        LinearLayout report_vulgar_ll = findViewById(R.id.report_vulgar_ll);
        report_vulgar_check = findViewById(R.id.report_vulgar_check);
        LinearLayout report_gamble_ll = findViewById(R.id.report_gamble_ll);
        report_gamble_check = findViewById(R.id.report_gamble_check);
        LinearLayout report_attack_ll = findViewById(R.id.report_attack_ll);
        report_attack_check = findViewById(R.id.report_attack_check);
        LinearLayout report_privacy_ll = findViewById(R.id.report_privacy_ll);
        report_privacy_check = findViewById(R.id.report_privacy_check);
        LinearLayout report_rubbish_ll = findViewById(R.id.report_rubbish_ll);
        report_rubbish_check = findViewById(R.id.report_rubbish_check);
        LinearLayout report_ledwar_ll = findViewById(R.id.report_ledwar_ll);
        report_ledwar_check = findViewById(R.id.report_ledwar_check);
        LinearLayout report_spam_ll = findViewById(R.id.report_spam_ll);
        report_spam_check = findViewById(R.id.report_spam_check);
        LinearLayout report_drainage_ll = findViewById(R.id.report_drainage_ll);
        report_drainage_check = findViewById(R.id.report_drainage_check);
        LinearLayout report_else_ll = findViewById(R.id.report_else_ll);
        report_else_check = findViewById(R.id.report_else_check);

        // All eleven rows, the submit button and the back icon use this activity as their
        // listener, and their ids are dispatched in onClicks.
        report_violate_ll.setOnClickListener(this);
        report_eroticism_ll.setOnClickListener(this);
        report_vulgar_ll.setOnClickListener(this);
        report_gamble_ll.setOnClickListener(this);
        report_attack_ll.setOnClickListener(this);
        report_privacy_ll.setOnClickListener(this);
        report_rubbish_ll.setOnClickListener(this);
        report_ledwar_ll.setOnClickListener(this);
        report_spam_ll.setOnClickListener(this);
        report_drainage_ll.setOnClickListener(this);
        report_else_ll.setOnClickListener(this);
        report_commit.setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tvTitle);
        ImageView iv_back = findViewById(R.id.ivBack);
        tv_title.setText("举报");
        iv_back.setOnClickListener(this);
        list = new ArrayList<>();
    }
    @Override
    public void onClicks(View v) {
        // Every category case follows the same pattern: a checked box is unchecked and its label
        // removed, an unchecked box is checked and its label appended. For example, tapping 色情,
        // then 低俗, then 色情 again gives [色情], then [色情, 低俗], then [低俗].
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.report_violate_ll://违反法规
                if (report_violate_check.isChecked()){
                    report_violate_check.setChecked(false);
                    // List.remove(Object) drops the first equal string. A label is appended only
                    // while its box is unchecked, so within these handlers the same label is never
                    // stored twice.
                    list.remove("违反法规");
                }else {
                    report_violate_check.setChecked(true);
                    list.add("违反法规");
                }
                // Logs the whole list after each toggle, at error level under the activity tag.
                Log.e(TAG,""+list);
                break;
            case R.id.report_eroticism_ll://色情
                if (report_eroticism_check.isChecked()){
                    report_eroticism_check.setChecked(false);
                    list.remove("色情");
                }else {
                    report_eroticism_check.setChecked(true);
                    list.add("色情");
                }
                Log.e(TAG,""+list);
                break;
            case R.id.report_vulgar_ll://低俗
                if (report_vulgar_check.isChecked()){
                    report_vulgar_check.setChecked(false);
                    list.remove("低俗");
                }else {
                    report_vulgar_check.setChecked(true);
                    list.add("低俗");
                }
                Log.e(TAG,""+list);
                break;
            case R.id.report_gamble_ll://赌博诈骗
                if (report_gamble_check.isChecked()){
                    report_gamble_check.setChecked(false);
                    list.remove("赌博诈骗");
                }else {
                    report_gamble_check.setChecked(true);
                    list.add("赌博诈骗");
                }
                Log.e(TAG,""+list);
                break;
            case R.id.report_attack_ll://人身攻击
                if (report_attack_check.isChecked()){
                    report_attack_check.setChecked(false);
                    list.remove("人身攻击");
                }else {
                    report_attack_check.setChecked(true);
                    list.add("人身攻击");
                }
                Log.e(TAG,""+list);
                break;
            case R.id.report_privacy_ll://侵犯隐私
                if (report_privacy_check.isChecked()){
                    report_privacy_check.setChecked(false);
                    list.remove("侵犯隐私");
                }else {
                    report_privacy_check.setChecked(true);
                    list.add("侵犯隐私");
                }
                Log.e(TAG,""+list);
                break;
            case R.id.report_rubbish_ll://垃圾广告
                if (report_rubbish_check.isChecked()){
                    report_rubbish_check.setChecked(false);
                    list.remove("垃圾广告");
                }else {
                    report_rubbish_check.setChecked(true);
                    list.add("垃圾广告");
                }
                Log.e(TAG,""+list);
                break;
            case R.id.report_ledwar_ll://引战
                if (report_ledwar_check.isChecked()){
                    report_ledwar_check.setChecked(false);
                    list.remove("引战");
                }else {
                    report_ledwar_check.setChecked(true);
                    list.add("引战");
                }
                Log.e(TAG,""+list);
                break;
            case R.id.report_spam_ll://刷屏
                if (report_spam_check.isChecked()){
                    report_spam_check.setChecked(false);
                    list.remove("刷屏");
                }else {
                    report_spam_check.setChecked(true);
                    list.add("刷屏");
                }
                Log.e(TAG,""+list);
                break;
            case R.id.report_drainage_ll://引流
                if (report_drainage_check.isChecked()){
                    report_drainage_check.setChecked(false);
                    list.remove("引流");
                }else {
                    report_drainage_check.setChecked(true);
                    list.add("引流");
                }
                Log.e(TAG,""+list);
                break;
            case R.id.report_else_ll://其他
                if (report_else_check.isChecked()){
                    report_else_check.setChecked(false);
                    list.remove("其他");
                }else {
                    report_else_check.setChecked(true);
                    list.add("其他");
                }
                Log.e(TAG,""+list);
                break;
            // Submit shows the success toast whether or not any category is checked, and the
            // screen stays open.
            case R.id.report_commit://提交举报
                ToastUtils.getInstance(ReportActivity.this).show("提交成功",1000);
                break;
        }
    }
}
