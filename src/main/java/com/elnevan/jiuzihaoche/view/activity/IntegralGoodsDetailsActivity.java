/*
 * Shows one points-shop product and leads the user into ordering it. onCreate reads a "goodsId"
 * extra and asks a GoodsDetailsPresenter for the product, and onGoodsDetailsSuccess stores the
 * returned data and fills the image, price, reference price, redeemed count and an HTML
 * description WebView. The stored data gates the confirm button: goods type 1 first shows a
 * confirmation dialog, type 2 goes straight to IntegralOrderInputActivity, and both hand over the
 * product fields as string extras.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.GoodsDetailsBean;
import com.elnevan.jiuzihaoche.mvp.presenter.GoodsDetailsPresenter;
import com.elnevan.jiuzihaoche.mvp.view.GoodsDetailsView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class IntegralGoodsDetailsActivity extends BaseActivity implements GoodsDetailsView<GoodsDetailsBean> {
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static IntegralGoodsDetailsActivity instance;
    private ImageView integralGoodsDetails_iv;
    private TextView integralGoodsDetails_tv,integralGoodsDetails_money,integralGoodsDetails_type,
            integralGoodsDetails_history,integralGoodsDetails_sellCount,integralGoodsDetails_sure;
    private WebView integralGoodsDetails_content;
    private String goodsId;
    private GoodsDetailsPresenter goodsDetailsPresenter;
    /**
     * Stays null until a response with code 200 carries a non-null payload, so the confirm button
     * does nothing before the details have loaded.
     */
    private GoodsDetailsBean.Data data;
    private int goodsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_goods_details);
        instance = this;
        init();
        Intent intent = getIntent();
        // The request is only made when extras are present; without them the presenter is never
        // created and the screen stays empty.
        if(intent.getExtras()!=null){
            goodsId = intent.getStringExtra("goodsId");
            GoodsDetailsApi();
        }
    }
    /**
     * Builds the presenter, registers this activity as its view and requests the product; goodsId
     * must be integer text, since a missing or non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void GoodsDetailsApi() {
        goodsDetailsPresenter = new GoodsDetailsPresenter();
        goodsDetailsPresenter.setView(this);
        goodsDetailsPresenter.getdata(Integer.parseInt(goodsId));
    }
    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("商品详情");
        ivBack.setOnClickListener(this);
        NestedScrollView integralGoodsDetails_sv = findViewById(R.id.integralGoodsDetails_sv);
        integralGoodsDetails_sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        integralGoodsDetails_iv = findViewById(R.id.integralGoodsDetails_iv);
        integralGoodsDetails_tv = findViewById(R.id.integralGoodsDetails_tv);
        integralGoodsDetails_money = findViewById(R.id.integralGoodsDetails_money);
        integralGoodsDetails_type = findViewById(R.id.integralGoodsDetails_type);
        integralGoodsDetails_history = findViewById(R.id.integralGoodsDetails_history);
        // Adds strike-through to the flags already set, so the market reference price shows
        // crossed out next to the selling price.
        integralGoodsDetails_history.setPaintFlags(integralGoodsDetails_history.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        integralGoodsDetails_sellCount = findViewById(R.id.integralGoodsDetails_sellCount);
        integralGoodsDetails_content = findViewById(R.id.integralGoodsDetails_content);
        integralGoodsDetails_content.setHorizontalScrollBarEnabled(false);
        integralGoodsDetails_content.setVerticalScrollBarEnabled(false);
        integralGoodsDetails_sure = findViewById(R.id.integralGoodsDetails_sure);
        integralGoodsDetails_sure.setOnClickListener(this);
    }
    @Override
    public void onClicks(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.integralGoodsDetails_sure:
                // Guards against taps before the details arrive.
                if(data == null){
                    break;
                }
                goodsType = data.getGoodsType();
                // Type 1 needs the user to confirm in a dialog before ordering, type 2 orders at
                // once, and any other type is ignored.
                if(goodsType == 1){
                    conversionDialog();
                }else if(goodsType == 2){
                    gotoPutOrder();
                }
                break;

        }
    }

    /**
     * Every value except pic is turned into a String by concatenation, so the receiver reads
     * strings and a null field arrives as the text "null".
     */
    private void gotoPutOrder() {
        Intent intent = new Intent(IntegralGoodsDetailsActivity.this,IntegralOrderInputActivity.class);
        intent.putExtra("goodsType",""+goodsType);
        intent.putExtra("goodsColor",""+data.getColor());
        intent.putExtra("goodsName",""+data.getGoodsName());
        intent.putExtra("goodsPrice",""+data.getSellingPrice());
        intent.putExtra("goodsId",""+data.getIntegralGoodsId());
        intent.putExtra("merchantId",""+data.getMerchantId());
        intent.putExtra("merchantName",""+data.getMerchantName());
        intent.putExtra("specification",""+data.getSpecification());
        intent.putExtra("pic",data.getPic());
        startActivity(intent);
        pushActivity();
    }

    public void conversionDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_conversion, null);
        TextView dialog_conversion_tv = view.findViewById(R.id.dialog_conversion_tv);
        //以下三行代码是弹框大小的主要代码
        final Dialog dialog = new Dialog(this,R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//强制调用透明
        //使弹框大小为屏幕的4/5
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Only the width is set; for example a 1080 px wide screen gives a dialog 864 px wide.
        params.width = (int) (width * 0.8f );
        dialog.getWindow().setAttributes(params);
        dialog.show();
        // Confirming closes the dialog first and then opens the order screen with the same stored
        // data.
        dialog_conversion_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gotoPutOrder();
            }
        });
    }
    @Override
    public void onGoodsDetailsSuccess(GoodsDetailsBean data) {
        // Any code other than 200 shows the server message as a toast for 1000 ms and keeps the
        // previous data.
        if(data.getCode()==200){
            this.data = data.getData();
            if(this.data != null){
                // Type 1 joins name and specification with no separator, while other types add
                // spaces and the colour.
                if(data.getData().getGoodsType()==1){
                    integralGoodsDetails_type.setText(this.data.getGoodsName()+this.data.getSpecification());

                }else {
                    integralGoodsDetails_type.setText(this.data.getGoodsName() + " " + this.data.getSpecification() + " " + this.data.getColor());
                }
                Glide.with(this).load(this.data.getPic()).into(integralGoodsDetails_iv);
                integralGoodsDetails_money.setText(""+this.data.getSellingPrice());
                integralGoodsDetails_history.setText("市场参考价"+this.data.getMarketPrice()+"元");
                integralGoodsDetails_sellCount.setText("已兑换："+this.data.getExchangeCount()+"份");
                // The description HTML is parsed so every img tag can be given width 100% and
                // height auto, making images scale to the WebView width.
                Document doc = Jsoup.parse(this.data.getGoodsExplain());
                Elements elements = doc.getElementsByTag("img");
                if(!elements.isEmpty()){
                    for (Element element : elements) {
                        elements.attr("width","100%");
                        elements.attr("height","auto");
                    }
                }
                String html = doc.toString();
                // A null base URL means relative links in the description have no host to resolve
                // against.
                integralGoodsDetails_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        }else {
            ToastUtils.getInstance(this).show(data.getMsg(),1000);
        }
    }

    @Override
    public void onGoodsDetailsFailure(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only if the request was made, so the null check covers the
        // no-extras case.
        if(goodsDetailsPresenter != null){
            goodsDetailsPresenter.onDetach();
        }
    }
}
