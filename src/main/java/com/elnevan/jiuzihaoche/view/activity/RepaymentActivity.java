/*
 * Lets the user fill in a repayment form (remitter name, slip number, amount, date) and attach up
 * to six images as proof. Tapping the grid's add cell first asks for storage permission. On grant
 * it opens a bottom popup offering camera, gallery or cancel, and the window is dimmed while the
 * popup shows. Every picker launch returns through onActivityResult under
 * PictureConfig.CHOOSE_REQUEST, which appends the picked items to the shared selectList and
 * refreshes the grid. The submit menu checks the four fields in order and then opens a
 * confirmation dialog whose OK button closes the screen.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.GridImageAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.RepaymentAdapter;
import com.elnevan.jiuzihaoche.utils.FullyGridLayoutManager;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/*
还款
 */
public class RepaymentActivity extends BaseActivity {
    private RecyclerView repayment_rv;
    private GridImageAdapter adapter;
    /**
     * Passed both to the grid adapter as its cap and to each gallery launch as that launch's
     * selection limit.
     */
    private int maxSelectNum = 6;//最大选择图片数量
    /**
     * One list, shared by the grid adapter, the item-click preview and onActivityResult, which
     * appends each new pick here and hands the list back to the adapter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private EditText repayment_name;//汇款人名称
    private EditText repayment_number;//汇款单号
    private EditText repayment_price;//汇款金额
    private EditText repayment_date;//汇款日期
    /**
     * Runs when the grid's add cell is tapped; the permission request is made again on every tap.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            final RxPermissions rxPermissions = new RxPermissions(RepaymentActivity.this);
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            // requestEach emits one Permission per requested name, and only
                            // WRITE_EXTERNAL_STORAGE is requested, so this runs once per tap: the
                            // source popup on grant, a short toast otherwise.
                            if (permission.granted) {
                                photo_select();////跳转拍照
                            } else {
                                Toast.makeText(RepaymentActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        init();
        initWidget();
    }

    /**
     * Looks up the form fields and sets up the shared title bar with a visible black "提交" menu;
     * the back icon and menu use this activity as their listener, and their ids are handled in
     * onClicks.
     */
    private void init() {
        TextView tv_3 = findViewById(R.id.repayment_3);
        String tv3 = "3、建议在备注信息中备注详细的<font color=\"#498EF4\">汇款时间</font>，建议精确到<font color=\"#498EF4\">分秒</font>，可以方便工作人员更快的处理对应汇款业务。";
        // Html.fromHtml turns the font tags into colored spans, so the two key phrases show in the
        // theme blue.
        tv_3.setText(Html.fromHtml(tv3));
        repayment_rv = findViewById(R.id.repayment_rv);
        repayment_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        repayment_name = findViewById(R.id.repayment_name);
        repayment_number = findViewById(R.id.repayment_number);
        repayment_price = findViewById(R.id.repayment_price);
        repayment_date = findViewById(R.id.repayment_date);
        EditText repayment_edit = findViewById(R.id.repayment_edit);

        TextView tv_title = findViewById(R.id.tvTitle);
        ImageView iv_back = findViewById(R.id.ivBack);
        TextView tv_menu = findViewById(R.id.tvMenu);
        tv_menu.setVisibility(View.VISIBLE);
        tv_title.setText("还款");
        tv_menu.setText("提交");
        tv_menu.setTextColor(Color.parseColor("#000000"));
        iv_back.setOnClickListener(this);
        tv_menu.setOnClickListener(this);
    }

    private void initWidget() {
        // Four columns, matching the four-per-row span used in the gallery pickers.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        repayment_rv.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        repayment_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes selectList directly, and the size check keeps an empty list
                // from being read.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // pictureToVideo maps the media's type string to 1 for image, 2 for video or 3
                    // for audio; any other value falls through the switch and nothing opens.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(RepaymentActivity.this).externalPicturePreview(position, selectList);

                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(RepaymentActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(RepaymentActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Full gallery setup with 1:1 crop and compression; both this and the popup paths return
     * through PictureConfig.CHOOSE_REQUEST.
     */
    private void showAlbum() {
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
    //跳转拍照
    private PopupWindow popupWindow;
    /**
     * Builds the bottom popup from a freshly inflated layout each time it is called, so each call
     * makes a new PopupWindow and overwrites the field.
     */
    private void photo_select() {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_selectcamera, null);
        TextView select_cancel = view.findViewById(R.id.pop_selectphopt_cancel);
        // The anonymous listeners set further down replace these three, so the buttons' taps go to
        // them and not to onClicks.
        select_cancel.setOnClickListener(this);
        TextView select_photo = view.findViewById(R.id.pop_selectphopt_photo);
        select_photo.setOnClickListener(this);
        TextView select_camera = view.findViewById(R.id.pop_selectphopt_camera);
        select_camera.setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must come after popupWindow is assigned, because addBackgrounds installs its dismiss
        // listener on that field.
        addBackgrounds();//activity背景变灰
        popupWindow.setFocusable(true);
        // Being focusable with a background set lets an outside touch or the back key dismiss the
        // popup, which fires the dismiss listener and restores the window alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        // 获取View在屏幕中的位置
        view.getLocationOnScreen(location);
        // Anchored at bottom-left with an x offset of 0; the y offset is the negative of the top
        // that getLocationOnScreen reported for the popup's own view just before it was shown.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        //用于PopupWindow的View里面的控件的事件监听
        select_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 单独拍照
                PictureSelector.create(RepaymentActivity.this)
                        .openCamera(PictureMimeType.ofImage())// 单独拍照也可录像.ofVideo()
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                // The camera result goes to CHOOSE_REQUEST like the gallery result, so
                // onActivityResult appends a photo the same way it appends gallery picks.
                popupwindow_closes();

            }
        });
        select_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入相册
                PictureSelector.create(RepaymentActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                // This gallery path has no crop or compression, unlike showAlbum, but it uses the
                // same request code and the same cap.
                popupwindow_closes();
            }
        });
        select_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupwindow_closes();
            }
        });

    }

    //popwindow弹出layout变色
    public void addBackgrounds() {
        //设置透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = 0.7f;
        // Window alpha 0.7 dims the whole activity behind the popup.
        getWindow().setAttributes(lp);
        // Restores full alpha however the popup ends: by a button, by an outside touch or by the
        // back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                //0.0-1.0
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    public void popupwindow_closes() {
        // Sets the alpha back to 1 here as well; the dismiss call above has already triggered the
        // listener that does the same.
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CHOOSE_REQUEST with RESULT_OK is handled; a cancelled picker leaves the list
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Picks are appended, never replaced, so the list grows across launches. For example,
            // two picks and then three more leave five items.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            this.selectList.addAll(selectList);
            // The adapter is given the same list again and then redrawn in full.
            adapter.setList(this.selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClicks(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvMenu:
                // Fields are checked in the order name, slip number, amount, date. The first one
                // that is empty after trim shows its prompt and stops, so a field of only spaces
                // counts as empty, and no dialog opens until all four have text.
                String name = repayment_name.getText().toString().trim();
                if (name.equals("")){
                    ToastUtils.getInstance(RepaymentActivity.this).show("请输入汇款人名称！",1000);
                    return;
                }
                String number = repayment_number.getText().toString().trim();
                if (number.equals("")){
                    ToastUtils.getInstance(RepaymentActivity.this).show("请输入汇款单号！",1000);
                    return;
                }
                String price = repayment_price.getText().toString().trim();
                if (price.equals("")){
                    ToastUtils.getInstance(RepaymentActivity.this).show("请输入汇款金额！",1000);
                    return;
                }
                String date = repayment_date.getText().toString().trim();
                if (date.equals("")){
                    ToastUtils.getInstance(RepaymentActivity.this).show("请输入汇款日期！",1000);
                    return;
                }
                // Only the four text fields are checked before the dialog opens; the attached
                // images are not looked at here.
                CommitDialog();
                break;
        }

    }

    /**
     * Swaps the grid to a plain four-column layout and a RepaymentAdapter over five "1" entries;
     * tapping any cell opens the same source popup.
     */
    private void photo_api() {
        GridLayoutManager gridLayoutManager  = new GridLayoutManager(this, 4);
        repayment_rv.setLayoutManager(gridLayoutManager);
        List<String> lists = new ArrayList<>();
        lists.add("1");
        lists.add("1");
        lists.add("1");
        lists.add("1");
        lists.add("1");
        RepaymentAdapter repaymentAdapter = new RepaymentAdapter(RepaymentActivity.this);
        repaymentAdapter.setList(lists);
        repayment_rv.setAdapter(repaymentAdapter);
        repaymentAdapter.setOnItemClickListener(new RepaymentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                photo_select();
            }
        });
    }
    //    上传凭证确认Dialog
    public void CommitDialog(){
        View view = LayoutInflater.from(RepaymentActivity.this).inflate(R.layout.dialog_commit, null);
        TextView cancelBtn = view.findViewById(R.id.dialog_commit_cancel);
        TextView okBtn = view.findViewById(R.id.dialog_commit_btn);
        // A dialog in the BottomDialog style on a transparent window background, so only the
        // inflated layout's own shape shows.
        Dialog dialog = new Dialog(RepaymentActivity.this, R.style.BottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //获取屏幕宽、高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //设置宽
        lp.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming shows the toast, closes the dialog and finishes the activity; cancel
                // only closes the dialog and leaves the form as it is.
                ToastUtils.getInstance(RepaymentActivity.this).show("已提交",1000);
                dialog.dismiss();
                finish();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
