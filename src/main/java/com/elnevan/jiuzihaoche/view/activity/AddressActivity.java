/*
 * Creates or edits a shipping address. The "type" extra selects the mode: "添加" submits a new
 * address through AddAddressPresenter, while "修改" first loads the stored address by
 * "shippingAddressId" to fill the form and later submits through ChangeAddressPresenter. The four
 * region levels come from a RegionSelectDialog fed from bundled JSON files, and each level is
 * filtered by its parent's code. Only a completed four-level pick or loaded details sets the
 * mProvince/mCity/mZone/mArea fields that are sent. Presenter results come back through the three
 * view-interface callbacks, and the presenters held in the fields are detached in onDestroy.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.AddAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.AddAddressBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.AddressDetailsBean;
import com.elnevan.jiuzihaoche.mvp.bean.ChangeAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.ChangeAddressBean_Request;
import com.elnevan.jiuzihaoche.mvp.presenter.AddAddressPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.AddressDetailsPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.ChangeAddressPresenter;
import com.elnevan.jiuzihaoche.mvp.view.AddAddressView;
import com.elnevan.jiuzihaoche.mvp.view.AddressDetailsView;
import com.elnevan.jiuzihaoche.mvp.view.ChangeAddressView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.cityfourlinkage.JsonParser;
import com.elnevan.jiuzihaoche.utils.cityfourlinkage.OnRegionDataSetListener;
import com.elnevan.jiuzihaoche.utils.cityfourlinkage.RegionBean;
import com.elnevan.jiuzihaoche.utils.cityfourlinkage.RegionLevel;
import com.elnevan.jiuzihaoche.utils.cityfourlinkage.RegionSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//添加地址
public class AddressActivity extends BaseActivity implements AddAddressView<AddAddressBean>
        , ChangeAddressView<ChangeAddressBean>, AddressDetailsView<AddressDetailsBean> {


    private TextView tvTitle;
    private EditText address_name, address_phone, address_locationdetails, address_remark;
    private TextView address_location;
    private CheckedTextView address_ischeck;
    /**
     * Mode taken from the "type" extra and compared against "添加" and "修改". It stays null when the
     * Intent carries no extras.
     */
    private String type;
    private RegionSelectDialog mRegionSelectDialog;
    private List<RegionBean> mProvinceBeans;
    /**
     * Committed region names sent on save. They are set either by the dialog's last level or by
     * the loaded address details.
     */
    private String mProvince, mCity, mZone, mArea;
    // Levels picked in the open dialog, copied to the fields above once the last level is chosen.
    private String mPendingProvince, mPendingCity, mPendingZone;
    private AddAddressPresenter addAddressPresenter;//添加地址的P
    private ChangeAddressPresenter changeAddressPresenter;//修改地址的P
    /**
     * Id of the address being edited, read from the Intent in edit mode. It is parsed as an int on
     * save, so it must hold a decimal integer.
     */
    private String shippingAddressId;
    private AddressDetailsPresenter addressDetailsPresenter;
    private AddressDetailsBean.Data addressDetailsBeanData;   //地址详情的bean

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        init();
        Intent intent = getIntent();
        // Without extras, neither the title nor the mode is set.
        if (intent.getExtras() != null) {
            type = intent.getStringExtra("type");
            String title = intent.getStringExtra("title");
            tvTitle.setText(title);
            // Edit mode fetches the stored address. The form is filled later, when
            // onAddressDetailsSuccess runs.
            if (type.equals("修改")) {
                shippingAddressId = intent.getStringExtra("shippingAddressId");
                addressDetailsPresenter = new AddressDetailsPresenter();
                addressDetailsPresenter.setView(AddressActivity.this);
                addressDetailsPresenter.getdata(shippingAddressId);
            }
        }
    }

    private void init() {
        tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        address_name = findViewById(R.id.address_name);
        address_phone = findViewById(R.id.address_phone);
        address_location = findViewById(R.id.address_location);
        address_locationdetails = findViewById(R.id.address_locationdetails);
        address_remark = findViewById(R.id.address_remark);
        address_ischeck = findViewById(R.id.address_ischeck);
        TextView address_save = findViewById(R.id.address_save);

        address_ischeck.setOnClickListener(this);
        address_save.setOnClickListener(this);
        address_location.setOnClickListener(this);

        setAddress();
    }

    private void setAddress() {    //设置地址联动选择器
        // As the user drills down from province to street, the dialog asks the listener below for
        // each next level's list.
        mRegionSelectDialog = new RegionSelectDialog(this, RegionLevel.LEVEL_FOUR);
        // The province list is built once here. Lower levels are re-read from their JSON file on
        // every selection.
        String json = JsonParser.getJson(this, "province.json");
        List<Map<String, Object>> listForJson = getlistForJson(json);
        mProvinceBeans = new ArrayList<>();
        for (int i = 0; i < listForJson.size(); i++) {
            // Each entry's "code" and "name" become the bean's id and name. Concatenating with ""
            // turns a missing key into the string "null".
            RegionBean regionBean = new RegionBean(listForJson.get(i).get("code") + "", listForJson.get(i).get("name") + "");
            mProvinceBeans.add(regionBean);
        }
        mRegionSelectDialog.setOnRegionDataSetListenr(new OnRegionDataSetListener() {
            @Override
            public List<RegionBean> setProvinceList() {
                return mProvinceBeans;
            }

            @Override
            public List<RegionBean> setOnProvinceSelected(RegionBean provinceSelectedRegionBean) {
                // Held as pending, so a pick abandoned partway leaves the committed region
                // unchanged.
                mPendingProvince = provinceSelectedRegionBean.getName();
                String id1 = provinceSelectedRegionBean.getId();
                String json = JsonParser.getJson(AddressActivity.this, "citys.json");
                List<Map<String, Object>> listForJson = getlistForJson(json);

                List<RegionBean> mCityBeans = new ArrayList<>();
                for (int i = 0; i < listForJson.size(); i++) {
                    RegionBean regionBean = new RegionBean(listForJson.get(i).get("code") + "", listForJson.get(i).get("name") + "");
                    // Keeps cities whose "provinceCode" matches the chosen province's id. The
                    // comparison uses the raw parsed JSON value, so it matches only when that
                    // value is a String equal to the id.
                    if (id1.equals(listForJson.get(i).get("provinceCode"))) {
                        mCityBeans.add(regionBean);
                    }
                }
                return mCityBeans;
            }

            @Override
            public List<RegionBean> setOnCitySelected(RegionBean citySelectedRegionBean) {
                mPendingCity = citySelectedRegionBean.getName();
                String id1 = citySelectedRegionBean.getId();
                String json = JsonParser.getJson(AddressActivity.this, "district.json");
                List<Map<String, Object>> listForJson = getlistForJson(json);

                List<RegionBean> mZoneBeans = new ArrayList<>();
                for (int i = 0; i < listForJson.size(); i++) {
                    RegionBean regionBean = new RegionBean(listForJson.get(i).get("code") + "", listForJson.get(i).get("name") + "");
                    // Districts are filtered on "cityCode" against the chosen city's id, with the
                    // same String comparison.
                    if (id1.equals(listForJson.get(i).get("cityCode"))) {
                        mZoneBeans.add(regionBean);
                    }
                }
                return mZoneBeans;
            }

            @Override
            public List<RegionBean> setOnZoneSelected(RegionBean zoneSelectedRegionBean) {
                mPendingZone = zoneSelectedRegionBean.getName();
                String id1 = zoneSelectedRegionBean.getId();
                String json = JsonParser.getJson(AddressActivity.this, "street.json");
                List<Map<String, Object>> listForJson = getlistForJson(json);

                List<RegionBean> mAreaBeans = new ArrayList<>();
                for (int i = 0; i < listForJson.size(); i++) {
                    RegionBean regionBean = new RegionBean(listForJson.get(i).get("code") + "", listForJson.get(i).get("name") + "");
                    // Streets are filtered on the "areaCode" field against the chosen district's
                    // id.
                    if (id1.equals(listForJson.get(i).get("areaCode"))) {
                        mAreaBeans.add(regionBean);
                    }
                }
                return mAreaBeans;
            }

            @Override
            public void setOnAreaSelected(RegionBean areaSelectedRegionBean) {
                // Commits all four levels at once. For example, picking A, B, C and D sets
                // mProvince to A through mArea to D and the label to "A B C D".
                mProvince = mPendingProvince;
                mCity = mPendingCity;
                mZone = mPendingZone;
                mArea = areaSelectedRegionBean.getName();
                address_location.setText(mProvince + " " + mCity + " " + mZone + " " + mArea);
            }
        });
    }


    @Override
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            //默认地址
            case R.id.address_ischeck:
                // CheckedTextView doesn't toggle itself on click, so the checked state is flipped
                // here by hand.
                if (address_ischeck.isChecked()) {
                    address_ischeck.setChecked(false);
                } else {
                    address_ischeck.setChecked(true);
                }
                break;
            //选择省市区4级
            case R.id.address_location:
                // Opens the picker. Its listener callbacks supply each level's list and commit the
                // final choice.
                mRegionSelectDialog.showDialog();
                break;
            case R.id.address_save:
                // Fields are checked in the order name, phone, region, detail. The first blank one
                // shows its toast and stops the save.
                String name = address_name.getText().toString().trim();
                if (name.equals("")) {
                    ToastUtils.getInstance(AddressActivity.this).show("请输入姓名", 1000);
                    return;
                }
                String phone = address_phone.getText().toString().trim();
                if (phone.equals("")) {
                    ToastUtils.getInstance(AddressActivity.this).show("请输入手机号码", 1000);
                    return;
                }
                // The region check reads the label text, which is filled only by a completed pick
                // or by loaded details.
                String location = address_location.getText().toString().trim();
                if (location.equals("")) {
                    ToastUtils.getInstance(AddressActivity.this).show("请输入省市区/县", 1000);
                    return;
                }
                String details = address_locationdetails.getText().toString().trim();
                if (details.equals("")) {
                    ToastUtils.getInstance(AddressActivity.this).show("请输入详细地址", 1000);
                    return;
                }
                //提交地址
                if (type.equals("添加")) {  //添加地址
                    // A new presenter is created and attached on each save attempt.
                    addAddressPresenter = new AddAddressPresenter();
                    addAddressPresenter.setView(AddressActivity.this);
                    AddAddressBean_Request addAddressBean_request = new AddAddressBean_Request();
                    addAddressBean_request.setUserName(name);
                    addAddressBean_request.setPhone(phone);
                    addAddressBean_request.setProvince(mProvince);
                    addAddressBean_request.setCity(mCity);
                    addAddressBean_request.setDistrict(mZone);
                    addAddressBean_request.setStreet(mArea);
                    addAddressBean_request.setDetailedAddress(address_locationdetails.getText().toString().trim());
                    // The default flag is sent as 1 when checked and 0 otherwise.
                    if (address_ischeck.isChecked()) {
                        addAddressBean_request.setIsDefault(1);
                    } else {
                        addAddressBean_request.setIsDefault(0);
                    }
                    addAddressBean_request.setRemark(address_remark.getText().toString().trim());
                    addAddressPresenter.getdata(addAddressBean_request);
                } else if (type.equals("修改")) { //修改地址
                    changeAddressPresenter = new ChangeAddressPresenter();
                    changeAddressPresenter.setView(AddressActivity.this);
                    ChangeAddressBean_Request changeAddressBean_request = new ChangeAddressBean_Request();
                    // Integer.parseInt throws NumberFormatException when the id isn't a decimal
                    // integer.
                    changeAddressBean_request.setShippingAddressId(Integer.parseInt(shippingAddressId));
                    changeAddressBean_request.setUserName(name);
                    changeAddressBean_request.setPhone(phone);
                    changeAddressBean_request.setProvince(mProvince);
                    changeAddressBean_request.setCity(mCity);
                    changeAddressBean_request.setDistrict(mZone);
                    changeAddressBean_request.setStreet(mArea);
                    changeAddressBean_request.setDetailedAddress(address_locationdetails.getText().toString().trim());
                    if (address_ischeck.isChecked()) {
                        changeAddressBean_request.setIsDefault(1);
                    } else {
                        changeAddressBean_request.setIsDefault(0);
                    }
                    changeAddressBean_request.setRemark(address_remark.getText().toString().trim());
                    changeAddressPresenter.getdata(changeAddressBean_request);
                }
                break;
        }
    }

    @Override
    public void onAddAddressSuccess(AddAddressBean data) {
        // Closes only when the code is 200 and data is true. Any other result shows the server
        // message and keeps the form open.
        if (data.getCode() == 200) {
            if (data.isData()) {
                finish();
            } else {
                ToastUtils.getInstance(AddressActivity.this).show(data.getMsg(), 1000);
            }
        } else {
            ToastUtils.getInstance(AddressActivity.this).show(data.getMsg(), 1000);
        }
    }

    @Override
    public void onAddAddressFailure(String message) {

    }

    @Override
    public void onChangeAddressSuccess(ChangeAddressBean data) {
        // Same rule as adding, but a success toast is shown before closing.
        if (data.getCode() == 200) {
            if (data.isData()) {
                ToastUtils.getInstance(AddressActivity.this).show("编辑成功", 1000);
                finish();
            } else {
                ToastUtils.getInstance(AddressActivity.this).show(data.getMsg(), 1000);
            }
        } else {
            ToastUtils.getInstance(AddressActivity.this).show(data.getMsg(), 1000);
        }
    }

    @Override
    public void onChangeAddressFailure(String message) {

    }

    /**
     * Copies each top-level key of a JSON object into a HashMap. Nested objects and arrays stay as
     * org.json values, and a parse failure returns null.
     */
    public static Map<String, Object> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);

            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns a JSON array of objects into one map per element. For example,
     * [{"code":"1","name":"X"}] gives one map with code "1" and name "X". It returns null if the
     * text isn't a JSON array, and the maps built so far if a later element isn't an object.
     */
    public static List<Map<String, Object>> getlistForJson(String jsonStr) {
        List<Map<String, Object>> list = null;
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into text so that getMapForJson can parse it into
                // its own map.
                list.add(getMapForJson(((JSONObject) jsonArray.get(i)).toString()));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onAddressDetailsSuccess(AddressDetailsBean data) {
        if (data.getCode() == 200) {
            addressDetailsBeanData = data.getData();
            address_name.setText(addressDetailsBeanData.getUserName());
            address_phone.setText(addressDetailsBeanData.getPhone());
            // Joins the four levels with spaces, the same format a completed pick writes, so the
            // region check on save passes.
            address_location.setText(addressDetailsBeanData.getProvince() + " " + addressDetailsBeanData.getCity() + " " + addressDetailsBeanData.getDistrict() + " " + addressDetailsBeanData.getStreet());
            address_locationdetails.setText(addressDetailsBeanData.getDetailedAddress());
            address_remark.setText(addressDetailsBeanData.getRemark());
            int isDefault = addressDetailsBeanData.getIsDefault();
            // Values other than 0 or 1 leave the checkbox as it was.
            if (isDefault == 0) {
                address_ischeck.setChecked(false);
            } else if (isDefault == 1) {
                address_ischeck.setChecked(true);
            }
            // Seeds the committed region, so saving without reopening the picker resends the
            // loaded values.
            mProvince = addressDetailsBeanData.getProvince();
            mCity = addressDetailsBeanData.getCity();
            mZone = addressDetailsBeanData.getDistrict();
            mArea = addressDetailsBeanData.getStreet();
        } else {
            // A non-200 result shows the message and leaves the form fields as they were.
            ToastUtils.getInstance(AddressActivity.this).show(data.getMsg(), 1000);
        }
    }

    @Override
    public void onAddressDetailsFailure(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter exists only if its path was taken, hence the null checks before
        // detaching.
        if (addAddressPresenter != null) {
            addAddressPresenter.onDetach();
        }
        if (changeAddressPresenter != null) {
            changeAddressPresenter.onDetach();
        }
        if (addressDetailsPresenter != null) {
            addressDetailsPresenter.onDetach();
        }
    }
}
