/*
 * Runs a login screen that finds the form views, fills a security-question spinner from the app's
 * question list, and wires buttons for account login, registration, a password-recovery notice,
 * and WeChat or QQ login. Account login posts the username, password, chosen question index and
 * answer to the forum login endpoint. On success it either stores the returned member and closes,
 * or hands the raw data and finish type to LoginManager. The finish type comes from the starting
 * intent, is forwarded to the WeChat and QQ activities, and is kept across state save and restore.
 * initDatas uses views found in initViews, so it must run after it.
 */
package com.galbemex.qiangguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chengning.common.base.BaseFragmentActivity;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.galbemex.project.util.HttpUtil;
import com.galbemex.qiangguo.App;
import com.galbemex.qiangguo.LoginManager;
import com.galbemex.qiangguo.MyStatusResponseHandler;
import com.galbemex.qiangguo.R;
import com.galbemex.qiangguo.bean.Member;
import com.galbemex.qiangguo.util.ActivityManagerUtil;
import com.galbemex.qiangguo.util.Common;
import com.galbemex.qiangguo.util.UIHelper;
import com.galbemex.qiangguo.widgets.TitleBar;
import com.galbemex.qiangguo.wxapi.AuthTencentActivity;
import com.galbemex.qiangguo.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class LoginActivity extends BaseFragmentActivity {
	/**
	 * Key for the finish type, used for the incoming intent extra, for the extras sent to the
	 * WeChat and QQ activities, and in the saved-state bundle.
	 */
	public static final String FINISH_TYPE = "finish_type";
	private TitleBar mTitleBar;
	private EditText mUserName;
	private EditText mPassword;
	private String mStrUserName;
	private String mStrPwd;
	private String mStrAnswer;
	private EditText mAnswer;
	private TextView mRegBtn;
	private TextView mFindPwdTv;
	private Button mLoginBtn;
	private Spinner mSpinner;
	/**
	 * Spinner position of the chosen security question, sent as questionid; position 0 hides the
	 * answer field.
	 */
	private int mQuestionId = 0;
	private List<String> list = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	//qq, wx登陆
	private TextView mLoginByWx;
	private TextView mLoginByQq;
	/**
	 * 上一个页面传递过来的参数，以便登陆完毕后调回上一个页面
	 * 
	 */
	private int mFinishType = -1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the view lookups in initViews have it in
		// place whenever they run.
		setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		mTitleBar = new TitleBar(this, true);
		mTitleBar.setBackText("");
		mTitleBar.setTitle(getResources().getString(R.string.login));
		mTitleBar.showBack();
		
		mLoginBtn = (Button) findViewById(R.id.login_btn);
		mSpinner = (Spinner) findViewById(R.id.login_spiner);
		mPassword = (EditText) findViewById(R.id.login_password);
		mUserName = (EditText) findViewById(R.id.login_user);
		mAnswer = (EditText) findViewById(R.id.login_answer);
		mRegBtn = (TextView) findViewById(R.id.login_reg);
		mFindPwdTv = (TextView) findViewById(R.id.login_findpwd);
		mLoginByWx = (TextView) findViewById(R.id.login_by_wx);
		mLoginByQq = (TextView) findViewById(R.id.login_by_qq);
	}

	@Override
	public void initDatas() {
		// The QQ button is hidden when the app's QQ config is 0 and shown for any other value.
		if(App.getInst().getQqConfig() == 0){
			mLoginByQq.setVisibility(View.GONE);
		}else{
			mLoginByQq.setVisibility(View.VISIBLE);
		}
		// Falls back to -1 when the starting intent carries no finish type.
		mFinishType = this.getIntent().getIntExtra(FINISH_TYPE, -1);
		ActivityManagerUtil.getInst().addActivity(getActivity());
		initSpinner();
	}

	@Override
	public void installListeners() {
		mLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Login();
			}
		});
		mRegBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,
						RegisterActivity.class);
				startActivity(intent);
			}
		});
		mFindPwdTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showToast(getActivity(), getResources().getString(R.string.notice_find_pwd));
			}
		});
		
		mLoginByWx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				weixinLogin();
			}
		});

		mLoginByQq.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				qqLogin();
			}
		});
	}

	protected void qqLogin() {
        Intent intent = new Intent();
        // QQ is started for a result with request code 1, while WeChat is started with plain
        // startActivity, so only the QQ flow can report back to this screen.
        intent.putExtra("action", 11);
        intent.putExtra(FINISH_TYPE, mFinishType);
        intent.setClass(getActivity(), AuthTencentActivity.class);
        getActivity().startActivityForResult(intent,1);
	}

	protected void weixinLogin() {
        Intent intent = new Intent();
        intent.putExtra("cmd", "login");
        intent.putExtra("action", 11);
        intent.putExtra(FINISH_TYPE, mFinishType);
        intent.setClass(getActivity(), WXEntryActivity.class);
        getActivity().startActivity(intent);
	}
	
	protected void Login() {
		mStrUserName = mUserName.getText().toString();
		mStrPwd = mPassword.getText().toString();
		mStrAnswer = mAnswer.getText().toString();
		// Parameters are built before the empty check and are simply dropped if validation fails.
		RequestParams param = new RequestParams();
		param.put("username", mStrUserName);
		param.put("password", mStrPwd);
		param.put("questionid", mQuestionId);
		param.put("answer", mStrAnswer);
		// Only exactly empty strings are rejected, so a username or password of spaces is still
		// sent.
		if (mStrUserName.equals("") || mStrPwd.equals("")) {
			UIHelper.showToast(getActivity(), getResources().getString(R.string.notice_username_pwd_empty));
		} else {
			// The progress dialog added here is removed in each of the three callbacks, whether
			// the request succeeds, fails in the data, or fails on the network.
			UIHelper.addPD(getActivity(), getResources().getString(R.string.request_hint));
			HttpUtil.post("https://forum.example/api_json/mobile_app/member.php?mod=login", param, new MyStatusResponseHandler() {
				
				@Override
				public void onDataSuccess(int statusCode, String mod,
						String message, String data, JSONObject response) {
					UIHelper.removePD();
					UIHelper.showToast(getActivity(), message);
					// With finish type 0, the old login data is cleared, the JSON is parsed into a
					// Member, saved, and this screen closes. Any other value passes the raw data
					// and finish type to LoginManager, and this screen does not call finish itself
					// here.
					if(mFinishType == 0){
						LoginManager.getInst().clearData();
						Gson gson = new Gson();
						Member m = gson.fromJson(data, Member.class);
						LoginManager.getInst().saveUserInfo(m);
						finish();
					}else{
						LoginManager.getInst().getUserInfo(getActivity(), data, mFinishType);
					}
				}
				
				@Override
				public void onDataFailure(int statusCode, String mod,
						String message, String data, JSONObject response) {
					UIHelper.removePD();
					UIHelper.showToast(getActivity(), message);
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, JSONObject errorResponse) {
					UIHelper.removePD();
					// Network or transport errors are reported through Common instead of showing
					// the server message.
					Common.handleHttpFailure(getActivity(), throwable);
				}
			});
		}
	}

	private void initSpinner() {
		// With an empty question list, a single placeholder item is shown, so position 0 is the
		// only choice and questionid stays 0.
		if(App.getInst().getQuestionList().size() == 0){
			list.add("获取问题列表失败");	
		}else{
			list.addAll(App.getInst().getQuestionList());
		}
		adapter = new ArrayAdapter<String>(LoginActivity.this,
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(adapter);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// The position is used directly as the question id. For example, picking the third
				// entry gives position 2, shows the answer field and sends questionid 2.
				if (position == 0) {
					mAnswer.setVisibility(View.GONE);
				} else {
					mAnswer.setVisibility(View.VISIBLE);
				}
				mQuestionId = position;
				// Both callbacks force the spinner visible.
				parent.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				parent.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void processHandlerMessage(Message msg) {
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saving the finish type lets a recreated screen return to the right place after login;
		// restore falls back to -1 when the key is absent.
		savedInstanceState.putInt(FINISH_TYPE, mFinishType);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mFinishType = savedInstanceState.getInt(FINISH_TYPE, -1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public BaseFragmentActivity getActivity() {
		return this;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics sessions are paired: onResume here and onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
