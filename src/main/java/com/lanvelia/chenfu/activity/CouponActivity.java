/*
 * Shows the user's coupons in three tabbed pages and lets them redeem an exchange code from a
 * bottom sheet. A successful redemption closes the sheet and opens a centered dialog describing
 * the new coupon. Tapping that dialog's body opens CouponGoodsActivity with the coupon id. The
 * fields shareDialog and msg carry the open sheet and its message view into the asynchronous
 * redemption callback.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.fragment.FragmentCoupon;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.ReceivedCouponRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.DialogManager;
import com.lanvelia.chenfu.widget.DialogView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class CouponActivity extends BaseActivity {

  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.tv_right) TextView tvRight;
  @BindView(R.id.tab_title) XTabLayout tabTitle;
  @BindView(R.id.viewpager) ViewPager viewpager;
  @BindView(R.id.btn) Button btn;
  @BindView(R.id.line_bottom) LinearLayout lineBottom;
  /**
   * Pages and tab titles are added in the same order, so position i of fragments matches position
   * i of strings and of the tabs.
   */
  private ArrayList<Fragment> fragments = new ArrayList<>();
  private ArrayList<String> strings = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void setRootView() {
    setContentView(R.layout.activity_coupon);
  }

  @Override protected void initView() {
    title.setText("优惠券");
    // Each FragmentCoupon gets its own status argument; its tab label is added right after it, so
    // the argument and label stay paired by position.
    fragments.add(new FragmentCoupon("0"));
    strings.add("未使用");
    tabTitle.addTab(tabTitle.newTab().setText("未使用"));
    fragments.add(new FragmentCoupon("1"));
    strings.add("已使用");
    tabTitle.addTab(tabTitle.newTab().setText("已使用"));
    fragments.add(new FragmentCoupon("-1"));
    strings.add("已过期");
    tabTitle.addTab(tabTitle.newTab().setText("已过期"));
    CommPagerAdapter adapter =
        new CommPagerAdapter(getSupportFragmentManager(), fragments, strings);
    viewpager.setAdapter(adapter);
    tabTitle.setupWithViewPager(viewpager);
    // With three pages and a limit of three, every page stays alive, so switching tabs does not
    // rebuild a fragment.
    viewpager.setOffscreenPageLimit(fragments.size());
  }

  @OnClick({ R.id.iv_back, R.id.btn }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn:
        showdialog();
        break;
      default:
        break;
    }
  }

  /**
   * Kept as fields so the redemption callback can close this sheet or write an error into it. Each
   * showdialog call replaces both with the newest sheet's views.
   */
  BottomSheetDialog shareDialog;
  private TextView msg;

  /**
   * Builds a fresh bottom sheet each time it is called. Its close icon cancels the sheet, and its
   * button sends the entered code to addCdKeyAccount.
   */
  private void showdialog() {
    shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
    View view = View.inflate(mContext, R.layout.kmdh_view_dialog, null);
    EditText edt = view.findViewById(R.id.edt);
    ImageView close = view.findViewById(R.id.close);
    msg = view.findViewById(R.id.msg);
    Button btn = view.findViewById(R.id.btn);
    close.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        shareDialog.cancel();
      }
    });
    btn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The blank check and the sent code both use the trimmed text.
        if (edt.getText().toString().trim().isEmpty()) {
          ToastUtil.showToast("请输入兑换码");
          return;
        }
        addCdKeyAccount(edt.getText().toString().trim());
      }
    });
    shareDialog.setContentView(view);
    shareDialog.show();
  }

  /**
   * Sends the code with the user's access token. The response handler decides whether the sheet
   * closes or stays open.
   */
  private void addCdKeyAccount(String cdKey) {
    startLoading("");
    CFApi.getInstance()
        .getSerrvice()
        .exchangeCoupon(getTag(), CFApplication.getInstance().getAccessToken(), cdKey)
        .enqueue(new HandleCallBack<ReceivedCouponRes>() {
          @Override public void handleResponse(ReceivedCouponRes response) {
            // Called before the success check, so the loading indicator is dismissed on both
            // outcomes.
            stopLoading();
            if (BaseResponse.isSuccess(response)) {
              // The result dialog is shown first and the sheet cancelled afterwards. On failure
              // the sheet stays open, showing the server message in red, so the user can correct
              // the code and retry.
              popDialog(response.data);
              shareDialog.cancel();
            } else {
              msg.setText(response.msg);
              msg.setTextColor(getResources().getColor(R.color.red));
            }
          }
        });
  }

  /**
   * Fills the coupon dialog from the response data and wires its two tap targets.
   */
  private void popDialog(ReceivedCouponRes.DataDTO data) {
    DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.pop_dialog_km,
        Gravity.CENTER);
    TextView title = mCodeView.findViewById(R.id.title);
    TextView price = mCodeView.findViewById(R.id.price);
    TextView threshold = mCodeView.findViewById(R.id.threshold);
    TextView date = mCodeView.findViewById(R.id.date);
    title.setText(data.couponName);
    title.setText(data.couponName);
    price.setText(data.faceValue);
    /**
     * 使用类型 1指定类型 其余指定商品
     *
     */
    String usage = data.usageType==1?"指定类型":"指定商品";
    // With couponType 0 the text is usage plus "无门槛". Otherwise the threshold is spliced in:
    // usageType 1 with thresholdValue 100 gives "指定类型满100可用".
    threshold.setText(data.couponType == 0 ? usage + "无门槛"
        : usage + "满" + data.thresholdValue + "可用");
    // Start and end dates are joined with a single "-", with no formatting.
    date.setText(data.useBeginDate + "-" + data.useEndDate);
    // The close icon only hides the dialog.
    mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        DialogManager.getInstance().hide(mCodeView);
      }
    });
    // Tapping the body hides the dialog and then opens the goods list for this coupon, which
    // CouponGoodsActivity reads back as the "couponId" extra.
    mCodeView.findViewById(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        DialogManager.getInstance().hide(mCodeView);
        Intent intent = new Intent(mContext, CouponGoodsActivity.class);
        intent.putExtra("couponId",data.couponId);
        startActivity(intent);
      }
    });
    DialogManager.getInstance().show(mCodeView);
  }
}
