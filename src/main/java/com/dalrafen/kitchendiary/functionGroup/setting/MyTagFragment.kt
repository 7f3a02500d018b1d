package com.dalrafen.kitchendiary.functionGroup.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.SPUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.databinding.FragmentMyTagBinding

/**
 * My tags: each tag image is chosen or not by a tap; creating keeps the chosen ones on the device
 * (SP "my_tags_<openid>", their positions) and returns, so they show chosen next time. Creating
 * with none chosen shows the "at least one" hint instead.
 */
class MyTagFragment : Fragment() {

    lateinit var binding: FragmentMyTagBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyTagBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tags = binding.run {
            listOf(
                tagImageView, tagImageView1, tagImageView2, tagImageView3, tagImageView4, tagImageView5,
                tagImageView6, tagImageView7, tagImageView8, tagImageView9, tagImageView10, tagImageView11
            )
        }
        val key = "my_tags_${KDApplication.appOpenid.value}"
        val chosen = SPUtils.getInstance().getString(key, "").split(",")
        tags.forEachIndexed { index, tag ->
            tag.isSelected = index.toString() in chosen
            tag.setOnClickListener { it.isSelected = !it.isSelected }
        }

        binding.myTagImgBack.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.myTagBtCreate.setOnClickListener {
            val picked = tags.indices.filter { tags[it].isSelected }
            if (picked.isEmpty()) {
                binding.myTagTvLeastOne.visibility = View.VISIBLE
                return@setOnClickListener
            }
            SPUtils.getInstance().put(key, picked.joinToString(","))
            findNavController().popBackStack()
        }
    }
}
