/*
 * Fills one banner page with a column's name, a prefixed list of what it suits, and the author's
 * nickname with an originality suffix.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.community.master

import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.communityMaster.MasterColumn
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class CmMasterBannerAdapter() : BaseBannerAdapter<MasterColumn>() {

    /**
     * Every page uses the same layout, whatever the view type.
     */
    override fun getLayoutId(viewType: Int) = R.layout.item_rv_cm_master_banner

    override fun bindData(
        holder: BaseViewHolder<MasterColumn>,
        data: MasterColumn,
        position: Int,
        pageSize: Int
    ) {
        holder.apply {
            setText(R.id.item_cm_master_banner_tv_name, data.name)
            setText(
                R.id.item_cm_master_banner_tv_fit,
                StringBuilder("适合:").also {
                    // A comma follows each entry, including the last, so ["a","b"] becomes the
                    // prefix plus "a,b,". An empty list shows only the prefix.
                    for (fit in data.fit) {
                        it.append("$fit,")
                    }
                }.toString()
            )
            setText(R.id.item_cm_master_banner_tv_userCreate, data.nickname + "原创")
        }

    }
}
