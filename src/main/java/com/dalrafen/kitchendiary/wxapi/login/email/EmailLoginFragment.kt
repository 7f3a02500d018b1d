/*
 * Email and password login screen that hosts the login form and sends the user on to registration,
 * password recovery or the home screen. Its view model is shared with the host activity. A login
 * tap shows the activity's loading dialog and asks the view model for a token. When the observed
 * open id arrives non-empty, it is published app-wide, the home activity is started and, a second
 * later, each activity in the application's finish list is closed.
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
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.databinding.FragmentEmailLoginBinding
import com.dalrafen.kitchendiary.homeGroup.HomeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EmailLoginFragment : Fragment() {
    lateinit var binding: FragmentEmailLoginBinding
    /**
     * Scoped to the host activity, so fragments of that activity share this instance and it
     * outlives this fragment's view.
     */
    val vm: EmailViewModel by activityViewModels()

    companion object {
        private const val TAG = "EmailLoginFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emailLoginImgBack.setOnClickListener {
            // Back closes the whole host activity rather than popping a fragment.
            activity?.finish()
        }

        binding.emailLoginTvSignIn.setOnClickListener {
            val bundle = Bundle()
            // Both links open the same destination, and only this "entryType" value tells it which
            // mode to show.
            bundle.putString("entryType", "signIn")
            findNavController().navigate(
                R.id.action_emailLoginFragment_to_emailSignInFragment, bundle
            )
        }

        binding.emailLoginTvForgetPassword.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("entryType", "forgetPassword")
            findNavController().navigate(
                R.id.action_emailLoginFragment_to_emailSignInFragment, bundle
            )
        }

        binding.emailLoginEtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Whichever field changed last decides the button state. It checks that
                    // field's own length and only that the other field is non-empty. For example,
                    // a 6-character email followed by a 5-character password enables login,
                    // because the password check (over 4) runs last.
                    if (s.length > 10 && binding.emailLoginEtPassword.text.isNotEmpty()) {
                        binding.emailLoginTvLogin.isEnabled = true
                    } else {
                        binding.emailLoginTvLogin.isEnabled = false
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.emailLoginEtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.length > 4 && binding.emailLoginEtEmail.text.isNotEmpty()) {
                        binding.emailLoginTvLogin.isEnabled = true
                    } else {
                        binding.emailLoginTvLogin.isEnabled = false
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.emailLoginTvLogin.setOnClickListener {
            // The dialog is shown before the request starts, so it covers the whole wait.
            EmailLoginActivity.loadDialog.show()
            vm.getUserAccessToken(
                binding.emailLoginEtEmail.text.toString(),
                binding.emailLoginEtPassword.text.toString()
            )
        }


        // An empty open id is ignored. The observer is bound to the view lifecycle, so it stops
        // when the view is destroyed.
        vm.userOpenId.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                KDApplication.appOpenid.value = it
                startActivity(Intent(context, HomeActivity::class.java))
                // Close the login screens once the home screen has had time to open
                lifecycleScope.launch {
                    // Runs in the fragment's lifecycle scope. If the fragment is destroyed within
                    // this second, the coroutine is cancelled and nothing is finished.
                    delay(1000)
                    for (activity in KDApplication.atListToFinish) {
                        // Each finish is wrapped on its own, so one failure does not skip the
                        // remaining activities.
                        try {
                            activity.finish()
                        } catch (e:Exception ){
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    }

}
