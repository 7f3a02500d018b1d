/*
 * Reads the phone number from the "account" argument and keeps the confirm button enabled only
 * while both password fields hold more than four characters. On a tap it sends the password
 * through the activity-scoped PhoneFPWViewModel, but only if both fields match. The ViewModel's
 * newPasswordSetIn flag is the only signal of success: the fragment observes it, clears it and
 * closes the whole activity rather than navigating back.
 */
package com.dalrafen.kitchendiary.wxapi.login.phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.databinding.FragmentPhoneNewPDBinding

/**
 * The last step of the phone password reset: the new password, typed twice, is set on the
 * server; then the reset screen closes and the login screen takes the new password.
 */
class PhoneNewPDFragment : Fragment() {

    companion object {
        private const val TAG = "PhoneNewPDFragment"
    }

    lateinit var binding: FragmentPhoneNewPDBinding
    private val vm: PhoneFPWViewModel by activityViewModels()
    private var phoneAccount = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhoneNewPDBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was opened without a bundle; a bundle without
        // "account" gives an empty phone.
        phoneAccount = requireArguments().getString("account") ?: ""

        binding.phoneNewPDImgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.phoneNewPWEtPw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each watcher checks its own new text against the other field, so either field may be
            // typed first: with "abcd" and "abcde" the button stays off, and with "abcde" in both
            // it turns on.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    binding.phoneNewPWTvCheck.isEnabled =
                        s.length > 4 && binding.phoneNewPWEtCheckPW.text.length > 4
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.phoneNewPWEtCheckPW.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    binding.phoneNewPWTvCheck.isEnabled =
                        s.length > 4 && binding.phoneNewPWEtPw.text.length > 4
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.phoneNewPWTvCheck.setOnClickListener {
            // The match is checked only on tap; the length rule is kept by the button's enabled
            // state.
            if (binding.phoneNewPWEtCheckPW.text.toString() == binding.phoneNewPWEtPw.text.toString()) {
                vm.setNewPassword(phoneAccount, binding.phoneNewPWEtPw.text.toString())
            } else ToastUtils.showShort("两次输入 密码不一致")
        }

        vm.newPasswordSetIn.observe(viewLifecycleOwner) {
            if (it) {
                // Reset first: the LiveData keeps its true value, and any later observer of this
                // activity's ViewModel would otherwise react to it again.
                vm.newPasswordSetIn.value = false
                ToastUtils.showShort("密码已重置 请重新登录")
                activity?.finish()
            }
        }
    }
}
