/*
 * Drives each login path of the app against the stub server: the agreement gate, phone password,
 * check code, phone password reset, WeChat's answer, email login, sign-up and reset, and a login
 * started from the Mine tab. Screens asked for through intents are built by hand with startedAs.
 * Navigation screens are read as the NavHostFragment's primary fragment through shown and
 * waitShown. Replies come on OkHttp threads, so the checks wait with waitUntil while the main
 * looper runs. setUp resets the server, the finish list, SPUtils and the login before each test,
 * because these outlive a single test.
 */
package com.dalrafen.kitchendiary.wxapi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.style.ClickableSpan
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.homeGroup.HomeActivity
import com.dalrafen.kitchendiary.homeGroup.fragment.mine.MineFragment
import com.dalrafen.kitchendiary.testing.TestServer
import com.dalrafen.kitchendiary.testing.waitUntil
import com.dalrafen.kitchendiary.wxapi.login.CheckCodeInPutActivity
import com.dalrafen.kitchendiary.wxapi.login.email.EmailCodeInPutFragment
import com.dalrafen.kitchendiary.wxapi.login.email.EmailLoginActivity
import com.dalrafen.kitchendiary.wxapi.login.email.EmailLoginFragment
import com.dalrafen.kitchendiary.wxapi.login.email.EmailNewPWFragment
import com.dalrafen.kitchendiary.wxapi.login.email.EmailSignInOrReEditPWFragment
import com.dalrafen.kitchendiary.wxapi.login.email.EmailViewModel
import com.dalrafen.kitchendiary.wxapi.login.phone.PhoneCheckCodeInFragment
import com.dalrafen.kitchendiary.wxapi.login.phone.PhoneFPWViewModel
import com.dalrafen.kitchendiary.wxapi.login.phone.PhoneForgetPWActivity
import com.dalrafen.kitchendiary.wxapi.login.phone.PhoneInFragment
import com.dalrafen.kitchendiary.wxapi.login.phone.PhoneNewPDFragment
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tuo.customview.VerificationCodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Login by phone (password, check code, reset), WeChat and email, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * A getter, so each use fetches the application of the current test run.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        TestServer.reset()
        // assertLoggedIn expects exactly one WXEntryActivity in this list, so screens left from
        // earlier tests must be cleared.
        KDApplication.atListToFinish.clear()
        // SPUtils keeps its preferences across tests: start as a guest
        SPUtils.getInstance().clear()
        // Back to the guest user; the password test expects appOpenid to read tmp_user after a
        // refused login.
        KDApplication.exitLogin()
    }

    /**
     * Flattens a view tree depth-first into the text of each TextView. lastToast joins these with
     * ", ", so a toast holding one TextView reads as that text alone, and the result is null when
     * no toast was shown.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    private fun lastToast() = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString() }

    /** Like waitUntil, with the main looper's clock moving (countdowns and delays). */
    private fun settleUntil(condition: () -> Boolean) =
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /**
     * Moves only the looper clock. For example, 61 s is past the 60 s resend countdown.
     */
    private fun passSeconds(s: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))

    /** The activity the screen asked for, as the system would start it. */
    private fun <T : Activity> startedAs(cls: Class<T>): T {
        var intent: Intent? = null
        // The lambda stores the intent and polls until one is recorded. Reading it also takes it
        // off Robolectric's queue, so the next call sees only later starts.
        waitUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(cls.name, intent!!.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun noneStarted() = assertNull(shadowOf(app).nextStartedActivity)

    private fun openLogin(): WXEntryActivity {
        // Presets the agreement box as ticked, so the login actions aren't stopped by the
        // agreement toast.
        SPUtils.getInstance().put("needReadCheckBox", true)
        return Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
    }

    /** The fragment the navigation graph of activity shows. */
    private fun shown(activity: FragmentActivity): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the activity holds no NavHostFragment, or more than one.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The primary navigation fragment is the destination currently shown.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private inline fun <reified F : Fragment> waitShown(activity: FragmentActivity): F {
        // Navigation often follows a network reply, so this polls until a fragment of type F is
        // shown.
        waitUntil { shown(activity) is F }
        return shown(activity) as F
    }

    /**
     * Codes are entered by setting the text of the view's inner EditText.
     */
    private fun VerificationCodeView.type(code: String) = editText.setText(code)

    /**
     * Null when the server has sent no code to target.
     */
    private fun code(target: String) = TestServer.state { lastCheckCode(target) }

    private fun passwordLogin(a: WXEntryActivity, phone: String, password: String) = a.binding.run {
        // The same view flips between the two modes, so it is tapped only when the password form
        // is hidden.
        if (loginPasswordLayout.visibility != View.VISIBLE) loginTvChangeLoginType.performClick()
        loginPasswordEtPhone.setText(phone)
        loginPasswordEtPassword.setText(password)
        // Checked before the click, so invalid input fails here rather than as a missing login.
        assertTrue(loginPasswordTvLogin.isEnabled)
        loginPasswordTvLogin.performClick()
    }

    @Test
    fun everyActionWaitsForTheAgreementWhoseLinksOpenTheTexts() {
        // setUp cleared SPUtils, so the agreement box starts unticked here.
        val controller = Robolectric.buildActivity(WXEntryActivity::class.java).setup()
        val a = controller.get()
        a.binding.run {
            loginPhoneLoginEtPhone.setText("13900000001")
            // The toast is reset before each tap, so each of the six actions must show the
            // agreement toast on its own.
            listOf(loginTvChangeLoginType, loginPhoneLoginTvGetCheckCode, loginImgWechat, loginImgEmail,
                loginPasswordTvForgetPassword, loginPasswordTvLogin).forEach {
                ShadowToast.reset()
                it.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals("请勾选确认用户协议与隐私政策", lastToast())
            }
            // None of the actions got through: still on the phone form, no loading dialog, no
            // screen started, no code sent.
            assertEquals(View.VISIBLE, loginPhoneLoginLayout.visibility)
            assertFalse(WXEntryActivity.loadDialog.isShowing)
            noneStarted()
            assertNull(code("13900000001"))

            val text = loginTvNeedRead.text as Spanned
            // Sorted by where each span starts, so links[0] is the first link in the text.
            val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
            assertEquals("用户协议", text.substring(text.getSpanStart(links[0]), text.getSpanEnd(links[0])))
            assertEquals("隐私政策", text.substring(text.getSpanStart(links[1]), text.getSpanEnd(links[1])))
            links.forEach { link ->
                link.onClick(loginTvNeedRead)
                val intent = shadowOf(app).nextStartedActivity
                assertEquals(WebActivity::class.java.name, intent.component!!.className)
                assertTrue(intent.getStringExtra("url")!!.startsWith("https://agreement.example/docs/share/"))
            }

            // ticked once, it stays ticked for the next login
            loginPhoneLoginCbNeedRead.performClick()
        }
        controller.pause().stop().destroy()
        // A fresh login screen reads the tick back from storage.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            .binding.loginPhoneLoginCbNeedRead.isChecked)
    }

    @Test
    fun passwordLoginRefusesAWrongPasswordAndLogsInWithTheRightOne() {
        TestServer.state { addUser("u-pw", "小厨", "13800000001", "secret1") }
        val a = openLogin()
        a.binding.run {
            // the label names the other mode
            loginTvChangeLoginType.performClick()
            assertEquals(View.VISIBLE, loginPasswordLayout.visibility)
            assertEquals(View.GONE, loginPhoneLoginLayout.visibility)
            assertEquals("手机登录", loginTvChangeLoginType.text)
            // A ten-digit number keeps the login button disabled even with a password typed.
            // Setting the phone again after the password checks the state after the last edit.
            loginPasswordEtPhone.setText("1380000000")
            loginPasswordEtPassword.setText("secret1")
            loginPasswordEtPhone.setText("1380000000")
            assertFalse(loginPasswordTvLogin.isEnabled)
        }

        passwordLogin(a, "13800000001", "wrong1")
        waitUntil { lastToast() == "密码错误" }
        assertFalse(WXEntryActivity.loadDialog.isShowing)
        assertFalse(a.isFinishing)
        // A refused login leaves the guest user in place.
        assertEquals("tmp_user", KDApplication.appOpenid.value)

        passwordLogin(a, "13800000001", "secret1")
        waitUntil { a.isFinishing }
        assertEquals("u-pw", KDApplication.appOpenid.value)
        assertFalse(WXEntryActivity.loadDialog.isShowing)
    }

    @Test
    fun checkCodeLoginSignsUpANewPhone() {
        val a = openLogin()
        a.binding.loginPhoneLoginEtPhone.setText("13900000002")
        // An eleven-digit number enables the get-code button.
        assertTrue(a.binding.loginPhoneLoginTvGetCheckCode.isEnabled)
        a.binding.loginPhoneLoginTvGetCheckCode.performClick()
        val c = startedAs(CheckCodeInPutActivity::class.java)
        assertFalse(WXEntryActivity.loadDialog.isShowing)
        // The code screen's hint names the number the code went to.
        assertTrue(c.binding.ccInPutTvHint.text.contains("13900000002"))

        // the code can be sent again after 60 s
        assertFalse(c.binding.ccInPutTvResend.isEnabled)
        passSeconds(61)
        assertTrue(c.binding.ccInPutTvResend.isEnabled)
        val first = code("13900000002")!!
        c.binding.ccInPutTvResend.performClick()
        // The resend makes the server issue a new code, so the test waits until the stored code
        // changes.
        waitUntil { code("13900000002") != first }
        assertFalse(c.binding.ccInPutTvResend.isEnabled)

        val right = code("13900000002")!!
        // Types a code that can't be the right one. If the right code is 000000 it types 111111,
        // otherwise 000000.
        c.binding.ccInPutEtCodeInput.type(if (right == "000000") "111111" else "000000")
        waitUntil { lastToast() == "验证码错误" }
        assertFalse(c.isFinishing)

        c.binding.ccInPutEtCodeInput.type(right)
        // A right code finishes both the code screen and the login screen behind it.
        waitUntil { c.isFinishing && a.isFinishing }
        // The server created this user for the new phone during the login.
        val user = TestServer.state { byPhone("13900000002") }
        assertEquals(user.openid, KDApplication.appOpenid.value)
    }

    @Test
    fun forgottenPhonePasswordIsResetThroughThreeStepsThenLogsIn() {
        TestServer.state { addUser("u-fp", "小厨", "13800000003", "oldpass") }
        val login = openLogin()
        login.binding.loginTvChangeLoginType.performClick()
        login.binding.loginPasswordTvForgetPassword.performClick()
        val a = startedAs(PhoneForgetPWActivity::class.java)

        waitShown<PhoneInFragment>(a).binding.run {
            phoneInEtPhone.setText("13800000003")
            phoneInTvGetCheckCode.performClick()
        }
        // A var, because going back and forward again gives a new fragment instance.
        var check = waitShown<PhoneCheckCodeInFragment>(a)
        check.binding.phoneCcInEtCodeInput.type(code("13800000003")!!)
        var newPw = waitShown<PhoneNewPDFragment>(a)

        // back pops to the code, which can be sent again
        newPw.binding.phoneNewPDImgBack.performClick()
        check = waitShown(a)
        passSeconds(61)
        check.binding.phoneCcInTvResend.performClick()
        // Waits for the view model to report that the resent code went out, before pressing back.
        waitUntil { ViewModelProvider(a)[PhoneFPWViewModel::class.java].checkCodeSendIn.value == true }
        // back to the number, which stays (the code sent meanwhile does not lead forward again)
        check.binding.phoneCcInImgBack.performClick()
        waitShown<PhoneInFragment>(a).binding.phoneInTvGetCheckCode.performClick()
        check = waitShown(a)
        // code() returns the latest code sent, which is the one that leads forward.
        check.binding.phoneCcInEtCodeInput.type(code("13800000003")!!)
        newPw = waitShown(a)

        newPw.binding.run {
            phoneNewPWEtPw.setText("newpass1")
            // The confirmation differs from the password, yet the button is enabled, so the
            // mismatch shows up only as a toast on the click.
            phoneNewPWEtCheckPW.setText("newpas")
            assertTrue(phoneNewPWTvCheck.isEnabled)
            phoneNewPWTvCheck.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("两次输入 密码不一致", lastToast())
            phoneNewPWEtCheckPW.setText("newpass1")
            phoneNewPWTvCheck.performClick()
        }
        waitUntil { a.isFinishing }
        // The reset writes the new password to the server's user.
        assertEquals("newpass1", TestServer.state { user("u-fp").password })

        // The login screen is still open behind the reset flow, so it is reused to log in with the
        // new password.
        passwordLogin(login, "13800000003", "newpass1")
        waitUntil { login.isFinishing }
        assertEquals("u-fp", KDApplication.appOpenid.value)
    }

    @Test
    fun weChatAnswerLogsIn() {
        val a = openLogin()
        a.binding.loginImgWechat.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // WeChat isn't installed in the test environment, so the tap only shows a toast, and the
        // SDK's answer is fed to onResp directly.
        assertEquals("您还未安装微信", lastToast())

        // a refused code
        a.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "bad code" })
        // The stub server refuses this code, so the screen stays open with the failure toast.
        waitUntil { lastToast() == "微信授权失败 请稍候重试" }
        assertFalse(a.isFinishing)

        // WeChat's answer, as the SDK hands it to the activity
        a.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "c1" })
        waitUntil { a.isFinishing }
        // With the code c1 the test expects the openid wx-c1 and a new server user named 微信用户c1.
        assertEquals("wx-c1", KDApplication.appOpenid.value)
        assertEquals("微信用户c1", TestServer.state { user("wx-c1").nickname })
    }

    @Test
    fun weChatAnswerLogsInWithTheStoredToken() {
        // The server maps the token wxat-s1 to wx-s1. With that token and openid stored, the login
        // must end as wx-s1 even though the code is c2.
        TestServer.state { wechatTokens["wxat-s1"] = "wx-s1" }
        SPUtils.getInstance().put("access_token", "wxat-s1")
        SPUtils.getInstance().put("openid", "wx-s1")
        val a = openLogin()
        a.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "c2" })
        waitUntil { a.isFinishing }
        assertEquals("wx-s1", KDApplication.appOpenid.value)
    }

    private fun openEmail(): EmailLoginActivity {
        // openLogin ticks the agreement, so the email tap gets through the gate.
        openLogin().binding.loginImgEmail.performClick()
        return startedAs(EmailLoginActivity::class.java)
    }

    /** Email login: appOpenid set, home brought back, and after a second every login screen closed. */
    private fun assertLoggedIn(a: EmailLoginActivity, openid: String) {
        waitUntil { KDApplication.appOpenid.value == openid }
        assertFalse(EmailLoginActivity.loadDialog.isShowing)
        // The login brings HomeActivity back as a new start.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val login = KDApplication.atListToFinish.filterIsInstance<WXEntryActivity>().single()
        // The login screens are finished only after one second on the looper clock.
        passSeconds(1)
        assertTrue(a.isFinishing && login.isFinishing)
    }

    @Test
    fun emailLogin() {
        // The user has no phone; the email is set on the user returned by addUser.
        TestServer.state { addUser("u-em", "小厨", "", "secret1").email = "chef@kitchen.cn" }
        val a = openEmail()
        waitShown<EmailLoginFragment>(a).binding.run {
            emailLoginEtEmail.setText("chef@kitchen.cn")
            emailLoginEtPassword.setText("wrong1")
            emailLoginTvLogin.performClick()
            waitUntil { lastToast() == "密码错误" }
            assertFalse(EmailLoginActivity.loadDialog.isShowing)
            emailLoginEtPassword.setText("secret1")
            emailLoginTvLogin.performClick()
        }
        assertLoggedIn(a, "u-em")
    }

    @Test
    fun emailSignUpThroughCodeAndNewPassword() {
        TestServer.state { addUser("u-old", "老用户", "", "secret1").email = "old@kitchen.cn" }
        val a = openEmail()
        waitShown<EmailLoginFragment>(a).binding.emailLoginTvSignIn.performClick()
        waitShown<EmailSignInOrReEditPWFragment>(a).binding.run {
            assertEquals("邮箱注册", emailSignInTvHint.text)
            emailSignInEtEmail.setText("old@kitchen.cn")
            emailSignInTvGetCheckCode.performClick()
            // An address that is already registered gets a toast, and no code is sent to it.
            waitUntil { lastToast() == "该邮箱已注册 请直接登录" }
            assertFalse(EmailLoginActivity.loadDialog.isShowing)
            assertNull(code("old@kitchen.cn"))
            emailSignInEtEmail.setText("new@kitchen.cn")
            emailSignInTvGetCheckCode.performClick()
        }
        var input = waitShown<EmailCodeInPutFragment>(a)
        // Waits until the view model reports the code as sent, before going back.
        waitUntil { ViewModelProvider(a)[EmailViewModel::class.java].checkCodeSendIn.value == true }
        // back to the address, which stays (the code sent meanwhile does not lead forward again)
        input.binding.eccInPutImgBack.performClick()
        waitShown<EmailSignInOrReEditPWFragment>(a).binding.emailSignInTvGetCheckCode.performClick()
        input = waitShown(a)
        input.binding.eccInPutEtCodeInput.type(code("new@kitchen.cn")!!)
        var newPw = waitShown<EmailNewPWFragment>(a)

        // the back arrow pops to the code, which can be sent again
        newPw.binding.emailNewPWImgBack.performClick()
        input = waitShown(a)
        // Resending is allowed only after the 60 s countdown.
        passSeconds(61)
        assertTrue(input.binding.eccInPutTvResend.isEnabled)
        input.binding.eccInPutTvResend.performClick()
        waitUntil { code("new@kitchen.cn") != null }
        input.binding.eccInPutEtCodeInput.type(code("new@kitchen.cn")!!)
        newPw = waitShown(a)

        newPw.binding.run {
            emailNewPWEtPw.setText("secret2")
            emailNewPWEtCheckPW.setText("secret3")
            emailNewPWTvCheck.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("两次输入 密码不一致", lastToast())
            emailNewPWEtCheckPW.setText("secret2")
            emailNewPWTvCheck.performClick()
        }
        // The server creates the user only once the new password is confirmed.
        waitUntil { TestServer.state { byEmail("new@kitchen.cn") } != null }
        val user = TestServer.state { byEmail("new@kitchen.cn") }
        assertEquals("secret2", user.password)
        assertLoggedIn(a, user.openid)
    }

    @Test
    fun emailPasswordReset() {
        TestServer.state { addUser("u-rs", "小厨", "", "oldpass").email = "reset@kitchen.cn" }
        val a = openEmail()
        waitShown<EmailLoginFragment>(a).binding.emailLoginTvForgetPassword.performClick()
        waitShown<EmailSignInOrReEditPWFragment>(a).binding.run {
            assertEquals("找回密码", emailSignInTvHint.text)
            emailSignInEtEmail.setText("reset@kitchen.cn")
            emailSignInTvGetCheckCode.performClick()
        }
        waitShown<EmailCodeInPutFragment>(a).binding.eccInPutEtCodeInput.type(code("reset@kitchen.cn")!!)
        waitShown<EmailNewPWFragment>(a).binding.run {
            emailNewPWEtPw.setText("newpass1")
            emailNewPWEtCheckPW.setText("newpass1")
            emailNewPWTvCheck.performClick()
        }
        // A reset ends logged in as the existing user, not as a new one.
        assertLoggedIn(a, "u-rs")
        assertEquals("newpass1", TestServer.state { user("u-rs").password })
    }

    @Test
    fun loginFromAGatedActionShowsTheUserOnTheMineTab() {
        TestServer.state { addUser("u-me", "小厨", "13800000005", "secret1") }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.homeBottomMineLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // requireView fails if the Mine fragment has no view yet; the idle above lets the tab
        // switch finish first.
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
        // Set just before the gated tap, so the login screen it opens starts with the agreement
        // ticked.
        SPUtils.getInstance().put("needReadCheckBox", true)
        // A guest tapping the score is sent to the login screen.
        mine.findViewById<View>(R.id.mine_tv_score).performClick()

        val a = startedAs(WXEntryActivity::class.java)
        passwordLogin(a, "13800000005", "secret1")
        waitUntil { a.isFinishing }
        // The name appears only after the login result reaches the Mine tab, so the looper clock
        // is advanced while waiting.
        settleUntil { mine.findViewById<TextView>(R.id.mine_tv_userName).text.toString() == "小厨" }
    }
}
