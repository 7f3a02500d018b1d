/*
 * The About screen: it shows the app version, a back button that pops the navigation stack, and
 * links that open WebActivity. Each link calls openWebPage with a fixed key, and that key is
 * mapped to a URL. A long press on the logo reveals a field holding the current openid, while a
 * short tap opens the "test" page.
 */
package com.dalrafen.kitchendiary.functionGroup.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.blankj.utilcode.util.AppUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.databinding.FragmentAboutKitchenDiaryBinding
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity

class AboutKitchenDiaryFragment : Fragment() {

    /**
     * Assigned in onCreateView. Any use before that throws.
     */
    lateinit var binding: FragmentAboutKitchenDiaryBinding

    companion object {
        private const val TAG = "AboutKitchenDiaryFragme"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAboutKitchenDiaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.aboutKDImgBack.setOnClickListener {
            findNavController().popBackStack()
        }
        // Returning true consumes the long press, so the short-tap listener below does not also
        // fire.
        binding.aboutKDImgLogo.setOnLongClickListener {
            binding.aboutKDEtOpenid.visibility = View.VISIBLE
            binding.aboutKDEtOpenid.setText(KDApplication.appOpenid.value)
            true
        }
        binding.aboutKDImgLogo.setOnClickListener {
            openWebPage("test")
        }
        // Shows the installed version name with a "v" prefix, for example "v1.2.0".
        binding.aboutKDTvVersion.text = "v${AppUtils.getAppVersionName()}"
        binding.aboutKDTvUserProtocol.setOnClickListener {
            //用户协议
            openWebPage("userProtocol")
        }
        binding.aboutKDTvPrivateProtocol.setOnClickListener {
            openWebPage("privateProtocol")
        }
        binding.aboutKDTvAboutUs.setOnClickListener {
            openWebPage("aboutUs")
        }
    }

    /**
     * An unknown key falls through to an empty URL, and WebActivity is still started with it.
     */
    private fun openWebPage(type: String) {
        val url = when (type) {
            "userProtocol" -> {
                "https://docs.example/docs/share/067ac1d8-78e8-481f-9da6-c47cb7e81e2c?#"
            }

            "privateProtocol" -> {
                "https://docs.example/docs/share/8cd87398-3c4b-4dfc-8e1a-a8552d0122ca?#"
            }

            "aboutUs" -> {
                "https://articles.example/s?mid=1#wechat_redirect"
            }

            "test" -> {
                "https://app.example/tmp/kitchen/share/help?code=123&openid=aaa"
            }

            else -> {
                ""
            }
        }
        // Nothing is launched when the fragment is detached and context is null.
        context?.let {
            val intent = Intent(it, WebActivity::class.java)
            intent.putExtra("url", url)
            it.startActivity(intent)
        }
    }
}
