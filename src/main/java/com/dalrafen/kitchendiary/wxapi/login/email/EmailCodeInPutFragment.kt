/*
 * Handles the step where the user types a six-digit email verification code. It reads the entry
 * type and account from the fragment arguments and starts a 60-second resend countdown. When a
 * full code is entered, it shows the loading dialog held by EmailLoginActivity and asks the shared
 * view model to verify the code. It then watches the view model's emailFirstLoginSuccess flag and
 * moves to the new-password screen when the flag turns true. EmailLoginActivity.onCreate must
 * create loadDialog before any code is entered.
 */
package com.dalrafen.kitchendiary.wxapi.login.email

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.databinding.FragmentEmailCodeInPutBinding
import com.tuo.customview.VerificationCodeView

class EmailCodeInPutFragment : Fragment() {
    lateinit var binding: FragmentEmailCodeInPutBinding
    /**
     * Scoped to the activity, so the requests sent here and the flag observed below are shared
     * with the other fragments hosted by that activity.
     */
    val vm: EmailViewModel by activityViewModels()

    /**
     * These defaults stay in place when an argument is missing.
     */
    var entryType: String = "emailSignIn"
    var emailAccount: String = ""


    private lateinit var countDownTimer: CountDownTimer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentEmailCodeInPutBinding.inflate(inflater, container, false)
        return binding.root
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment has no arguments bundle; the catch keeps both
        // defaults in that case.
        try {
            requireArguments().getString("entryType")?.let {
                entryType = it

            }
            requireArguments().getString("account")?.let {
                emailAccount = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d(TAG,"entryType: $entryType" + "  account:$emailAccount")


        // 60,000 ms in total, ticking every 1,000 ms. With 42,500 ms left, integer division shows
        // 42.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.eccInPutTvResend.text =
                    "重新发送" + (millisUntilFinished / 1000).toString()
            }

            // The resend view becomes clickable again only here, after the full minute has passed.
            override fun onFinish() {
                binding.eccInPutTvResend.isEnabled = true
                binding.eccInPutTvResend.text = "重新发送"
            }

        }
        countDownTimer.start()


        binding.eccInPutEtCodeInput.setInputCompleteListener(object :
            VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                // Nothing happens until exactly six characters are present. Both entry types make
                // the same call, and any other entryType does nothing.
                if (binding.eccInPutEtCodeInput.inputContent.length == 6) {
                    if (entryType == "emailSignIn") {
                        // loadDialog is lateinit in the activity's companion object, so reading it
                        // before EmailLoginActivity.onCreate has run throws.
                        EmailLoginActivity.loadDialog.show()
                        vm.checkCodeVerify(emailAccount,
                            binding.eccInPutEtCodeInput.inputContent.toString())
                    } else if (entryType == "emailForgetPassword") {
                        EmailLoginActivity.loadDialog.show()
                        vm.checkCodeVerify(emailAccount,
                            binding.eccInPutEtCodeInput.inputContent.toString())
                    }

                }


            }

            override fun deleteContent() {}

        })

        binding.eccInPutImgBack.setOnClickListener {
            findNavController().popBackStack()

        }

        binding.eccInPutTvResend.setOnClickListener {
            // Calling start again restarts the countdown from the full 60 seconds.
            countDownTimer.start()
            binding.eccInPutTvResend.isEnabled = false
            vm.getEmailCheckCode(emailAccount)
        }


        vm.emailFirstLoginSuccess.observe(viewLifecycleOwner) {
            if (it) {
                // The flag is reset before navigating, because a new observer on a later view
                // would get the stored true again and navigate a second time.
                vm.emailFirstLoginSuccess.value = false
                val bundle = Bundle()
                bundle.putString("account", emailAccount)
                // The account is passed on so that the new-password screen acts on the same email.
                findNavController().navigate(R.id.action_emailCodeInPutFragment_to_emailNewPWFragment,
                    bundle)
            }

        }



    }

    // The countdown writes to this view; a view made again starts its own.
    override fun onDestroyView() {
        countDownTimer.cancel()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "EmailCodeInPutFragment"
    }
}
