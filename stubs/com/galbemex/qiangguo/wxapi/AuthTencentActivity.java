// 替身: QQ登录此处不可用; 同微信替身
package com.galbemex.qiangguo.wxapi;

public class AuthTencentActivity extends WXEntryActivity {
}
