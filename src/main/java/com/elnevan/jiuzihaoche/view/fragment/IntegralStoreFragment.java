/*
 * Builds the points-store home screen from one server response. lazyLoad binds the views, sets up
 * the list layouts and asks for the service phone number. Each time setUserVisibleHint reports the
 * fragment as visible, onVisible calls moduleConfigApi, and the presenter answers in
 * onModuleConfigsSuccess. That callback fills the banner, the points count, the category row, up
 * to three billboard slots, up to five market slots and the product grid, and it stores
 * billboardList and marketList, which onClick later indexes. The callback writes to views bound in
 * lazyLoad, so lazyLoad has to run first, and onDestroy detaches both presenters.
 */
package com.elnevan.jiuzihaoche.view.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.adapter.GoodsConversionAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.IntegralHomeAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.ModuleConfigsBean;
import com.elnevan.jiuzihaoche.mvp.bean.ServiceTelBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.ModuleConfigsPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.ServiceTelPresenter;
import com.elnevan.jiuzihaoche.mvp.view.ModuleConfigsView;
import com.elnevan.jiuzihaoche.mvp.view.ServiceTelView;
import com.elnevan.jiuzihaoche.utils.LazyLoadFragment;
import com.elnevan.jiuzihaoche.view.activity.GoodsConversionActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralBannerActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralOrderActivity;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName IntegralStoreFragment
 * @Description 积分商城首页
 */
public class IntegralStoreFragment extends LazyLoadFragment implements View.OnClickListener, ModuleConfigsView<ModuleConfigsBean>, ServiceTelView<ServiceTelBean> {

    /**
     * A new presenter is put here on every call to moduleConfigApi, so this field holds the latest
     * one, and that is the one onDestroy detaches.
     */
    private ModuleConfigsPresenter moduleConfigsPresenter;
    private LinearLayout integralStore_order;
    private XBanner integralStore_xBanner;
    private TextView integralStore_detail;
    private TextView integralStore_count;
    private RecyclerView integralStore_conversion_rv;
    private ServiceTelPresenter serviceTelPresenter;
    private GoodsConversionAdapter goodsConversionAdapter;
    private LinearLayout integralStore_integralGood_ll;
    private LinearLayout integralStore_integralGood1_ll;
    private ImageView integralStore_integralGood1;
    private LinearLayout integralStore_integralGood2_ll;
    private ImageView integralStore_integralGood2;
    private LinearLayout integralStore_integralGood3_ll;
    private ImageView integralStore_integralGood3;
    /**
     * Set from each successful response and never null after that, because a missing list becomes
     * an empty one. onClick reads indices 0 to 2 from it, one for each billboard image.
     */
    private List<ModuleConfigsBean.Data.DataMap.BillboardList> billboardList;
    private LinearLayout integralStore_market_ll;
    private ImageView integralStore_market_iv;
    private LinearLayout integralStore_market1_ll;
    private LinearLayout integralStore_market2_ll;
    private LinearLayout integralStore_market3_ll;
    private LinearLayout integralStore_market4_ll;
    private ImageView integralStore_market1_iv;
    private ImageView integralStore_market2_iv;
    private ImageView integralStore_market3_iv;
    private ImageView integralStore_market4_iv;
    private NestedScrollView integralStore_sv;
    private RecyclerView integralStore_rv;
    private View integralStore_view;
    private IntegralHomeAdapter integralHomeAdapter;
    /**
     * Index 0 feeds the large market image and indices 1 to 4 feed the four smaller market cells,
     * both when images are loaded and when clicks are handled.
     */
    private List<ModuleConfigsBean.Data.DataMap.MarketList> marketList;
    /**
     * Shared by banner(), which loads its images, and by banner()'s click listener, which looks up
     * the URL at the clicked position.
     */
    private List<ModuleConfigsBean.Data.DataMap.BannerList> bannerList;

    @Override
    protected int setContentView() {
        // Layout inflated by the base class; every findViewById below looks up ids inside it.
        return R.layout.fragment_integralstore2;
    }

    @Override
    protected void lazyLoad() {
        // The request sends an empty parameter map; the answer comes back in onServiceTelSuccess.
        serviceTelPresenter = new ServiceTelPresenter();
        HashMap<String, String> map = new HashMap<>();
        serviceTelPresenter.getdata(map);
        serviceTelPresenter.setView(this);

        //查看我的积分订单
        integralStore_order = findViewById(R.id.integralStore_order);
        // Clicks go to onClick, which tells the sources apart by view id.
        integralStore_order.setOnClickListener(this);
        //轮播图
        integralStore_xBanner = findViewById(R.id.integralStore_xBanner);
        // Rounds the banner corners with a radius of 30 pixels, using the view's size at the
        // moment the outline is asked for.
        integralStore_xBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
            }
        });
        // Without clipping, the outline only shapes the shadow; with it, the banner images
        // themselves get the rounded corners.
        integralStore_xBanner.setClipToOutline(true);
        //积分数量
        integralStore_count = findViewById(R.id.integralStore_count);
        //积分明细
        integralStore_detail = findViewById(R.id.integralStore_detail);
        integralStore_detail.setOnClickListener(this);
        //积分兑换
        integralStore_conversion_rv = findViewById(R.id.integralStore_conversion_rv);
        // Horizontal row for categories; the adapter made below is only attached once the response
        // delivers its list.
        integralStore_conversion_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        integralStore_conversion_rv.setLayoutManager(linearLayoutManager);
        // Created empty here; onModuleConfigsSuccess gives it the category list and then attaches
        // it, so the row stays blank until then.
        goodsConversionAdapter = new GoodsConversionAdapter(getActivity());
        //积分广告图
        integralStore_integralGood_ll = findViewById(R.id.integralStore_integralGood_ll);
        integralStore_integralGood1_ll = findViewById(R.id.integralStore_integralGood1_ll);
        integralStore_integralGood2_ll = findViewById(R.id.integralStore_integralGood2_ll);
        integralStore_integralGood3_ll = findViewById(R.id.integralStore_integralGood3_ll);
        integralStore_integralGood1 = findViewById(R.id.integralStore_integralGood1);
        integralStore_integralGood2 = findViewById(R.id.integralStore_integralGood2);
        integralStore_integralGood3 = findViewById(R.id.integralStore_integralGood3);
        // Only the three images take clicks, not their wrapping layouts, and each maps to a fixed
        // billboardList index.
        integralStore_integralGood1.setOnClickListener(this);
        integralStore_integralGood2.setOnClickListener(this);
        integralStore_integralGood3.setOnClickListener(this);
        //积分超市
        integralStore_market_iv = findViewById(R.id.integralStore_market_iv);
        // In the market section, the large image and the four cell containers take clicks, while
        // the four small images inside the cells do not.
        integralStore_market_iv.setOnClickListener(this);
        integralStore_market_ll = findViewById(R.id.integralStore_market_ll);
        integralStore_market1_ll = findViewById(R.id.integralStore_market1_ll);
        integralStore_market2_ll = findViewById(R.id.integralStore_market2_ll);
        integralStore_market3_ll = findViewById(R.id.integralStore_market3_ll);
        integralStore_market4_ll = findViewById(R.id.integralStore_market4_ll);
        integralStore_market1_ll.setOnClickListener(this);
        integralStore_market2_ll.setOnClickListener(this);
        integralStore_market3_ll.setOnClickListener(this);
        integralStore_market4_ll.setOnClickListener(this);
        integralStore_market1_iv = findViewById(R.id.integralStore_market1);
        integralStore_market2_iv = findViewById(R.id.integralStore_market2);
        integralStore_market3_iv = findViewById(R.id.integralStore_market3);
        integralStore_market4_iv = findViewById(R.id.integralStore_market4);
        //暂无数据
        integralStore_view = findViewById(R.id.integralStore_view);
        //积分超市首页详情
        integralStore_sv = findViewById(R.id.integralStore_sv);
        integralStore_rv = findViewById(R.id.integralStore_rv);
        integralStore_sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        integralStore_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Products are laid out two per row.
        integralStore_rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Attached to the grid only in the success callback, right before its list is set.
        integralHomeAdapter = new IntegralHomeAdapter(getActivity());
    }

    /**
     * 获取积分超市首页信息
     */
    private void moduleConfigApi() {
        // Called on every visible event, so each event makes a new presenter and registers this
        // fragment as its view before the request goes out.
        moduleConfigsPresenter = new ModuleConfigsPresenter();
        moduleConfigsPresenter.setView(this);
        HashMap<String, String> map = new HashMap<>();
        // areaType is sent as an empty string.
        map.put("areaType", "");
        moduleConfigsPresenter.getdata(map);
    }

    /**
     * 轮播图
     */
    private void banner() {
        // Image URLs are kept in bannerList order, so a position in the banner indexes both this
        // list and bannerList.
        List<String> image = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            image.add(bannerList.get(i).getImg());
        }
        integralStore_xBanner.setData(image, null);
        integralStore_xBanner.loadImage(new XBanner.XBannerAdapter() {

            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Glide is tied to the host activity; the cast works only if XBanner hands in an
                // ImageView as the item view.
                Glide.with(getActivity())
                        .load(image.get(position))
                        .into((ImageView) view);
            }
        });
        integralStore_xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The same position indexes bannerList. A null or empty URL does nothing, so a
                // banner with no link does not react to a tap.
                String url = bannerList.get(position).getUrl();
                if (url != null && !"".equals(url)) {
                    Intent intent = new Intent(getActivity(), IntegralBannerActivity.class);
                    intent.putExtra("bannerUrl", url);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * 默认轮播图数据
     */
    private void banner2() {
        // Fallback banner with one local image, used when the response has no banner entries.
        List<Integer> image = new ArrayList<>();
        image.add(R.mipmap.integral_banner);
        integralStore_xBanner.setData(image, null);
        integralStore_xBanner.loadImage(new XBanner.XBannerAdapter() {

            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(getActivity())
                        .load(image.get(position))
                        .into((ImageView) view);
            }
        });
        // Replaces any listener banner() set earlier. That old listener reads bannerList, which is
        // now null or empty here, so a tap would fail when it calls get.
        integralStore_xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each case opens a screen for one tapped view. The detail, order and billboard cases
        // start through the activity and then call pushActivity; the market cases call the
        // fragment's own startActivity and skip pushActivity.
        switch (view.getId()) {
            case R.id.integralStore_detail:
                //积分明细
                getActivity().startActivity(new Intent(getActivity(), IntegralDetailsActivity.class));
                pushActivity();
                break;
            case R.id.integralStore_order:
                //我的积分订单
                getActivity().startActivity(new Intent(getActivity(), IntegralOrderActivity.class));
                pushActivity();
                break;
            case R.id.integralStore_integralGood1:
                //第一个积分兑换商品广告位
                Intent intent = new Intent(getActivity(), GoodsConversionActivity.class);
                // GoodsConversionActivity gets type "2", plus the billboard's name and module
                // config id.
                intent.putExtra("type", "2");
                // The "" + prefix turns any value into text, so a null name arrives as the literal
                // string "null" and not as a missing extra.
                intent.putExtra("name", "" + billboardList.get(0).getName());
                // Slot 1 is shown only when billboardList has at least one entry, so index 0
                // exists whenever this image can be seen.
                intent.putExtra("moduleConfigId", "" + billboardList.get(0).getModuleConfigId());
                getActivity().startActivity(intent);
                pushActivity();
                break;
            case R.id.integralStore_integralGood2:
                //第二个积分兑换商品广告位
                Intent intent2 = new Intent(getActivity(), GoodsConversionActivity.class);
                intent2.putExtra("type", "2");
                // Index 1 exists whenever slot 2 is visible, which needs a list size of 2 or 3.
                intent2.putExtra("name", "" + billboardList.get(1).getName());
                intent2.putExtra("moduleConfigId", "" + billboardList.get(1).getModuleConfigId());
                getActivity().startActivity(intent2);
                pushActivity();
                break;
            case R.id.integralStore_integralGood3:
                //第三个积分兑换商品广告位
                Intent intent3 = new Intent(getActivity(), GoodsConversionActivity.class);
                intent3.putExtra("type", "2");
                // Slot 3 is shown only for exactly three entries, which makes index 2 valid.
                intent3.putExtra("name", "" + billboardList.get(2).getName());
                intent3.putExtra("moduleConfigId", "" + billboardList.get(2).getModuleConfigId());
                getActivity().startActivity(intent3);
                pushActivity();
                break;
            case R.id.integralStore_market_iv:
                //积分超市第一个广告位
                Intent intana = new Intent(getActivity(), IntegralBannerActivity.class);
                // Unlike banner(), this case does not check for an empty URL. A null URL becomes
                // the text "null" and the screen still opens.
                intana.putExtra("bannerUrl", "" + marketList.get(0).getUrl());
                startActivity(intana);
                break;
            case R.id.integralStore_market1_ll:
                //积分超市
                Intent intent7 = new Intent(getActivity(), IntegralBannerActivity.class);
                // Cells 1 to 4 map to marketList indices 1 to 4; cell 1 is shown only when the
                // list has at least two entries.
                intent7.putExtra("bannerUrl", "" + marketList.get(1).getUrl());
                startActivity(intent7);
                break;
            case R.id.integralStore_market2_ll:
                //积分超市
                Intent intent4 = new Intent(getActivity(), IntegralBannerActivity.class);
                intent4.putExtra("bannerUrl", "" + marketList.get(2).getUrl());
                startActivity(intent4);
                break;
            case R.id.integralStore_market3_ll:
                //积分超市
                Intent intent5 = new Intent(getActivity(), IntegralBannerActivity.class);
                intent5.putExtra("bannerUrl", "" + marketList.get(3).getUrl());
                startActivity(intent5);
                break;
            case R.id.integralStore_market4_ll:
                //积分超市
                Intent intent6 = new Intent(getActivity(), IntegralBannerActivity.class);
                // Cell 4 is visible only for exactly five entries, which makes index 4 valid.
                intent6.putExtra("bannerUrl", "" + marketList.get(4).getUrl());
                startActivity(intent6);
                break;
        }
    }

    @Override
    public void onModuleConfigsSuccess(ModuleConfigsBean bean) {
        // Any code other than 200 only swaps the grid for the placeholder. A 200 whose data or
        // dataMap is null changes nothing, so the screen keeps its previous state.
        if (bean.getCode() == 200) {
            if (bean.getData() != null) {
                ModuleConfigsBean.Data.DataMap dataMap = bean.getData().getDataMap();
                if (dataMap != null) {
                    bannerList = dataMap.getBannerList();
                    // A non-empty list gives remote images with links; null or empty falls back to
                    // the local image with no tap action.
                    if (bannerList != null && bannerList.size() > 0) {
                        banner();
                    } else {
                        banner2();
                    }
                    // String concatenation turns the value into text, so null shows as "null".
                    integralStore_count.setText("" + dataMap.getCurrentIntegral());
                    List<ModuleConfigsBean.Data.DataMap.GoodsCategoryList> goodsCategoryList = dataMap.getGoodsCategoryList();
                    goodsConversionAdapter.setList(goodsCategoryList);
                    // Attached again on every response, after setList, so the row shows the newest
                    // categories.
                    integralStore_conversion_rv.setAdapter(goodsConversionAdapter);
                    billboardList = dataMap.getBillboardList();
                    // Turning null into an empty list lets the size checks below run and sends
                    // that case to the branch that hides every billboard.
                    if (billboardList == null) {
                        billboardList = new ArrayList<>();
                    }
                    // Slot count follows the list size exactly. Any other size, 0 or above 3, goes
                    // to the last branch and hides the whole section; for example, four billboards
                    // show none.
                    if (billboardList.size() == 1) {
                        Glide.with(getActivity())
                                .load(billboardList.get(0).getImg())
                                .into(integralStore_integralGood1);
                        integralStore_integralGood1_ll.setVisibility(View.VISIBLE);
                        integralStore_integralGood2_ll.setVisibility(View.GONE);
                        integralStore_integralGood3_ll.setVisibility(View.GONE);
                        integralStore_integralGood_ll.setVisibility(View.VISIBLE);
                    } else if (billboardList.size() == 2) {
                        Glide.with(getActivity())
                                .load(billboardList.get(0).getImg())
                                .into(integralStore_integralGood1);
                        Glide.with(getActivity())
                                .load(billboardList.get(1).getImg())
                                .into(integralStore_integralGood2);
                        integralStore_integralGood1_ll.setVisibility(View.VISIBLE);
                        integralStore_integralGood2_ll.setVisibility(View.VISIBLE);
                        integralStore_integralGood3_ll.setVisibility(View.GONE);
                        integralStore_integralGood_ll.setVisibility(View.VISIBLE);
                    } else if (billboardList.size() == 3) {
                        // The three loads run in the order 0, 2, 1, but each goes to its own view,
                        // so the order has no effect.
                        Glide.with(getActivity())
                                .load(billboardList.get(0).getImg())
                                .into(integralStore_integralGood1);
                        Glide.with(getActivity())
                                .load(billboardList.get(2).getImg())
                                .into(integralStore_integralGood3);
                        Glide.with(getActivity())
                                .load(billboardList.get(1).getImg())
                                .into(integralStore_integralGood2);
                        integralStore_integralGood1_ll.setVisibility(View.VISIBLE);
                        integralStore_integralGood2_ll.setVisibility(View.VISIBLE);
                        integralStore_integralGood3_ll.setVisibility(View.VISIBLE);
                        integralStore_integralGood_ll.setVisibility(View.VISIBLE);
                    } else {
                        // The outer container and all three slots are hidden, so none of the
                        // onClick billboard cases can be reached.
                        integralStore_integralGood_ll.setVisibility(View.GONE);
                        integralStore_integralGood1_ll.setVisibility(View.GONE);
                        integralStore_integralGood2_ll.setVisibility(View.GONE);
                        integralStore_integralGood3_ll.setVisibility(View.GONE);
                    }
                    marketList = dataMap.getMarketList();
                    // Entry 0 always goes to the large image; entries 1 and up fill cells 1 to 4
                    // in order. Five entries is the most that is handled.
                    if (marketList != null && marketList.size() > 0) {
                        //积分超市
                        if (marketList.size() == 1) {
                            // With a single entry the row of small cells is hidden completely, so
                            // only index 0 can be tapped.
                            integralStore_market_ll.setVisibility(View.GONE);
                            integralStore_market_iv.setVisibility(View.VISIBLE);
                            Glide.with(getActivity())
                                    .load(marketList.get(0).getImg())
                                    .into(integralStore_market_iv);
                        } else if (marketList.size() == 2) {
                            // Each branch shows one more cell than the last and hides the rest.
                            // For example, size 3 shows cells 1 and 2 and hides 3 and 4.
                            integralStore_market_iv.setVisibility(View.VISIBLE);
                            integralStore_market_ll.setVisibility(View.VISIBLE);
                            integralStore_market1_ll.setVisibility(View.VISIBLE);
                            integralStore_market2_ll.setVisibility(View.GONE);
                            integralStore_market3_ll.setVisibility(View.GONE);
                            integralStore_market4_ll.setVisibility(View.GONE);
                            Glide.with(getActivity())
                                    .load(marketList.get(0).getImg())
                                    .into(integralStore_market_iv);
                            Glide.with(getActivity())
                                    .load(marketList.get(1).getImg())
                                    .into(integralStore_market1_iv);
                        } else if (marketList.size() == 3) {
                            integralStore_market_iv.setVisibility(View.VISIBLE);
                            integralStore_market_ll.setVisibility(View.VISIBLE);
                            integralStore_market1_ll.setVisibility(View.VISIBLE);
                            integralStore_market2_ll.setVisibility(View.VISIBLE);
                            integralStore_market3_ll.setVisibility(View.GONE);
                            integralStore_market4_ll.setVisibility(View.GONE);
                            Glide.with(getActivity())
                                    .load(marketList.get(0).getImg())
                                    .into(integralStore_market_iv);
                            Glide.with(getActivity())
                                    .load(marketList.get(1).getImg())
                                    .into(integralStore_market1_iv);
                            Glide.with(getActivity())
                                    .load(marketList.get(2).getImg())
                                    .into(integralStore_market2_iv);
                        } else if (marketList.size() == 4) {
                            integralStore_market_iv.setVisibility(View.VISIBLE);
                            integralStore_market_ll.setVisibility(View.VISIBLE);
                            integralStore_market1_ll.setVisibility(View.VISIBLE);
                            integralStore_market2_ll.setVisibility(View.VISIBLE);
                            integralStore_market3_ll.setVisibility(View.VISIBLE);
                            integralStore_market4_ll.setVisibility(View.GONE);
                            Glide.with(getActivity())
                                    .load(marketList.get(0).getImg())
                                    .into(integralStore_market_iv);
                            Glide.with(getActivity())
                                    .load(marketList.get(1).getImg())
                                    .into(integralStore_market1_iv);
                            Glide.with(getActivity())
                                    .load(marketList.get(2).getImg())
                                    .into(integralStore_market2_iv);
                            Glide.with(getActivity())
                                    .load(marketList.get(3).getImg())
                                    .into(integralStore_market3_iv);
                        } else if (marketList.size() == 5) {
                            // Size 5 uses every slot. Sizes above 5 match no branch, so the market
                            // views keep whatever images and visibility the previous response
                            // left.
                            integralStore_market_iv.setVisibility(View.VISIBLE);
                            integralStore_market_ll.setVisibility(View.VISIBLE);
                            integralStore_market1_ll.setVisibility(View.VISIBLE);
                            integralStore_market2_ll.setVisibility(View.VISIBLE);
                            integralStore_market3_ll.setVisibility(View.VISIBLE);
                            integralStore_market4_ll.setVisibility(View.VISIBLE);
                            Glide.with(getActivity())
                                    .load(marketList.get(0).getImg())
                                    .into(integralStore_market_iv);
                            Glide.with(getActivity())
                                    .load(marketList.get(1).getImg())
                                    .into(integralStore_market1_iv);
                            Glide.with(getActivity())
                                    .load(marketList.get(2).getImg())
                                    .into(integralStore_market2_iv);
                            Glide.with(getActivity())
                                    .load(marketList.get(3).getImg())
                                    .into(integralStore_market3_iv);
                            Glide.with(getActivity())
                                    .load(marketList.get(4).getImg())
                                    .into(integralStore_market4_iv);
                        }
                    } else {
                        // An empty or missing list hides both the large image and the cell row, so
                        // no market case in onClick can fire.
                        integralStore_market_ll.setVisibility(View.GONE);
                        integralStore_market_iv.setVisibility(View.GONE);
                    }
                    //积分超市商品详情
                    if (dataMap.getHomeConcentrationList() != null && dataMap.getHomeConcentrationList().size() > 0) {
                        integralStore_rv.setVisibility(View.VISIBLE);
                        integralStore_view.setVisibility(View.GONE);
                        // The adapter is attached before its list is set, so the grid refreshes
                        // from setList on the same adapter.
                        integralStore_rv.setAdapter(integralHomeAdapter);
                        integralHomeAdapter.setList(dataMap.getHomeConcentrationList());
                    } else {
                        integralStore_view.setVisibility(View.VISIBLE);
                        integralStore_rv.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // The same placeholder state as an empty product list, while the banner, count and
            // other sections keep their last content.
            integralStore_view.setVisibility(View.VISIBLE);
            integralStore_rv.setVisibility(View.GONE);
        }
    }

    /**
     * Failures are ignored and the screen keeps whatever the last success drew.
     */
    @Override
    public void onModuleConfigsFailure(String message) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called each time the pager changes this fragment's visibility. A true hint refetches the
        // whole page, so coming back to this tab reloads all sections.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Records the last visibility hint passed to setUserVisibleHint.
     */
    protected boolean isVisible;

    /**
     * 可见
     */
    protected void onVisible() {
        // Data loading is driven by the visibility hint, not by lazyLoad or onResume.
        moduleConfigApi();
    }

    @Override
    public void onResume() {
        // Adds nothing to the base behavior; loading does not happen on resume.
        super.onResume();
    }

    /**
     * Nothing needs to happen when the fragment is hidden.
     */
    protected void onInvisible() {

    }

    @Override
    public void onServiceTelSuccess(ServiceTelBean bean) {
        if (bean.getCode() == 200) {
            // Stored under the key "serviceTel" in SpUtils, only when the response code is 200;
            // other codes leave any earlier value in place.
            SpUtils.putString(getActivity(), "serviceTel", bean.getData());
        }
    }

    @Override
    public void onServiceTelFailure(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are created lazily, in lazyLoad and on the first visible event, so
        // either can still be null when the fragment is destroyed.
        if (moduleConfigsPresenter != null) {
            moduleConfigsPresenter.onDetach();
        }
        if (serviceTelPresenter != null) {
            serviceTelPresenter.onDetach();
        }
    }
}
