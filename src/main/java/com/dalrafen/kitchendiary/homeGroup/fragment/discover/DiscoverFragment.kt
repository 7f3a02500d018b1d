/*
 * Hosts the Discover screen: a two-page pager with a tab strip above it. onCreateView inflates the
 * binding and keeps it, and onViewCreated then gives the pager its adapter and page transformer
 * and links the tabs to the pager. onViewCreated reads the binding set in onCreateView, so it
 * relies on that call having run first.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalrafen.kitchendiary.databinding.FragmentDiscoverBinding
import com.dalrafen.kitchendiary.homeGroup.fragment.discover.DiscoverVpAdapter.Companion.DISCOVER_FIND
import com.dalrafen.kitchendiary.homeGroup.fragment.discover.DiscoverVpAdapter.Companion.DISCOVER_FOCUS
import com.google.android.material.tabs.TabLayoutMediator
import com.kaida.library.widget.ZoomOutPageTransformer

class DiscoverFragment : Fragment() {
    private lateinit var binding: FragmentDiscoverBinding

    companion object {
        private const val TAG = "DiscoverFragment"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.discoverViewPager.apply {
            // The pages belong to this fragment's child manager, so they go and come back with
            // this fragment's view.
            adapter = DiscoverVpAdapter(this@DiscoverFragment)
            setPageTransformer(ZoomOutPageTransformer())
        }

        // autoRefresh is false, so the tabs are not rebuilt when the adapter reports data changes;
        // smoothScroll is true, so tapping a tab animates to its page.
        TabLayoutMediator(
            binding.discoverTabLayout,
            binding.discoverViewPager,
            false,
            true
        ) { tab, position ->
            when (position) {
                // Only positions 0 and 1 get a label; any other position would leave its tab
                // without text.
                DISCOVER_FIND -> {
                    tab.text = "发现"
                }
                DISCOVER_FOCUS -> {
                    tab.text = "关注"
                }
            }
        }.attach()

    }

}
