/*
 * Second step of a phone code flow: the fragment reads the account from its arguments, runs a
 * resend countdown, and hands a six-character code to the shared view model for checking. Tapping
 * resend restarts the countdown and asks the view model for a new code. When the view model's
 * verify flag turns true, the fragment clears it and navigates on, passing the account in a fresh
 * bundle.
 */
package com.dalrafen.kitchendiary.wxapi.login.phone

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.databinding.FragmentPhoneCheckCodeInBinding
import com.tuo.customview.VerificationCodeView

class PhoneCheckCodeInFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * flag values.
     */
    val vm: PhoneFPWViewModel by activityViewModels()

    lateinit var binding: FragmentPhoneCheckCodeInBinding
    var phoneAccount: String = ""
    private lateinit var countDownTimer: CountDownTimer
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhoneCheckCodeInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the "account" key is missing, get returns null, and toString turns that into the text
        // "null".
        phoneAccount=requireArguments().get("account").toString()
        // 60 s resend countdown, ticking every second
        countDownTimer=object : CountDownTimer(60000,1000){
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the seconds, so 59999 ms left shows 59.
                binding.phoneCcInTvResend.text="重新发送${millisUntilFinished/1000}"
            }

            override fun onFinish() {
              binding.phoneCcInTvResend.isEnabled=true
                binding.phoneCcInTvResend.text="重新发送"
            }

        }.start()
        binding.phoneCcInEtCodeInput.setInputCompleteListener(object :
            VerificationCodeView.InputCompleteListener{
            override fun inputComplete() {
                // Only a full six-character entry is sent; shorter input does nothing.
                if (binding.phoneCcInEtCodeInput.inputContent.length == 6) {
                    vm.checkCodeVerify(phoneAccount,binding.phoneCcInEtCodeInput.inputContent.toString())
                }
            }

            override fun deleteContent() {

            }

        })
        binding.phoneCcInImgBack.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.phoneCcInTvResend.setOnClickListener {
            // start() runs the countdown again from the full 60 s, and the label stays disabled
            // until onFinish enables it.
            countDownTimer.start()
            binding.phoneCcInTvResend.isEnabled=false
            vm.getPhoneLoginCheckCode(phoneAccount)
        }
        vm.checkCodeVerifyDataIn.observe(viewLifecycleOwner){
            if (it){
                // reset the flag so the navigation is not repeated
                vm.checkCodeVerifyDataIn.value=false
                val bundle=Bundle()
                bundle.putString("account",phoneAccount)
                findNavController().navigate(R.id.action_phoneCheckCodeInFragment_to_phoneNewPDFragment,bundle)
            }
        }
    }

    // The countdown writes to this view; a view made again starts its own.
    override fun onDestroyView() {
        countDownTimer.cancel()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "PhoneCheckCodeInFragmen"
    }


}
