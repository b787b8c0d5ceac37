/*
 * Lets the user pick one of seven deregistration reasons, the seventh being a free-text "其他", and
 * passes it with a code to WriteOfSureActivity. Tapping a row clears list, stores that row's
 * reason as its single entry, checks that row's box, unchecks the other six, and shows the text
 * box only for the seventh row. The submit button reads entry 0: for "其他" it sends the trimmed
 * typed text, otherwise it sends the stored label. The code comes from the starting Intent and is
 * forwarded unchanged.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 首页账号注销原因选择页面
 */
public class WriteOfSelectActivity extends BaseActivity implements View.OnClickListener{

    //当前页面的静态对象
    public static WriteOfSelectActivity instance;

    //第一个
    private CheckBox writeOf_select_1_check;
    private TextView writeOf_select_1_tv;

    //第二个
    private CheckBox writeOf_select_2_check;
    private TextView writeOf_select_2_tv;

    //第三个
    private CheckBox writeOf_select_3_check;
    private TextView writeOf_select_3_tv;

    //第四个
    private CheckBox writeOf_select_4_check;
    private TextView writeOf_select_4_tv;

    //第五个
    private CheckBox writeOf_select_5_check;
    private TextView writeOf_select_5_tv;

    //第六个
    private CheckBox writeOf_select_6_check;
    private TextView writeOf_select_6_tv;

    //第七个
    private CheckBox writeOf_select_7_check;
    private TextView writeOf_select_7_tv;

    //提交按钮
    private TextView writeOf_select_btn;

    //第七个文字描述输入框
    private EditText writeOf_select_edit;
    //输入框父布局
    private RelativeLayout writeOf_select_edit_rl;

    //选择原因集合
    ArrayList<String> list = new ArrayList<>();

    //上一页传来的code
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writeof_select);

        // instance points at the most recently created page; each onCreate overwrites it.
        instance=this;

        init();

        // Without extras, code stays null, and that null is still put into the next page's "code"
        // extra at submit.
        Intent intent=getIntent();
        //获取传过来的code
        if (intent.getExtras()!=null){
            code=intent.getStringExtra("code");
        }
    }

    private void init() {
        TextView  tvTitle      =findViewById(R.id.tvTitle);
        ImageView ivBack       =findViewById(R.id.ivBack);
        tvTitle.setText("账号注销");
        // This class overrides onClick, so the back arrow, the seven rows and the submit button
        // registered with this all land in onClick below.
        ivBack.setOnClickListener(this);

        //第一个父布局
        LinearLayout writeOf_select_1_ll=findViewById(R.id.writeOf_select_1_ll);
        writeOf_select_1_check=findViewById(R.id.writeOf_select_1_check);
        writeOf_select_1_tv   =findViewById(R.id.writeOf_select_1_tv);
        //第二个父布局
        LinearLayout writeOf_select_2_ll=findViewById(R.id.writeOf_select_2_ll);
        writeOf_select_2_check=findViewById(R.id.writeOf_select_2_check);
        writeOf_select_2_tv   =findViewById(R.id.writeOf_select_2_tv);

        //第三个父布局
        LinearLayout writeOf_select_3_ll=findViewById(R.id.writeOf_select_3_ll);
        writeOf_select_3_check=findViewById(R.id.writeOf_select_3_check);
        writeOf_select_3_tv   =findViewById(R.id.writeOf_select_3_tv);

        //第四个父布局
        LinearLayout writeOf_select_4_ll=findViewById(R.id.writeOf_select_4_ll);
        writeOf_select_4_check=findViewById(R.id.writeOf_select_4_check);
        writeOf_select_4_tv   =findViewById(R.id.writeOf_select_4_tv);

        //第五个父布局
        LinearLayout writeOf_select_5_ll=findViewById(R.id.writeOf_select_5_ll);
        writeOf_select_5_check=findViewById(R.id.writeOf_select_5_check);
        writeOf_select_5_tv   =findViewById(R.id.writeOf_select_5_tv);

        //第六个父布局
        LinearLayout writeOf_select_6_ll=findViewById(R.id.writeOf_select_6_ll);
        writeOf_select_6_check=findViewById(R.id.writeOf_select_6_check);
        writeOf_select_6_tv   =findViewById(R.id.writeOf_select_6_tv);

        //第七个父布局
        LinearLayout writeOf_select_7_ll=findViewById(R.id.writeOf_select_7_ll);
        writeOf_select_7_check=findViewById(R.id.writeOf_select_7_check);
        writeOf_select_7_tv   =findViewById(R.id.writeOf_select_7_tv);


        writeOf_select_btn=findViewById(R.id.writeOf_select_btn);


        // Each whole row gets the listener, and onClick sets every box from code so that only the
        // tapped row's box ends up checked.
        writeOf_select_1_ll.setOnClickListener(this);
        writeOf_select_2_ll.setOnClickListener(this);
        writeOf_select_3_ll.setOnClickListener(this);
        writeOf_select_4_ll.setOnClickListener(this);
        writeOf_select_5_ll.setOnClickListener(this);
        writeOf_select_6_ll.setOnClickListener(this);
        writeOf_select_7_ll.setOnClickListener(this);
        writeOf_select_btn.setOnClickListener(this);

        writeOf_select_edit_rl=findViewById(R.id.writeOf_select_edit_rl);
        writeOf_select_edit   =findViewById(R.id.writeOf_select_edit);
        // Declared final so the anonymous TextWatcher below can update it.
        final TextView writeOf_select_edit_count=findViewById(R.id.writeOf_select_edit_count);

        //监听文字输入变化
        writeOf_select_edit.addTextChangedListener(new TextWatcher() {
            // Not needed here; only the finished text is read, in afterTextChanged.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Updates the counter to the current length out of 200; for example, 37 characters
            // shows "37/200". Past 200 the counter keeps its last value, and a toast asks for at
            // most 200 characters instead.
            @Override
            public void afterTextChanged(Editable s) {
                //当前长度>=0的时候执行
                if (s.length()>=0){
                    if (s.length()<=200){
                        writeOf_select_edit_count.setText(s.length()+"/200");
                    }else if (s.length()>200){
                        //提示
                        ToastUtils.getInstance(WriteOfSelectActivity.this).show("最多只可输入200字哦！", 1000);
                    }
                }
            }
        });
    }

    /**
     * Left empty: this page's clicks are handled in the onClick override below.
     */
    @Override
    public void onClicks(View v) {

    }

    @Override
    public void onClick(View v) {
        // Each row case follows the same steps: reset list, store one label, set the seven boxes
        // so only that row is checked, and set the visibility of the "其他" text box.
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.writeOf_select_1_ll:
                // Clearing before adding keeps list at zero or one entry. As a result, entry 0 at
                // submit is the label of the last row tapped.
                list.clear();
                //注销原因1
                list.add("需要解绑手机");

                //使选择框只能选定一条
                writeOf_select_1_check.setChecked(true);
                writeOf_select_2_check.setChecked(false);
                writeOf_select_3_check.setChecked(false);
                writeOf_select_4_check.setChecked(false);
                writeOf_select_5_check.setChecked(false);
                writeOf_select_6_check.setChecked(false);
                writeOf_select_7_check.setChecked(false);
                //隐藏“其他”文字输入框
                writeOf_select_edit_rl.setVisibility(View.GONE);

                break;
            // Same steps as the first row with its own label. Rows three to six repeat this
            // pattern and differ only in the label and in which box is set to true.
            case R.id.writeOf_select_2_ll:
                list.clear();
                //注销原因2
                list.add("不想再次使用九紫好车");

                //使选择框只能选定一条
                writeOf_select_1_check.setChecked(false);
                writeOf_select_2_check.setChecked(true);
                writeOf_select_3_check.setChecked(false);
                writeOf_select_4_check.setChecked(false);
                writeOf_select_5_check.setChecked(false);
                writeOf_select_6_check.setChecked(false);
                writeOf_select_7_check.setChecked(false);

                //隐藏“其他”文字输入框
                writeOf_select_edit_rl.setVisibility(View.GONE);

                break;
            case R.id.writeOf_select_3_ll:
                list.clear();
                //注销原因3
                list.add("安全/隐私考虑");

                //使选择框只能选定一条
                writeOf_select_1_check.setChecked(false);
                writeOf_select_2_check.setChecked(false);
                writeOf_select_3_check.setChecked(true);
                writeOf_select_4_check.setChecked(false);
                writeOf_select_5_check.setChecked(false);
                writeOf_select_6_check.setChecked(false);
                writeOf_select_7_check.setChecked(false);

                //隐藏“其他”文字输入框
                writeOf_select_edit_rl.setVisibility(View.GONE);

                break;
            case R.id.writeOf_select_4_ll:
                list.clear();
                //注销原因4
                list.add("这个多余账户");

                //使选择框只能选定一条
                writeOf_select_1_check.setChecked(false);
                writeOf_select_2_check.setChecked(false);
                writeOf_select_3_check.setChecked(false);
                writeOf_select_4_check.setChecked(true);
                writeOf_select_5_check.setChecked(false);
                writeOf_select_6_check.setChecked(false);
                writeOf_select_7_check.setChecked(false);

                //隐藏“其他”文字输入框
                writeOf_select_edit_rl.setVisibility(View.GONE);

                break;
            case R.id.writeOf_select_5_ll:
                list.clear();
                //注销原因5
                list.add("购物中遇到问题");

                //使选择框只能选定一条
                writeOf_select_1_check.setChecked(false);
                writeOf_select_2_check.setChecked(false);
                writeOf_select_3_check.setChecked(false);
                writeOf_select_4_check.setChecked(false);
                writeOf_select_5_check.setChecked(true);
                writeOf_select_6_check.setChecked(false);
                writeOf_select_7_check.setChecked(false);

                //隐藏“其他”文字输入框
                writeOf_select_edit_rl.setVisibility(View.GONE);

                break;
            case R.id.writeOf_select_6_ll:
                list.clear();
                //注销原因6
                list.add("客服无法/及时解决问题");

                //使选择框只能选定一条
                writeOf_select_1_check.setChecked(false);
                writeOf_select_2_check.setChecked(false);
                writeOf_select_3_check.setChecked(false);
                writeOf_select_4_check.setChecked(false);
                writeOf_select_5_check.setChecked(false);
                writeOf_select_6_check.setChecked(true);
                writeOf_select_7_check.setChecked(false);

                //隐藏“其他”文字输入框
                writeOf_select_edit_rl.setVisibility(View.GONE);

                break;
            // The seventh row stores the marker "其他" instead of a reason and is the only row that
            // shows the text box. Hiding the box on other rows does not clear what was typed, but
            // submit reads it only when entry 0 is this marker.
            case R.id.writeOf_select_7_ll:
                list.clear();
                //注销原因其他
                list.add("其他");

                //使选择框只能选定一条
                writeOf_select_1_check.setChecked(false);
                writeOf_select_2_check.setChecked(false);
                writeOf_select_3_check.setChecked(false);
                writeOf_select_4_check.setChecked(false);
                writeOf_select_5_check.setChecked(false);
                writeOf_select_6_check.setChecked(false);
                writeOf_select_7_check.setChecked(true);

                //显示“其他”文字输入框
                writeOf_select_edit_rl.setVisibility(View.VISIBLE);

                break;
            case R.id.writeOf_select_btn:
                //判断是否选中
                if (list.size()!=0){
                    // Reached only after some row has been tapped. With an empty list, the else
                    // branch shows a toast asking the user to choose a reason, and no page starts.
                    Intent intent=new Intent(WriteOfSelectActivity.this,WriteOfSureActivity.class);
                    //传code参数
                    intent.putExtra("code",code);
                    //是否是“其他”
                    if (list.get(0).equals("其他")){
                        // The text is trimmed, so input made only of spaces counts as empty. For
                        // example, "  " becomes "", which shows the prompt instead of starting the
                        // next page.
                        String cause=writeOf_select_edit.getText().toString().trim();
                        if (!cause.equals("")){
                            intent.putExtra("cause",cause);
                            // The next page starts only when the typed text is non-empty. The
                            // cause and the code travel in the same Intent.
                            startActivity(intent);
                            pushActivity();
                        }else {
                            //提示
                            ToastUtils.getInstance(this).show("请输入注销原因", 1000);
                        }
                    }else {
                        // For rows one to six, the stored label itself is sent as the cause.
                        intent.putExtra("cause",list.get(0));
                        startActivity(intent);
                        pushActivity();
                    }
                }else{
                    //提示
                    ToastUtils.getInstance(this).show("请选择注销原因", 1000);
                }
                break;

        }
    }
}
