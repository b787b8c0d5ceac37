/*
 * Shows the signed-in user's shipping addresses and lets them add, edit, delete or toggle the
 * default address, or pick one to hand back to the caller. Each onResume calls address_api, which
 * asks MyAddressPresenter for the list using the userId read from SpUtils. onMyAddressSuccess then
 * stores the result in data, fills the adapter and attaches the delete, default and edit
 * listeners. Delete and default taps store the row index in positions and open a confirmation
 * dialog. Its confirm button sends the request through DelAddressPresenter or SetAddressPresenter,
 * and a successful reply reloads the list through address_api.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.AddressListAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.DelAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.MyAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.SetAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.SetAddressBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.DelAddressPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.MyAddressPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.SetAddressPresenter;
import com.elnevan.jiuzihaoche.mvp.view.DelAddressView;
import com.elnevan.jiuzihaoche.mvp.view.MyAddressView;
import com.elnevan.jiuzihaoche.mvp.view.SetAddressView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class AddressListActivity extends BaseActivity implements MyAddressView<MyAddressBean>, DelAddressView<DelAddressBean>, SetAddressView<SetAddressBean> {
    /**
     * Empty-state view that replaces the RecyclerView when the server returns no addresses.
     */
    private View addressList_view;
    private RecyclerView addressList_rv;
    /**
     * Latest address list from the server; the indexes passed to the adapter's listeners and
     * stored in positions point into this list, so it must be the same list given to setList.
     */
    private  List<MyAddressBean.Data> data;
    private AddressListAdapter addressListAdapter;
    private MyAddressPresenter myAddressPresenter;
    private DelAddressPresenter delAddressPresenter;
    private SetAddressPresenter setAddressPresenter;
    private String userId;
    /**
     * Row index from the last delete or default tap, read later when that dialog's confirm button
     * is pressed.
     */
    private int positions;
    /**
     * Value of the getAddress extra; only the exact text 获取收货地址 puts the screen into pick mode.
     */
    private String getAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // Read before init and address_api so that every list request carries the stored user id.
        userId = SpUtils.getString(this, "userId");
        // init must run before the pick-mode check, because that check sets a listener on the
        // adapter init creates.
        init();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            getAddress = intent.getStringExtra("getAddress");
            // In pick mode a row tap returns the address to the caller; the listener is set once
            // here on the adapter object that init created and later reloads keep using.
            if (getAddress.equals("获取收货地址")) {
                addressListAdapter.setOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent();
                        intent.putExtra("isSelect", "true");
                        intent.putExtra("name",data.get(position).getUserName());
                        intent.putExtra("phone",data.get(position).getPhone());
                        // The address is sent as one string with no separators: province, city,
                        // district, street and detail run together in that order.
                        intent.putExtra("address",
                                data.get(position).getProvince()+
                                data.get(position).getCity()+
                                data.get(position).getDistrict()+
                                        data.get(position).getStreet()+
                                        data.get(position).getDetailedAddress());
                        // -1 equals Activity.RESULT_OK, which tells the caller a selection was
                        // made before this screen closes.
                        setResult(-1, intent);
                        finish();
                    }
                });
            }
        }

    }

    /**
     * Builds a new MyAddressPresenter on every call; the reply arrives in onMyAddressSuccess or
     * onMyAddressFailure.
     */
    private void address_api() {
        //收货地址列表
        myAddressPresenter = new MyAddressPresenter();
        HashMap<String,String>map = new HashMap<>();
        map.put("userId",userId);
        myAddressPresenter.getdata(map);
        myAddressPresenter.setView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list on return from AddressActivity
        // after an add or edit.
        address_api();
    }

    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView imageView = findViewById(R.id.ivBack);
        tvTitle.setText("收货地址");

        imageView.setOnClickListener(this);

        addressList_view = findViewById(R.id.addressList_View);
        addressList_rv = findViewById(R.id.addressList_rv);
        addressList_rv.setLayoutManager( new LinearLayoutManager(this));
        addressList_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);//去除水波纹
        //设置适配器
        addressListAdapter = new AddressListAdapter(this);

        ImageView btn = findViewById(R.id.addressList_btn);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        // The back icon closes the screen; the add button opens AddressActivity with type 添加 to
        // create an address, which then appears through the onResume reload.
        switch (v.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.addressList_btn:

                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("type","添加");
                intent.putExtra("title","新增收货地址");
                startActivity(intent);
                pushActivity();

                break;
        }
    }

    //删除
    public void  delDialog(){

        // Inflated with a null parent because the view becomes the dialog's content, not part of
        // this layout.
        View dialog_web = LayoutInflater.from(AddressListActivity.this).inflate(R.layout.dialog_addressdel, null);

        TextView dialog_addressdel_cancel = (TextView)dialog_web. findViewById(R.id.dialog_addressdel_cancel);
        TextView dialog_addressdel_sure = (TextView)dialog_web. findViewById(R.id.dialog_addressdel_sure);

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(dialog_web);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();  //获取手机屏幕宽度
        int width = dm.widthPixels; // 宽度
        int height = dm.heightPixels;// 高度
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dialog width is 80% of the screen width, truncated to int; for example, a screen 1080 px
        // wide gives 864 px.
        lp.width=(int) (width*0.8);
        dialog.getWindow().setAttributes(lp);//设置生效
        dialog.show();

        dialog_addressdel_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog_addressdel_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //关闭
                dialog.dismiss();
                delAddressPresenter = new DelAddressPresenter();
                delAddressPresenter.setView(AddressListActivity.this);
                HashMap<String,String>map = new HashMap<>();
                // The id is read from data at positions when confirm is pressed, and appending an
                // empty string turns it into the String the map needs.
                map.put("sysShippingId",data.get(positions).getShippingAddressId()+"");
                // The reply goes to onDelAddressSuccess, which reloads the list or shows the
                // server message.
                delAddressPresenter.getdata(map);
            }
        });
    }

    //设为默认地址
    private void setDialog() {

        View dialog_web = LayoutInflater.from(AddressListActivity.this).inflate(R.layout.dialog_addressset, null);
        TextView dialog_addressset_content = dialog_web.findViewById(R.id.dialog_addressset_content);
        TextView dialog_addressset_cancel = dialog_web.findViewById(R.id.dialog_addressset_cancel);
        TextView dialog_addressset_sure = dialog_web.findViewById(R.id.dialog_addressset_sure);

        // isDefault 0 means not default and 1 means default, and the prompt text follows it; any
        // other value keeps the layout's own text.
        int isDefault = data.get(positions).getIsDefault();
        if (isDefault == 0) {
            dialog_addressset_content.setText("您确定要设置为默认地址吗？");
        } else if (isDefault == 1) {
            dialog_addressset_content.setText("您确定要取消当前默认地址吗？");
        }

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(dialog_web);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();  //获取手机屏幕宽度
        int width = dm.widthPixels; // 宽度
        int height = dm.heightPixels;// 高度
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(lp);//设置生效
        dialog.show();

        dialog_addressset_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog_addressset_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //关闭
                dialog.dismiss();

                setAddressPresenter = new SetAddressPresenter();
                setAddressPresenter.setView(AddressListActivity.this);
                SetAddressBean_Request setAddressBean_request = new SetAddressBean_Request();
                // Sends the opposite flag: a row with isDefault 0 is sent 1 to become the default,
                // and a row with 1 is sent 0; any other value leaves the request flag unset.
                int isDefault = data.get(positions).getIsDefault();
                if (isDefault == 0) {
                    setAddressBean_request.setIsDefault(1);
                } else if (isDefault == 1) {
                    setAddressBean_request.setIsDefault(0);
                }
                setAddressBean_request.setSysShippingId(data.get(positions).getShippingAddressId());
                setAddressPresenter.getdata(setAddressBean_request);

            }
        });
    }

    @Override
    public void onMyAddressSuccess(MyAddressBean myAddressBean) {
        // Codes other than 200 leave the list, the views and data as they were.
        if (myAddressBean.getCode() == 200) {
            data = myAddressBean.getData();
            // A null or empty list switches the screen to the empty-state view.
            if (data != null && data.size() > 0) {
                addressList_view.setVisibility(View.GONE);
                addressList_rv.setVisibility(View.VISIBLE);
                addressListAdapter.setList(myAddressBean.getData());
                // Setting the adapter after setList makes the RecyclerView bind the new rows.
                addressList_rv.setAdapter(addressListAdapter);

                // These listeners are set again on every reload; the delete and default ones
                // record the index in positions before opening their dialog.
                addressListAdapter.setOnItemClickListener_del(new AddressListAdapter.OnItemClickListener_del() {
                    @Override
                    public void onItemClick(View view, int position) {
                        positions = position;
                        delDialog();
                    }
                });

                addressListAdapter.setOnItemClickListener_set(new AddressListAdapter.OnItemClickListener_set() {
                    @Override
                    public void onItemClick(View view, int position) {
                        positions = position;
                        setDialog();
                    }
                });

                addressListAdapter.setOnItemClickListener_edit(new AddressListAdapter.OnItemClickListener_edit() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(AddressListActivity.this, AddressActivity.class);
                        intent.putExtra("type","修改");
                        intent.putExtra("title","修改收货地址");
                        // Edit mode passes the address id as a String so AddressActivity can work
                        // on that record; the list refreshes in onResume on return.
                        intent.putExtra("shippingAddressId",data.get(position).getShippingAddressId()+"");
                        startActivity(intent);
                        pushActivity();
                    }
                });

            } else {
                addressList_view.setVisibility(View.VISIBLE);
                addressList_rv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onMyAddressFailure(String e) {

    }

    @Override
    public void onDelAddressSuccess(DelAddressBean delAddressBean) {
        // Only code 200 with data true counts as a deletion; that case reloads the list and then
        // shows a toast, and any other reply shows the server's msg.
        if (delAddressBean.getCode()==200){
            if (delAddressBean.isData()){
                address_api();
                ToastUtils.getInstance(AddressListActivity.this).show("删除成功",1000);
            }else{
                ToastUtils.getInstance(AddressListActivity.this).show(delAddressBean.getMsg(),1000);
            }
        }else{
            ToastUtils.getInstance(AddressListActivity.this).show(delAddressBean.getMsg(),1000);
        }
    }

    @Override
    public void onDelAddressFailure(String e) {

    }

    @Override
    public void onSetAddressSuccess(SetAddressBean setAddressBean) {

        // Follows the same rule as delete: code 200 with data true reloads the list, with no
        // toast, so the new default shows; other replies show msg.
        if (setAddressBean.getCode()==200){
            if (setAddressBean.isData()){
                address_api();
            }else{
                ToastUtils.getInstance(AddressListActivity.this).show(setAddressBean.getMsg(),1000);
            }
        }else{
            ToastUtils.getInstance(AddressListActivity.this).show(setAddressBean.getMsg(),1000);
        }

    }

    @Override
    public void onSetAddressFailure(String e) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delete and default presenters exist only after a dialog was confirmed, and the list
        // presenter only after onResume, so each is null-checked before onDetach.
        if (myAddressPresenter != null) {
            myAddressPresenter.onDetach();
        }
        if (delAddressPresenter != null) {
            delAddressPresenter.onDetach();
        }
        if (setAddressPresenter != null) {
            setAddressPresenter.onDetach();
        }
    }
}
