/*
 * Lets the user set a new password for the email account passed in the "account" argument. Each
 * password field's watcher checks the lengths of both fields, so the confirm button follows both.
 * Confirming with matching entries shows the login dialog and hands the password to the view
 * model; otherwise a toast appears. The view model's userOpenId drives the exit: a non-empty value
 * is stored app-wide, the home screen opens, and the listed activities are finished.
 */
package com.dalrafen.kitchendiary.wxapi.login.email

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.databinding.FragmentEmailNewPWBinding
import com.dalrafen.kitchendiary.homeGroup.HomeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EmailNewPWFragment : Fragment() {
    companion object {
        private const val TAG = "EmailNewPWFragment"
    }

    lateinit var binding: FragmentEmailNewPWBinding
    /**
     * Scoped to the host activity, so this fragment shares one EmailViewModel instance, and its
     * LiveData, with that activity's other fragments.
     */
    val vm: EmailViewModel by activityViewModels()
    private var emailAccount: String=""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailNewPWBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was opened without an arguments bundle.
        emailAccount = requireArguments().getString("account").toString()

        binding.emailNewPWImgBack.setOnClickListener { findNavController().popBackStack() }

        binding.emailNewPWEtPw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Length must exceed four: "abcd" keeps the button disabled, while five
                    // characters in both fields enable it.
                    binding.emailNewPWTvCheck.isEnabled =
                        s.length > 4 && binding.emailNewPWEtCheckPW.text.length > 4
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        )
        binding.emailNewPWEtCheckPW.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Same rule as the first watcher with the fields swapped, so editing either
                    // field re-checks both.
                    binding.emailNewPWTvCheck.isEnabled =
                        s.length > 4 && binding.emailNewPWEtPw.text.length > 4
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        )

        binding.emailNewPWTvCheck.setOnClickListener {
            // Compares the raw text exactly, so "abc12" against "abc12 " is a mismatch and nothing
            // is sent.
            if (binding.emailNewPWEtCheckPW.text.toString() == binding.emailNewPWEtPw.text.toString()) {
                EmailLoginActivity.loadDialog.show()
                vm.setNewPassword( emailAccount,binding.emailNewPWEtCheckPW.text.toString())
            } else ToastUtils.showShort("两次输入 密码不一致")
        }

        vm.userOpenId.observe(viewLifecycleOwner) {
            // Empty ids are ignored, so only a non-empty value leads to the home screen.
            if (it.isNotEmpty()) {
                KDApplication.appOpenid.value = it
                startActivity(Intent(context, HomeActivity::class.java))
                // Close the remaining login screens once the home screen has started
                lifecycleScope.launch {
                    // Waits one second before finishing. Each finish call has its own try, so one
                    // exception does not stop the rest of the list.
                    delay(1000)
                    KDApplication.atListToFinish.forEach { activity ->
                        try {
                            activity.finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
