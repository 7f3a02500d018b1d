package com.dalrafen.kitchendiary.wxapi.login.phone

import android.os.Bundle
import com.dalrafen.kitchendiary.baseDir.BaseActivity
import com.dalrafen.kitchendiary.databinding.ActivityPhoneForgetPwactivityBinding

/**
 * Hosts the phone password reset: phone number, check code, new password (the phone navigation
 * graph in fragmentContainerView).
 */
class PhoneForgetPWActivity : BaseActivity() {

    lateinit var binding: ActivityPhoneForgetPwactivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneForgetPwactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
