/*
 * Creates, edits or deletes one delivery address. The screen is in edit mode when the Intent
 * carries a record under "data", and in create mode when it does not. A province, city and county
 * picker is filled from the application's cached area list, or from a getArea request when that
 * cache is empty. The chosen names are held in fields until save. Save checks the form, then sends
 * an add request when id is empty and an update request otherwise. Add, update and delete all
 * finish with RESULT_OK on success, which the calling list uses as its cue to reload.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.AddressRes;
import com.lanvelia.chenfu.net.GetAreaRes;
import com.lanvelia.chenfu.net.MemberAddressAddReq;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressNewActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.edt_name)
  EditText edtName;
  @BindView(R.id.edt_phone)
  EditText edtPhone;
  @BindView(R.id.text_add)
  TextView textAdd;
  @BindView(R.id.edt_adr)
  EditText edtAdr;
  @BindView(R.id.img_kg)
  ImageView imgKg;
  @BindView(R.id.btn_bc)
  Button btnBc;
  @BindView(R.id.btn_sc)
  Button btnSc;
  /**
   * Province, city and county names sent with the save request. They are filled either from the
   * record being edited or from the picker.
   */
  private String province = "";
  private String city = "";
  private String county = "";
  /**
   * Stays empty in create mode and holds the record's id in edit mode. It decides between add and
   * update, and it is the key sent with delete.
   */
  private String id = "";
  /**
   * Default-address flag sent on save. It starts true for a new address.
   */
  private boolean isDefault = true;
  /**
   * Parallel picker data: options2Items.get(i) lists the city names of province i, and
   * options3Items.get(i).get(c) lists the areas of city c in that province. For example, a first
   * province with two cities of 3 and 1 areas gives options2Items.get(0) of size 2 and
   * options3Items.get(0).get(0) of size 3.
   */
  private List<GetAreaRes.DataDTO> options1Items = new ArrayList<>();
  private List<ArrayList<String>> options2Items = new ArrayList<>();
  private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  protected void setRootView() {
    setContentView(R.layout.activity_address_new);
  }

  @Override
  protected void initView() {
    // Runs first so the form and title reflect edit or create mode before the area data is ready.
    getintentData();
    if (CFApplication.getInstance().jsonBean.size() > 0) {
      // Assigns the application's list itself rather than a copy, so both refer to the same
      // provinces.
      options1Items = CFApplication.getInstance().jsonBean;
      // Walks every province, city and area in order, so the index of each entry in the nested
      // lists matches its position in options1Items.
      for (int i = 0; i < options1Items.size(); i++)
      {//遍历省份
        ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
        ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

        for (int c = 0; c < options1Items.get(i).child.size(); c++)
        {//遍历该省份的所有城市
          String CityName = options1Items.get(i).child.get(c).name;
          CityList.add(CityName);//添加城市
          ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

          for (int d = 0; d < options1Items.get(i).child.get(c).child.size(); d++) {
            City_AreaList.add(options1Items.get(i).child.get(c).child.get(d).name);
          }

          Province_AreaList.add(City_AreaList);//添加该省所有地区数据
        }

        options2Items.add(CityList);
        /**
         * 添加城市数据
         */

        options3Items.add(Province_AreaList);
        /**
         * 添加地区数据
         */
      }
    } else {
      // With no cached areas, the picker stays unusable until this request fills the lists.
      initJsonData();
    }


  }

  //请求省市区数据
  private void initJsonData() {
    CFApi.getInstance().getSerrvice().getArea(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<GetAreaRes>() {
      @Override
      public void handleResponse(GetAreaRes response) {
        if (BaseResponse.isSuccess(response)) {
          if (response.data != null) {
            // Builds the same nested name lists as initView, but from the response. Until this
            // returns, options1Items is empty and tapping the region field does nothing.
            options1Items = response.data;
            for (int i = 0; i < options1Items.size(); i++)
            {//遍历省份
              ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
              ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

              for (int c = 0; c < options1Items.get(i).child.size(); c++)
              {//遍历该省份的所有城市
                String CityName = options1Items.get(i).child.get(c).name;
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                for (int d = 0; d < options1Items.get(i).child.get(c).child.size(); d++) {
                  City_AreaList.add(options1Items.get(i).child.get(c).child.get(d).name);
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
              }

              options2Items.add(CityList);
              /**
               * 添加城市数据
               */

              options3Items.add(Province_AreaList);
              /**
               * 添加地区数据
               */
            }
          } else {
            ToastUtil.showToast("数据出错啦");
          }
        } else {
          BaseResponse.showErrorMessage(response, AddressNewActivity.this);
        }

      }
    });
  }

  private void getintentData() {
    // A missing extra gives null, which selects create mode.
    AddressRes.DataDTO.RecordsDTO data = (AddressRes.DataDTO.RecordsDTO)
            getIntent().getSerializableExtra("data");
    if (data != null) {
      title.setText("编辑收货地址");
      edtName.setText(data.consignee);
      edtPhone.setText(data.mobile);
      edtAdr.setText(data.address);
      // Edit mode shows the three names joined with no separator, whereas the picker joins them
      // with two spaces.
      textAdd.setText(data.province + data.city + data.county);
      province = data.province;
      id = data.id;
      city = data.city;
      county = data.county;
      isDefault = data.isDefault;
      // The switch icon shows the current flag, open for default and shutdown otherwise.
      if (isDefault) {
        imgKg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_open));
      } else {
        imgKg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shutdown));
      }
    } else {
      title.setText("新建收货地址");
      id = "";
      // A new address has nothing to delete, so the delete button is hidden.
      btnSc.setVisibility(View.GONE);
    }
  }


  @OnClick({R.id.iv_back, R.id.text_add, R.id.img_kg, R.id.btn_sc, R.id.btn_bc})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:  //退出
        finish();
        break;
      case R.id.text_add:  //省市县
        // Guards against opening the picker before any area data has loaded.
        if (options1Items.size() > 0) {
          showPickerView();
        }
        break;
      case R.id.img_kg:  //是否默认
        // Each tap flips the flag and swaps the icon to match. The new value is only sent when the
        // user saves.
        isDefault = !isDefault;
        if (isDefault) {
          imgKg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_open));
        } else {
          imgKg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shutdown));
        }
        break;
      case R.id.btn_sc: //删除

        addressdelete();

        break;
      case R.id.btn_bc:  //保存
        // Checks run in order and the first failure stops the save: name, then phone format, then
        // region text, then street address.
        if (edtName.getText().toString().length() < 1) {
          ToastUtil.showToast("收货人不能为空");
          return;
        }
        if (!SystemUtil.isPhone(edtPhone.getText().toString())) {
          ToastUtil.showToast("请输入正确的手机号码");
          return;
        }
        // The region check only looks at the displayed text, which edit mode prefills and the
        // picker sets.
        if (textAdd.length() <= 0) {
          ToastUtil.showToast("请正确选择你的所在城市");
          return;
        }
        if (edtAdr.getText().toString().length() <= 0) {
          ToastUtil.showToast("收货地址不能为空");
          return;
        }
        // An empty id means create mode, so the record is added; otherwise the existing one is
        // updated.
        if (id.isEmpty()) {
          addressadd();
        } else {
          updateressadd();
        }
        break;
    }
  }

  private void updateressadd() {
    // Builds the same request as addressadd, but includes the record's id so the update call
    // targets that record.
    MemberAddressAddReq memberAddressAddReq = new MemberAddressAddReq();
    memberAddressAddReq.address = edtAdr.getText().toString();
    memberAddressAddReq.city = city;
    memberAddressAddReq.consignee = edtName.getText().toString();
    memberAddressAddReq.county = county;
    memberAddressAddReq.id = id;
    memberAddressAddReq.isDefault = isDefault;
    memberAddressAddReq.mobile = edtPhone.getText().toString();
    memberAddressAddReq.province = province;
    startLoading("");
    CFApi.getInstance().getSerrvice().memberAddressupdate(getTag(), CFApplication.getInstance().getAccessToken(), memberAddressAddReq).enqueue(new HandleCallBack<BaseResponse>() {
      @Override
      public void handleResponse(BaseResponse response) {
        stopLoading();
        if (BaseResponse.isSuccess(response)) {
          Intent intent = new Intent();
          // The empty Intent only carries RESULT_OK, which tells the address list to reload.
          setResult(RESULT_OK, intent);
          finish();
        } else {
          BaseResponse.showErrorMessage(response, AddressNewActivity.this);
        }

      }
    });
  }

  private void addressadd() {
    MemberAddressAddReq memberAddressAddReq = new MemberAddressAddReq();
    memberAddressAddReq.address = edtAdr.getText().toString();
    memberAddressAddReq.city = city;
    memberAddressAddReq.consignee = edtName.getText().toString();
    memberAddressAddReq.county = county;
    memberAddressAddReq.id = id;
    memberAddressAddReq.isDefault = isDefault;
    memberAddressAddReq.mobile = edtPhone.getText().toString();
    memberAddressAddReq.province = province;
    startLoading("");
    CFApi.getInstance().getSerrvice().memberAddressadd(getTag(), CFApplication.getInstance().getAccessToken(), memberAddressAddReq).enqueue(new HandleCallBack<BaseResponse>() {
      @Override
      public void handleResponse(BaseResponse response) {
        stopLoading();
        if (BaseResponse.isSuccess(response)) {
          Intent intent = new Intent();
          setResult(RESULT_OK, intent);
          finish();
        } else {
          BaseResponse.showErrorMessage(response, AddressNewActivity.this);
        }

      }
    });
  }

  private void addressdelete() {
    startLoading("");
    // Sends only the id. This path is reachable only in edit mode, because create mode hides the
    // button.
    CFApi.getInstance().getSerrvice().memberAddressdelete(getTag(), CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<BaseResponse>() {
      @Override
      public void handleResponse(BaseResponse response) {
        stopLoading();
        if (BaseResponse.isSuccess(response)) {
          Intent intent = new Intent();
          setResult(RESULT_OK, intent);
          finish();
        } else {
          BaseResponse.showErrorMessage(response, AddressNewActivity.this);
        }

      }
    });
  }

  private void showPickerView() {// 弹出选择器
    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        province = options1Items.get(options1).getPickerViewText();
        // The three positions index the nested lists: options1 picks the province, options2 the
        // city within it, and options3 the area within that city. For example, (0, 1, 2) gives
        // options2Items.get(0).get(1) as the city.
        city =options2Items.get(options1).get(options2);
        county = options3Items.get(options1).get(options2).get(options3);
        // The display text joins the same three names that were just stored, with two spaces
        // between them.
        String tx = options1Items.get(options1).getPickerViewText()
                + "  " + options2Items.get(options1).get(options2)
                + "  " + options3Items.get(options1).get(options2).get(options3);
        textAdd.setText(tx);
      }
    })
            .setTitleText("城市选择")
            .setDividerColor(Color.WHITE)
            .setCancelColor(Color.BLACK)
            .setSubmitColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(14)
            .build();

    // The picker reads the three lists at the same indices, so they must keep the parallel shape
    // built while loading.
    pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    pvOptions.show();
  }
}
