/*
 * Edit screen for listing a vehicle, where the user attaches up to six images, toggles the
 * bargaining and logistics options, and confirms submission. Adding an image first requests
 * storage permission, then opens a bottom popup offering camera or gallery. Both options start
 * PictureSelector with CHOOSE_REQUEST, and onActivityResult appends the picks to selectList, the
 * list the grid adapter displays. Tapping a grid item previews it by its media type. The submit
 * button opens a confirmation dialog whose confirm button shows a toast and closes the screen.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.GridImageAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.PutawayeditAdapter;
import com.elnevan.jiuzihaoche.utils.FullyGridLayoutManager;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 上架编辑
 */

public class PutawayeditActivity extends BaseActivity {
    private RecyclerView putawayedit_rv;
    /**
     * photo_select creates a new instance on each call; addBackgrounds and popupwindow_closes act
     * on the latest one, so they only work after photo_select has assigned it.
     */
    private PopupWindow popupWindow;
    /**
     * Grid adapter built with onAddPicClickListener and given selectList as its data.
     */
    private GridImageAdapter adapter;//上传照片
    private CheckedTextView putawayedit_isbargain,putawayedit_islogistics;
    /**
     * Upper bound on attached images; the gallery limit is computed from it, e.g. with four
     * already chosen only two more can be picked.
     */
    private int maxSelectNum = 6;//选择图片的最多张数为6

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_putawayedit);
        WindowUtils.setStatusBarColor(this,R.color.transparent);
        WindowUtils.setLightStatusBar(this,false,true);
        init();
        // init runs first because initWidget sets up the RecyclerView that init looked up.
        initWidget();
    }

    private void init(){
        RelativeLayout putawayedit_details_rl=findViewById(R.id.putawayedit_details_rl);//车辆进度
        ImageView putawayedit_iv=findViewById(R.id.putawayedit_iv);
        TextView putawayedit_carname=findViewById(R.id.putawayedit_carname);
        TextView putawayedit_price=findViewById(R.id.putawayedit_price);
        TextView putawayedit_code=findViewById(R.id.putawayedit_code);
        putawayedit_rv=findViewById(R.id.putawayedit_rv);
        putawayedit_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        putawayedit_isbargain=findViewById(R.id.putawayedit_isbargain);//是否议价
        putawayedit_islogistics=findViewById(R.id.putawayedit_islogistics);//是否订车
        TextView putawayedit_pricing=findViewById(R.id.putawayedit_pricing);//牌价（元）
        ImageView putawayedit_btn=findViewById(R.id.putawayedit_btn);//提交

        //顶部
        TextView mTvTitle=findViewById(R.id.tvTitle_blue);
        ImageView mIvBack=this.findViewById(R.id.ivBack_blue);
        mTvTitle.setText("上架编辑");

        mIvBack.setOnClickListener(this);
        putawayedit_details_rl.setOnClickListener(this);
        putawayedit_isbargain.setOnClickListener(this);
        putawayedit_islogistics.setOnClickListener(this);
        putawayedit_btn.setOnClickListener(this);

    }

    //初始化图片适配器
    private void initWidget() {
        // Four-column vertical grid; the adapter's list and limit are set before it is attached.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false);
        putawayedit_rv.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter gets the same list object that onActivityResult later appends to.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        putawayedit_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping only acts once images exist; the media type code chooses the image
                // preview, the video player or the audio player, and any other code does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            PictureSelector.create(PutawayeditActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            PictureSelector.create(PutawayeditActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(PutawayeditActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Gallery variant with a camera entry, 1:1 crop, compression and a 160 by 160 glide override;
     * it uses the same CHOOSE_REQUEST, so its result also goes through onActivityResult.
     */
    private void showAlbum() {
        // 进入相册
        PictureSelector.create(PutawayeditActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum - selectList.size())
                .minSelectNum(1)//最小选择数
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true).glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    //添加图片返回点击事件
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // requestEach emits one result per requested permission, here only storage; a grant
            // opens the source popup and a denial only shows a toast.
            RxPermissions rxPermissions = new RxPermissions(PutawayeditActivity.this);
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) { // 用户已经同意该权限
                                photo_select();
                            } else {// 用户拒绝了该权限
                                Toast.makeText(PutawayeditActivity.this,"拒绝",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    };

    /**
     * This list is shared with the adapter. Each pick result is appended, and the gallery only
     * offers the slots left below maxSelectNum.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    //相册起保存

    //弹窗背景颜色变化
    public void addBackgrounds() {
        // Dims the activity window to 70% alpha while the popup shows; the dismiss listener
        // restores full alpha however the popup is closed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f; // 0.0-1.0
        getWindow().setAttributes(params);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    //关闭弹窗
    public void popupwindow_closes(){
        popupWindow.dismiss();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);

    }

    //选择照片
    private void photo_select(){
        View inflate = getLayoutInflater().inflate(R.layout.popupwindow_selectcamera, null);
        TextView pop_selectphopt_cancel=inflate.findViewById(R.id.pop_selectphopt_cancel);
        // The anonymous listeners further down replace this one and the next two, because a view
        // keeps a single click listener, so onClicks never receives these ids.
        pop_selectphopt_cancel.setOnClickListener(this);
        TextView pop_selectphopt_photo=inflate.findViewById(R.id.pop_selectphopt_photo);
        pop_selectphopt_photo.setOnClickListener(this);
        TextView pop_selectphopt_camera=inflate.findViewById(R.id.pop_selectphopt_camera);
        pop_selectphopt_camera.setOnClickListener(this);
        // Full width and wrapped height; addBackgrounds must come after this assignment because it
        // attaches the dismiss listener to this new window.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addBackgrounds();
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        inflate.getLocationOnScreen(location);
        // Shown at the bottom-left of the screen, shifted by the on-screen y position of the
        // inflated layout read just before.
        popupWindow.showAtLocation(inflate, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);

        //相机
        pop_selectphopt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera capture reports back under the same CHOOSE_REQUEST code, so
                // onActivityResult handles camera and gallery results alike.
                PictureSelector.create(PutawayeditActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

                //关闭弹窗
                popupwindow_closes();
            }
        });
        //相册
        pop_selectphopt_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入相册
                PictureSelector.create(PutawayeditActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(maxSelectNum - selectList.size())//选择数量

                        .minSelectNum(1)//最小选择数
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

                //关闭弹窗
                popupwindow_closes();
            }
        });
        //取消
        pop_selectphopt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                popupwindow_closes();
            }
        });

    }

    //图片选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (resultCode != RESULT_OK)
                    return;

                List<LocalMedia> imgList = PictureSelector.obtainMultipleResult(data);
                // New picks are added to earlier ones; the gallery was limited to the free slots.
                selectList.addAll(imgList);
                Log.e("sadddda",""+imgList);

                // The same list is passed again and the adapter notified, so the grid redraws with
                // every image picked so far.
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }




    //图片列表
    private void photolist(){
        // Alternative grid setup with PutawayeditAdapter, where any item click opens the source
        // popup directly without first requesting storage permission.
        putawayedit_rv.setLayoutManager(new GridLayoutManager(this,4));
        List<String> list=new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        PutawayeditAdapter editAdapter=new PutawayeditAdapter(this);
        putawayedit_rv.setAdapter(editAdapter);

        editAdapter.setOnItemClickListener(new PutawayeditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                photo_select();
            }
        });

    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            case R.id.ivBack_blue:
                finish();
                break;
            case R.id.putawayedit_btn://底部提交按钮
                // Submit only asks for confirmation here; nothing else happens until the dialog's
                // confirm button is tapped.
                delDialog();
                break;
            case R.id.putawayedit_isbargain://议价开关
                // Each toggle flips its CheckedTextView's checked state on every tap.
                if (putawayedit_isbargain.isChecked()){
                    putawayedit_isbargain.setChecked(false);
                }else {
                    putawayedit_isbargain.setChecked(true);
                }
                break;
            case R.id.putawayedit_islogistics://定制开关
                if (putawayedit_islogistics.isChecked()){
                    putawayedit_islogistics.setChecked(false);
                }else {
                    putawayedit_islogistics.setChecked(true);
                }
                break;
            case R.id.putawayedit_details_rl:
                startActivity(new Intent(this, UnderwayActivity.class));
                pushActivity();
                break;
            default:
                break;
        }

    }

    //提交确认弹窗
    public void delDialog(){
        // Confirmation dialog built from dialog_commit with the BottomDialog style and a
        // transparent window background.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_commit, null);
        TextView dialog_commit_cancel=view.findViewById(R.id.dialog_commit_cancel);
        TextView dialog_commit_btn=view.findViewById(R.id.dialog_commit_btn);

        //2. 得到dialog
        Dialog dialog=new Dialog(this,R.style.BottomDialog);
        //3. 设置内容
        dialog.setContentView(view);
        //4. 自定义参数
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 5. 获取屏幕尺寸
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int width = outMetrics.widthPixels;
        int higth = outMetrics.heightPixels;
        //乘以0.8 为了屏幕的完整性
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is 80% of the screen width, e.g. a 1080 px wide screen gives 864 px; the height is
        // left to the layout.
        lp.width = (int) (width *0.8);
        dialog.getWindow().setAttributes(lp);
        //6. 显示dialog
        dialog.show();
        //7. 按钮监听
        dialog_commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog, shows the success toast and finishes the activity;
                // cancel only closes the dialog.
                dialog.dismiss();
                ToastUtils.getInstance(PutawayeditActivity.this).show("提交成功",1000);
                finish();
            }
        });
        dialog_commit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
