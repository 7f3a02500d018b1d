/*
 * Handles the first step of phone login: it takes a phone number, asks the activity-scoped
 * PhoneFPWViewModel for a login check code, and opens the check-code screen with that number once
 * checkCodeSendIn turns true. The flag is cleared before observing and again after each success,
 * so a stale true never navigates on its own.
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
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.databinding.FragmentPhoneInBinding

class PhoneInFragment : Fragment() {

    companion object {
        private const val TAG = "PhoneInFragment"
    }

    lateinit var binding: FragmentPhoneInBinding

    private val vm: PhoneFPWViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhoneInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phoneInImgBack.setOnClickListener {
            // Back finishes the hosting activity rather than popping the navigation back stack.
            activity?.finish()
        }

        binding.phoneInEtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Needs more than ten characters, so 11 enables the button and 10 do not;
                    // which characters were typed is not checked here.
                    binding.phoneInTvGetCheckCode.isEnabled = it.length > 10
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.phoneInTvGetCheckCode.setOnClickListener {
            // No loading indicator is shown; navigation waits for checkCodeSendIn.
            vm.getPhoneLoginCheckCode(binding.phoneInEtPhone.text.toString())
        }

        // A code sent while the next screen showed (its resend) must not lead forward again when
        // this screen comes back.
        vm.checkCodeSendIn.value = false
        vm.checkCodeSendIn.observe(viewLifecycleOwner, {
            if (it) {
                // Cleared at once so that LiveData, which keeps the last value, does not deliver
                // this true again when the view is recreated.
                vm.checkCodeSendIn.value = false
                val bundle = Bundle()
                bundle.putString("account", binding.phoneInEtPhone.text.toString())
                findNavController().navigate(
                    R.id.action_phoneInFragment_to_phoneCheckCodeInFragment,
                    bundle
                )
            }
        })
    }
}
