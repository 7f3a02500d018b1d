/*
 * Hosts the settings screen by inflating its view binding and exposing an activity-scoped
 * SettingViewModel.
 */
package com.dalrafen.kitchendiary.functionGroup.setting

import android.os.Bundle

import androidx.activity.viewModels

import com.dalrafen.kitchendiary.baseDir.BaseActivity
import com.dalrafen.kitchendiary.databinding.ActivitySettingBinding

class SettingActivity : BaseActivity() {

    lateinit var binding: ActivitySettingBinding

    /**
     * Created lazily on first access and kept across configuration changes.
     */
    val vm: SettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView can use its root.
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
