/*
 * Shows where the code was sent, runs a resend countdown and logs in through its WXViewModel once
 * the code view is complete and the account type is "phone". Resending restarts the countdown,
 * disables the resend text and asks the view model for a new code. A non-empty openid is published
 * to KDApplication, and every activity in its atListToFinish list is finished. The timer is
 * cancelled in onDestroy so that its ticks stop touching this screen's views.
 */
package com.dalrafen.kitchendiary.wxapi.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.viewModels
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.baseDir.BaseLoginActivity
import com.dalrafen.kitchendiary.databinding.ActivityCheckCodeInPutBinding
import com.dalrafen.kitchendiary.wxapi.WXViewModel
import com.tuo.customview.VerificationCodeView

/**
 * Takes the six-digit code sent to the account and logs in with it; the code can be sent again
 * once the 60-second countdown has run out.
 */
class CheckCodeInPutActivity : BaseLoginActivity() {

    companion object {
        private const val TAG = "CheckCodeInPutActivity"

        /**
         * A missing extra becomes "" in onCreate, and with any type other than "phone" no login is
         * attempted.
         */
        fun startActivity(context: Context, account: String, type: String) {
            val intent = Intent(context, CheckCodeInPutActivity::class.java)
            intent.putExtra("account", account)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityCheckCodeInPutBinding
    private val vm: WXViewModel by viewModels()
    private var account = ""
    private var type = ""
    private lateinit var countDownTimer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckCodeInPutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        account = intent.getStringExtra("account") ?: ""
        type = intent.getStringExtra("type") ?: ""
        binding.ccInPutTvHint.text = "验证码已发送至 $account"

        // The timer counts down 60 s in 1 s ticks, and each tick shows whole seconds by integer
        // division, so 59999 ms shows 59.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.ccInPutTvResend.text = "重新发送${millisUntilFinished / 1000}"
            }

            override fun onFinish() {
                binding.ccInPutTvResend.isEnabled = true
                binding.ccInPutTvResend.text = "重新发送"
            }
        }.start()

        binding.ccInPutImgBack.setOnClickListener { finish() }

        binding.ccInPutTvResend.setOnClickListener {
            // start() restarts the countdown from the full 60 s, and the text stays disabled until
            // onFinish enables it again.
            countDownTimer.start()
            binding.ccInPutTvResend.isEnabled = false
            vm.getPhoneLoginCheckCode(account)
        }

        binding.ccInPutEtCodeInput.setInputCompleteListener(object :
            VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                if (binding.ccInPutEtCodeInput.inputContent.length == 6 && type == "phone") {
                    vm.loginByCheckCode(account, binding.ccInPutEtCodeInput.inputContent.toString())
                }
            }

            override fun deleteContent() {}
        })

        // A login closes every login screen, this one included.
        vm.userOpenId.observe(this) {
            if (it.isNotEmpty()) {
                KDApplication.appOpenid.value = it
                // toList() takes a snapshot first, so changes made to atListToFinish while
                // activities finish do not disturb the loop.
                KDApplication.atListToFinish.toList().forEach { activity -> activity.finish() }
            }
        }
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }
}
