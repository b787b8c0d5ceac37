/*
 * Shows one knowledge-base article in a single-tab pager and lets the user collect it, like it, or
 * open a share sheet. onCreate binds the views, builds the tab pager and registers for sticky
 * EventBus events that set the collected state and the collect count, then reads the article id
 * from the intent. Tapping collect flips the checkbox at once and sends a collect or cancel
 * request through a new presenter, whose success callback moves the shown count by one. The share
 * popup dims the window, and each option in it closes the popup again.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.CollectCancelBean;
import com.elnevan.jiuzihaoche.mvp.bean.CollectSureBean;
import com.elnevan.jiuzihaoche.mvp.event.CollectCountEvent;
import com.elnevan.jiuzihaoche.mvp.event.IsCollectEvent;
import com.elnevan.jiuzihaoche.mvp.presenter.CollectCancelPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.CollectSurePresenter;
import com.elnevan.jiuzihaoche.mvp.view.CollectCancelView;
import com.elnevan.jiuzihaoche.mvp.view.CollectSureView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.video.NiceVideoPlayerManager;
import com.elnevan.jiuzihaoche.view.tablayout.ContentFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both collect view callbacks so that the presenters created in onClicks report their
 * replies back to this activity.
 */
public class ContentdetailsActivity extends BaseActivity implements CollectSureView<CollectSureBean>, CollectCancelView<CollectCancelBean> {

    private PopupWindow popupWindow;
    private TabLayout contentdetails_tab;
    private ViewPager content_viewpager;
    private ImageView contentdetails_share;
    private CheckBox content_collect_iv,content_like_iv;
    private TextView content_collect_tv;
    /**
     * Last count text received through CollectCountEvent; the success callbacks later parse and
     * change the TextView showing it.
     */
    private String content_collect;
    /**
     * Article id from the "knowledgeId" extra, passed to both collect and cancel requests.
     */
    private int knowledgeIds;
    /**
     * A new presenter is created on every collect tap, so these fields hold only the latest one,
     * which onDestroy detaches.
     */
    private CollectSurePresenter collectSurePresenter;
    private CollectCancelPresenter collectCancelPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contentdetails);
        init();
        tablayouts();

        // Registration comes after init because sticky events are delivered during register itself
        // and their handlers need the checkbox and count view already bound; the isRegistered
        // check avoids the exception EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
        {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The extra must be a decimal integer string: a missing or non-numeric value makes
            // parseInt throw inside onCreate.
            knowledgeIds = Integer.parseInt(intent.getStringExtra("knowledgeId"));
        }
    }

    private void init() {
        LinearLayout content_collect_ll,content_like_ll;
        ImageView contentdetails_back;
        content_collect_ll = findViewById(R.id.content_collect_ll);
        content_like_ll = findViewById(R.id.content_like_ll);
        content_collect_iv = findViewById(R.id.content_collect_iv);
        content_collect_tv = findViewById(R.id.content_collect_tv);
        content_like_iv = findViewById(R.id.content_like_iv);
        contentdetails_share = findViewById(R.id.contentdetails_share);
        contentdetails_back = findViewById(R.id.contentdetails_back);
        contentdetails_tab = findViewById(R.id.contentdetails_tab);
        content_viewpager = findViewById(R.id.content_viewpager);
        content_viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);//取消ViewPager滑动的阴影
        // All listeners are this activity, so taps arrive in onClicks and are told apart by view
        // id.
        contentdetails_back.setOnClickListener(this);
        content_collect_ll.setOnClickListener(this);
        content_like_ll.setOnClickListener(this);
        contentdetails_share.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.content_collect_ll://收藏与取消收藏

                // The checkbox is flipped before the request is sent, so it shows the new state
                // while the request is in flight; the count text changes only on a 200 reply.
                if (content_collect_iv.isChecked()) {
                    content_collect_iv.setChecked(false);
                    collectCancelPresenter = new CollectCancelPresenter();
                    collectCancelPresenter.getdata(knowledgeIds);
                    collectCancelPresenter.setView(this);
                } else {
                    content_collect_iv.setChecked(true);
                    collectSurePresenter = new CollectSurePresenter();
                    collectSurePresenter.getdata(knowledgeIds);
                    collectSurePresenter.setView(this);
                }

                break;
            case R.id.content_like_ll://点赞与取消点赞
                // Like only toggles the checkbox locally; no request is made.
                if (content_like_iv.isChecked()) {
                    content_like_iv.setChecked(false);
                } else {
                    content_like_iv.setChecked(true);
                }

                break;
            case R.id.contentdetails_back://返回键
                finish();
                break;
            case R.id.contentdetails_share://分享
                popupwindow_share();
                break;
            // The share_* ids belong to views in the popup that popupwindow_share inflates and
            // wires to this activity; each option shows a toast and closes the popup.
            case R.id.share_wx://微信

                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_pyq://朋友圈
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_wb://微博
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_qq://qq
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_link://分享链接
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_photo://分享图片
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_code://展示二维码
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_cancle://取消分享
                popupwindow_close();
                break;
        }
    }

    /**
     * Being sticky, an IsCollectEvent posted before registration is still delivered at register
     * time; POSTING runs the handler on the poster's thread, so the checkbox update needs the
     * event posted from the main thread. Any message other than the two exact strings leaves the
     * checkbox as it is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(IsCollectEvent event) {
        if (event.getMsg() != null) {
            if (event.getMsg().equals("已收藏")) {
                content_collect_iv.setChecked(true);
            } else if (event.getMsg().equals("没有收藏")) {
                content_collect_iv.setChecked(false);
            }
        }
    }

    //收藏知识库数量EventBus接受
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CollectCountEvent event) {
        // A null message keeps the old count; otherwise the text is shown verbatim and must be a
        // plain integer for the success callbacks to parse it.
        if (event.getMsg() != null) {
            content_collect = event.getMsg();
            content_collect_tv.setText(content_collect);
        }
    }

    //TabLayout
    public void tablayouts() {

        // Raw lists paired by index: tabNames[i] is the title of tabFragments[i], hence the casts
        // in the adapter.
        final List tabNames = new ArrayList<>();
        tabNames.add("正文");
        final List tabFragments = new ArrayList<>();
        tabFragments.add(new ContentFragment());

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; here the count is 1, so that page is the only one.
        content_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                return (Fragment) tabFragments.get(i);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return (CharSequence) tabNames.get(position);
            }
        });
        // Passing false means tabs are not rebuilt when the adapter changes, so the single tab is
        // built once from getPageTitle(0).
        contentdetails_tab.setupWithViewPager(content_viewpager, false);
        contentdetails_tab.setTabIndicatorFullWidth(false);
        // 0 is TabLayout.MODE_SCROLLABLE.
        contentdetails_tab.setTabMode(0);
    }

    //PopupWindow分享
    private void popupwindow_share() {
        // A fresh view and PopupWindow are built on each share tap, and the popupWindow field is
        // replaced with the new one.
        View popupView = getLayoutInflater().inflate(R.layout.popupwindow_share, null);
        LinearLayout share_wx = popupView.findViewById(R.id.share_wx);
        LinearLayout share_pyq = popupView.findViewById(R.id.share_pyq);
        LinearLayout share_wb = popupView.findViewById(R.id.share_wb);
        LinearLayout share_qq = popupView.findViewById(R.id.share_qq);
        LinearLayout share_link = popupView.findViewById(R.id.share_link);
        LinearLayout share_photo = popupView.findViewById(R.id.share_photo);
        LinearLayout share_code = popupView.findViewById(R.id.share_code);
        TextView share_cancle = popupView.findViewById(R.id.share_cancle);

        share_wx.setOnClickListener(this);
        share_pyq.setOnClickListener(this);
        share_wb.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_link.setOnClickListener(this);
        share_photo.setOnClickListener(this);
        share_code.setOnClickListener(this);
        share_cancle.setOnClickListener(this);
        //1.构造一个PopupWindow，参数依次是加载的View，宽高
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must follow the constructor because addBackground sets a dismiss listener on
        // popupWindow; on the first share tap the field would otherwise still be null.
        addBackground();//添加半透明黑色背景

        // Being focusable with a background drawable lets an outside touch or the back key dismiss
        // the popup, which fires the listener that undoes the dimming.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);//加载动画

        int[] location = new int[2];
        popupView.getLocationOnScreen(location);

        // Anchored at the bottom-left with x 0; the y offset is minus the popup view's screen y
        // read just above, for example 0 when location[1] is 0.
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

    //弹窗添加背景颜色
    public void addBackground() {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Lowering the activity window's alpha to 0.7 dims everything behind the popup.
        wl.alpha = 0.7f;
        getWindow().setAttributes(wl);
        //Popupwindow关闭时，背景恢复不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                wl.alpha = 1.0f;
                getWindow().setAttributes(wl);
            }
        });
    }

    //关闭弹自定义窗
    public void popupwindow_close() {
        // Needs popupWindow set, which holds because the only callers are the popup's own buttons.
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    //收藏知识库
    @Override
    public void onCollectSureVSuccess(CollectSureBean collectSureBean) {
        // On 200 the count is read back from the TextView and raised by one, for example "12"
        // becomes "13"; the trimmed text must be an integer or parseInt throws. Other codes only
        // show the server message and leave the checkbox as flipped.
        if (collectSureBean.getCode() == 200) {
            int collectSize = Integer.parseInt(content_collect_tv.getText().toString().trim());
            collectSize = collectSize + 1;
            content_collect_tv.setText("" + collectSize);
            ToastUtils.getInstance(this).show("收藏成功", 1000);
        } else {
            ToastUtils.getInstance(this).show("" + collectSureBean.getMsg(), 1000);
        }
    }

    @Override
    public void onCollectSureVFailure(String msg) {

    }

    //取消收藏知识库
    @Override
    public void onCollectCanceVSuccess(CollectCancelBean collectCancelBean) {
        if (collectCancelBean.getCode() == 200) {
            // Same as collect but minus one, for example "12" becomes "11"; there is no lower
            // bound, so "0" would become "-1".
            int collectSize = Integer.parseInt(content_collect_tv.getText().toString().trim());
            collectSize = collectSize - 1;
            content_collect_tv.setText("" + collectSize);
            ToastUtils.getInstance(this).show("已取消", 1000);
        } else {
            ToastUtils.getInstance(this).show("" + collectCancelBean.getMsg(), 1000);
        }
    }

    @Override
    public void onCollectCanceVFailure(String msg) {

    }

    @Override
    public void onBackPressed() {
        // When the video player manager reports it has handled back, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player every time the activity stops, so playback ends once the screen is
        // left.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent presenters created by taps are detached.
        EventBus.getDefault().unregister(this);
        if (collectSurePresenter != null) {
            collectSurePresenter.onDetach();
        }
        if (collectCancelPresenter != null) {
            collectCancelPresenter.onDetach();
        }
    }
}
