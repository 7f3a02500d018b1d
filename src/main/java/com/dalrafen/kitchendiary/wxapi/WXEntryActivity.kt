/*
 * Runs the login screen and also serves as the WeChat SDK callback activity. onCreate builds the
 * loading dialog, registers with the WeChat API, passes the launch intent to the SDK and wires the
 * phone, password and check-code fields, the third-party buttons and the agreement text. Every
 * action button first goes through showCheckBoxTips, which blocks it until the agreement box is
 * ticked. Requests go to WXViewModel, whose LiveData outputs drive what follows: a WeChat token
 * leads to a user-data fetch, a non-empty openid closes the screen, and a sent check code opens
 * the code entry screen. The agreement box state is saved in onStop and restored in onCreate
 * through SPUtils.
 */
package com.dalrafen.kitchendiary.wxapi

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.baseDir.BaseLoginActivity
import com.dalrafen.kitchendiary.databinding.ActivityWxentryBinding
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.wxapi.login.CheckCodeInPutActivity
import com.dalrafen.kitchendiary.wxapi.login.email.EmailLoginActivity
import com.dalrafen.kitchendiary.wxapi.login.phone.PhoneForgetPWActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : BaseLoginActivity(), IWXAPIEventHandler {

    companion object {
        private const val TAG = "WXEntryActivity"
        /**
         * Held in the companion, so one dialog is shared by every instance and reachable from
         * other classes; each onCreate replaces it, and it must not be shown before the first
         * onCreate has run.
         */
        lateinit var loadDialog: QMUITipDialog
    }

    lateinit var binding: ActivityWxentryBinding

    private val vm: WXViewModel by viewModels()
    private lateinit var wxApi: IWXAPI

    /**
     * Built lazily on first access in onCreate, so the builder gets an attached Activity context;
     * setFinishOnTouchOutside(false) keeps a tap outside the dialog from closing it.
     */
    private val loadDialogBuilder: QMUITipDialog.Builder by lazy {
        QMUITipDialog.Builder(this).apply {
            setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            setFinishOnTouchOutside(false)
            setTipWord("请稍候...")
        }
    }

    /**
     * When the SDK relaunches an already-running instance, its result arrives here; setIntent
     * keeps getIntent in step before the SDK parses the new intent and calls onReq or onResp.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWxentryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadDialog = loadDialogBuilder.create()
        // Registration has to come before handleIntent, so that a result carried by the launch
        // intent is parsed by a registered API object.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        wxApi.registerApp("YOUR_WX_APP_ID")
        wxApi.handleIntent(intent, this)

        binding.run {
            loginImgBack.setOnClickListener {
                finish()
            }

            loginTvChangeLoginType.setOnClickListener {
                if (showCheckBoxTips()) return@setOnClickListener
                // The label names the mode the user can switch to, so a tap on "手机登录" shows the
                // phone layout and changes the label to "密码登录", and the next tap reverses both.
                // Text other than these two strings does nothing.
                when (loginTvChangeLoginType.text) {
                    "手机登录" -> {
                        loginPhoneLoginLayout.visibility = View.VISIBLE
                        loginPasswordLayout.visibility = View.GONE
                        loginTvChangeLoginType.text = "密码登录"
                    }
                    "密码登录" -> {
                        loginPhoneLoginLayout.visibility = View.GONE
                        loginPasswordLayout.visibility = View.VISIBLE
                        loginTvChangeLoginType.text = "手机登录"
                    }
                }
            }

            loginPasswordEtPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    if (charSequence != null) {
                        // More than 10 characters means at least 11. For example, an 11-character
                        // phone with any non-empty password enables the login button. This watcher
                        // reads only the password's emptiness, not its length.
                        loginPasswordTvLogin.isEnabled =
                            charSequence.length > 10 && loginPasswordEtPassword.text.isNotEmpty()
                    }
                }

                override fun afterTextChanged(editable: Editable?) {}
            })

            loginPasswordEtPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    if (charSequence != null) {
                        // Mirror of the phone watcher: the password needs at least 5 characters,
                        // while the phone only needs to be non-empty, so which field was edited
                        // last decides the outcome.
                        loginPasswordTvLogin.isEnabled =
                            charSequence.length > 4 && loginPasswordEtPhone.text.isNotEmpty()
                    }
                }

                override fun afterTextChanged(editable: Editable?) {}
            })

            // The dialog shown here is not dismissed by any observer registered in this activity;
            // the openid observer closes the screen on success.
            loginPasswordTvLogin.setOnClickListener {
                if (showCheckBoxTips()) return@setOnClickListener
                loadDialog.show()
                vm.getUserAccessToken(
                    loginPasswordEtPhone.text.toString(),
                    loginPasswordEtPassword.text.toString()
                )
            }

            loginPhoneLoginEtPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                    if (charSequence != null) {
                        // Requesting a check code needs only a phone of 11 or more characters,
                        // with no password.
                        loginPhoneLoginTvGetCheckCode.isEnabled = charSequence.length > 10
                    }
                }

                override fun afterTextChanged(editable: Editable?) {}
            })

            loginPhoneLoginTvGetCheckCode.setOnClickListener {
                if (showCheckBoxTips()) return@setOnClickListener
                loadDialog.show()
                vm.getPhoneLoginCheckCode(loginPhoneLoginEtPhone.text.toString())
            }

            loginPasswordTvForgetPassword.setOnClickListener {
                if (showCheckBoxTips()) return@setOnClickListener
                startActivity(Intent(this@WXEntryActivity, PhoneForgetPWActivity::class.java))
            }

            loginImgWechat.setOnClickListener {
                if (showCheckBoxTips()) return@setOnClickListener
                wechatLogin()
            }

            loginImgEmail.setOnClickListener {
                if (showCheckBoxTips()) return@setOnClickListener
                startActivity(Intent(this@WXEntryActivity, EmailLoginActivity::class.java))
            }

            // Restores the value that onStop stored, so consent given once survives later visits
            // to the screen.
            loginPhoneLoginCbNeedRead.isChecked =
                SPUtils.getInstance().getBoolean("needReadCheckBox", false)
            drawSpannableString(loginTvNeedRead)
        }

        vm.run {
            // Chains the two WeChat calls: the token and openid from the code exchange are passed
            // straight into the user-data request.
            weChatAccessTokenOut.observe(this@WXEntryActivity) {
                Log.d(TAG, "weChatAccessToken received")
                getWeChatUserData(it.access_token, it.openid)
            }

            weChatUserDataOut.observe(this@WXEntryActivity) {
                Log.d(TAG, "weChatUserData: $it")
            }

            // An empty openid is ignored. Any other value becomes the app-wide openid and closes
            // the login screen, which is the exit after a successful login.
            userOpenId.observe(this@WXEntryActivity) {
                if (it.isNotEmpty()) {
                    KDApplication.appOpenid.value = it
                    Log.d(TAG, "登录成功: ")
                    finish()
                }
            }

            // The phone number is read again from the field at the moment the code is sent, rather
            // than taken from the LiveData value.
            checkCodeSendOut.observe(this@WXEntryActivity) {
                loadDialog.dismiss()

                CheckCodeInPutActivity.startActivity(
                    this@WXEntryActivity,
                    binding.loginPhoneLoginEtPhone.text.toString(),
                    "phone"
                )
            }
        }
    }

    private fun wechatLogin() {
        // Without the WeChat app installed, sendReq has nothing to hand the request to, so the
        // user gets a toast instead.
        if (wxApi.isWXAppInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo"
            wxApi.sendReq(req)
        } else {
            ToastUtils.showShort("您还未安装微信")
        }
    }

    override fun onReq(req: BaseReq?) {
        Log.d(TAG, "onReq() called with: req = $req")
    }

    /**
     * A null response is ignored. Denial and cancel only show a toast, and any other error code
     * except ERR_OK falls into the final else branch.
     */
    override fun onResp(baseResp: BaseResp?) {
        Log.d(TAG, "onResp() called with: baseResp = ${baseResp.toString()}")
        baseResp?.let {
            when (it.errCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> ToastUtils.showShort("发送被拒绝")
                BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.showShort("发送取消")
                BaseResp.ErrCode.ERR_OK -> {
                    Log.d(TAG, "onResp: 授权成功")
                    // Any openid other than "tmp_user" counts as already logged in, so the
                    // activity just closes. Otherwise a stored token and openid fetch the user
                    // data; without them the code is exchanged for a token.
                    if (KDApplication.appOpenid.value != "tmp_user") {
                        finish()
                    } else {
                        val accessToken = SPUtils.getInstance().getString("access_token", "")
                        val openid = SPUtils.getInstance().getString("openid", "")
                        // The cast relies on ERR_OK answers coming from an authorization request,
                        // which is the only request type wechatLogin sends.
                        val code = (baseResp as SendAuth.Resp).code
                        Log.d(TAG, "onResp: code received")
                        if (accessToken.isNotEmpty() && openid.isNotEmpty()) {
                            // 已有本地授权信息，无需再次获取
                            vm.getWeChatUserData(accessToken, openid)
                        } else {
                            vm.getWeChatAccessToken(code)
                        }
                    }
                }
                else -> ToastUtils.showShort("发送返回")
            }
        }
    }

    fun drawSpannableString(contentTv: TextView) {
        // The spans rely on fixed character positions in the layout's text. The text must be at
        // least 14 characters long, since setSpan throws when a range runs past the end.
        val spannableString = SpannableString(contentTv.text)
        // The first link covers indices 9 to 12 (the end index 13 is exclusive). Index 13 is left
        // as plain text between the two links, and underlining is turned off so only the colour
        // marks the link.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@WXEntryActivity, WebActivity::class.java)
                intent.putExtra("url", "https://agreement.example/docs/share/8cd87398-3c4b-4dfc-8e1a-a8552d0122ca?#")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 下滑线
            }

        }, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // 设置几到几之间可点击
        // The second link runs from index 14 to the end of the text. For example, a 20-character
        // string makes indices 14 to 19 clickable.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@WXEntryActivity, WebActivity::class.java)
                intent.putExtra("url", "https://agreement.example/docs/share/067ac1d8-78e8-481f-9da6-c47cb7e81e2c?#")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 下滑线
            }

        }, 14, contentTv.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // 设置几到几之间可点击
        // The colour spans use the same ranges as the click spans, so the coloured text and the
        // tappable text line up.
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.main_color
                )
            ), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.main_color
                )
            ), 14, contentTv.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //开始响应点击事件
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        // The ClickableSpans only receive taps because LinkMovementMethod is installed on this
        // TextView.
        contentTv.text = spannableString
        // A transparent highlight hides the background that LinkMovementMethod would otherwise
        // draw behind a tapped link.
        contentTv.highlightColor = ContextCompat.getColor(this, R.color.transparent)
    }

    /**
     * Returns true when the click must be blocked, which is when the agreement box is unticked,
     * and shows a toast as a side effect. Callers return early on true.
     */
    fun showCheckBoxTips(): Boolean {
        val checkedStatus = binding.loginPhoneLoginCbNeedRead.isChecked
        if (!checkedStatus) ToastUtils.showShort("请勾选确认用户协议与隐私政策")
        return !checkedStatus
    }

    /**
     * Saved on every stop, not only on finish, so a box ticked before switching to another
     * activity is still ticked when this screen is created again.
     */
    override fun onStop() {
        SPUtils.getInstance().put(
            "needReadCheckBox",
            binding.loginPhoneLoginCbNeedRead.isChecked
        )
        super.onStop()
    }
}
