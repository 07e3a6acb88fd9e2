/*
 * Completes a WeChat login. The launch intent goes to the shared wx_api, which calls back onResp.
 * A successful SendAuth response supplies an authorization code, and requestOpenid sends it to the
 * app's one-click login endpoint. On success the user, uid and token are stored on CFApplication
 * and through SaveUtil, and the account is merged by phone number into the "userlist" JSON kept in
 * SPUtils. A 408 reply passes the code on to BindPhoneActivity instead. onResp calls finish()
 * right after the request is enqueued, so the login callback can arrive after finish() was first
 * called.
 */
package com.lanvelia.chenfu.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.alibaba.fastjson.JSON;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.activity.BindPhoneActivity;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.model.UserListReq;
import com.lanvelia.chenfu.net.UserRes;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.SaveUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements
		IWXAPIEventHandler {
/**
 * Captured at construction and used as the source context for the BindPhoneActivity intent.
 */
private Context mcontext= this;
	@Override
	protected void setRootView() {

	}

	@Override
	protected void initView() {

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No content view is set; handleIntent reads the result carried by the launch intent and
		// calls onReq or onResp on this handler.
		Constant.wx_api.handleIntent(getIntent(), this);
		
	}
	
	
	@Override
	public void onReq(BaseReq arg0) {
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {

		case BaseResp.ErrCode.ERR_OK:
			Log.e("WXTest", "onResp OK" );
			// Only auth responses carry a code, so any other successful response just reaches
			// finish() below.
			if(resp instanceof SendAuth.Resp){
				SendAuth.Resp sendResp = (SendAuth.Resp) resp;
				String code = sendResp.code;
				// the authorization code itself is not written to the log
				Log.e("WXTest", "CODE等于："+"："+"："+"***" );
				requestOpenid(code);
			}
			
			break;
			
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.e("WXTest", "onResp ERR_USER_CANCEL " );
			break;
			
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Log.e("WXTest", "onResp ERR_AUTH_DENIED" );
			break;
			
		default:
			Log.e("WXTest", "onResp default errCode " + resp.errCode);
			break;
		}
		// Runs for every errCode, including OK, before requestOpenid's asynchronous callback has
		// returned.
		finish();
	}
	
	private void requestOpenid(final String code) {
		// The first two arguments are passed empty, so the authorization code is the only value
		// sent.
		CFApi.getInstance().getSerrvice().appWxOneClickLogin("","",code).enqueue(new HandleCallBack<UserRes>() {
			@Override
			public void handleResponse(UserRes data) {
				if(BaseResponse.isSuccess(data)) {
					if (data.data!=null){
						CFApplication.getInstance().setUid(String.valueOf(data.data.id));
						CFApplication.getInstance().setUserBean(data);
						CFApplication.getInstance().setAccessToken(data.data.token);
						SaveUtil.saveUserBaen(data);
						UserListReq.Data datas = new UserListReq.Data();
						datas.img = data.data.avatar;
						datas.phone = data.data.phone;
						datas.token = data.data.token;
						datas.userid = data.data.id;
						// On a first login there is no stored list, so a one-entry list is created
						// and written with Gson.
						if (SPUtils.getString("userlist", "").isEmpty()) {
							ArrayList<UserListReq.Data> list = new ArrayList<>();
							list.add(datas);
							UserListReq userListReq = new UserListReq();
							userListReq.data = list;
							SPUtils.putString("userlist", new Gson().toJson(userListReq));
						} else {
							// An existing list is read with fastjson, merged in place, and
							// rewritten with Gson.
							UserListReq userListReq = JSON.parseObject(SPUtils.getString("userlist", ""), UserListReq.class);
							List<UserListReq.Data> list1 = userListReq.data;
							boolean isNew = true;
							// Entries are matched by phone. If the list is [A(phone 1), B(phone
							// 2)] and the user logs in with phone 2, B is refreshed and the size
							// stays 2. Phone 3 is not matched, so it is appended and the size
							// becomes 3.
							for (int i = 0; i < list1.size(); i++) {
								if (list1.get(i).phone.equals(data.data.phone)) {
									list1.get(i).img = data.data.avatar;
									list1.get(i).phone = data.data.phone;
									list1.get(i).token = data.data.token;
									list1.get(i).userid = data.data.id;
									isNew = false;
								}
							}
							if (isNew) {
								list1.add(datas);
							}
							SPUtils.putString("userlist", new Gson().toJson(userListReq));
						}
						// RESULT_OK with an empty intent tells the calling screen that the login
						// completed.
						Intent intent = new Intent();
						WXEntryActivity.this.setResult(RESULT_OK, intent);
						WXEntryActivity.this.finish();
						// Subscribers to String events receive "main0" once the user data has been
						// saved.
						EventBus.getDefault().post("main0");
						// Closes the JVerification one-click login page; the callback result is
						// ignored.
						JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
							@Override
							public void onResult(int i, String s) {

							}
						});
					}else {
						ToastUtil.showToast("数据出错啦");
					}
				}else {
					if (data.code==408){
						// The same authorization code is forwarded so BindPhoneActivity can
						// complete the login.
						Intent intent = new Intent(mcontext, BindPhoneActivity.class);
						intent.putExtra("code",code);
						startActivity(intent);
						WXEntryActivity.this.finish();
						JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
							@Override
							public void onResult(int i, String s) {

							}
						});
					}else {
						// Any other failure code shows the server's error for this response.
						BaseResponse.showErrorMessage(data,WXEntryActivity.this);
					}

				}
			}
		});

	}
	
}
