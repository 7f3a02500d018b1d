/*
 * Creates the materials adapter through a reusable function object.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import com.dalrafen.kitchendiary.bean.createCookBook.Material
import com.dalrafen.kitchendiary.functionGroup.createCookBook.adapter.CCBMaterialsAdapter

/**
 * 制作 materialsAdapter
 */
internal object MaterialsAdapterFactory : () -> CCBMaterialsAdapter {
    override fun invoke(): CCBMaterialsAdapter {
        // Seeds one blank Material row, so the form starts with one empty entry to fill in.
        return CCBMaterialsAdapter(mutableListOf(Material("", "")))
    }
}
