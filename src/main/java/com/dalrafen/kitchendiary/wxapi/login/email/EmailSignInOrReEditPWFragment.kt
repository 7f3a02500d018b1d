/*
 * Serves as the first step of both email registration and password recovery, as chosen by the
 * "entryType" argument. It collects an email address and asks the activity-scoped EmailViewModel
 * either to check the account or to send a code. When the view model reports back through its
 * LiveData, it moves to the code-input screen. Both observers build the same navigation bundle,
 * and each resets its flag before navigating so that a value delivered again does not navigate
 * twice.
 */
package com.dalrafen.kitchendiary.wxapi.login.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.databinding.FragmentEmailSignInBinding

class EmailSignInOrReEditPWFragment : Fragment() {

    companion object {
        private const val TAG = "EmailSignInREPDFragment"
    }

    lateinit var binding: FragmentEmailSignInBinding

    /**
     * Scoped to the activity, so its LiveData values are shared with other fragments of that
     * activity and outlive this view.
     */
    private val vm: EmailViewModel by activityViewModels()

    /**
     * Defaults to "signIn" when the argument key is missing; any value other than the two checked
     * below leaves the hint text unchanged.
     */
    private var entryType = "signIn"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be given an arguments Bundle, since requireArguments throws when there
        // is none.
        requireArguments().getString("entryType")?.let { entryType = it }
        Log.d(TAG, "entryType: $entryType")
        if (entryType == "signIn") {
            binding.emailSignInTvHint.text = "邮箱注册"
        } else if (entryType == "forgetPassword") {
            binding.emailSignInTvHint.text = "找回密码"
        }
        binding.emailSignInImgBack.setOnClickListener { findNavController().popBackStack() }

        binding.emailSignInEtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    binding.emailSignInTvGetCheckCode.isEnabled = it.length > 5
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.emailSignInTvGetCheckCode.setOnClickListener {
            // The loading dialog is reached through the EmailLoginActivity class and shown before
            // either request; nothing in this fragment dismisses it.
            EmailLoginActivity.loadDialog.show()
            if (entryType == "signIn") {
                vm.checkAccountExists(
                    binding.emailSignInEtEmail.text.toString(),"000000"
                )
            } else if (entryType == "forgetPassword") {
                vm.getEmailCheckCode(binding.emailSignInEtEmail.text.toString())
            }
        }

        // Only a false value acts. It is set back to true before navigating, so when this view is
        // recreated and the new observer receives the stored value, it does not request another
        // code or navigate a second time.
        vm.accountExist.observe(viewLifecycleOwner) {
            if (!it) {
                val bundle = Bundle()
                if (entryType == "signIn") {
                    bundle.putString("entryType", "emailSignIn")
                } else {
                    bundle.putString("entryType", "emailForgetPassword")
                }
                bundle.putString("account", binding.emailSignInEtEmail.text.toString())
                vm.accountExist.value = true
                vm.getEmailCheckCode(binding.emailSignInEtEmail.text.toString())
                findNavController().navigate(
                    R.id.action_emailSignInFragment_to_emailCodeInPutFragment,
                    bundle
                )
            }

        }

        // A code sent while the next screen showed (its resend) must not lead forward again when
        // this screen comes back.
        vm.checkCodeSendIn.value = false
        vm.checkCodeSendIn.observe(viewLifecycleOwner, {
            if (it) {
                vm.checkCodeSendIn.value = false
                val bundle = Bundle()
                if (entryType == "signIn") {
                    bundle.putString("entryType", "emailSignIn")
                } else {
                    bundle.putString("entryType", "emailForgetPassword")
                }
                bundle.putString("account", binding.emailSignInEtEmail.text.toString())
                vm.accountExist.value = true
                findNavController().navigate(
                    R.id.action_emailSignInFragment_to_emailCodeInPutFragment,
                    bundle
                )
            }
        })
    }

}
