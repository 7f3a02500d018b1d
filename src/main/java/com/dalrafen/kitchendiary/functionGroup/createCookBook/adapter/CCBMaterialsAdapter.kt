/*
 * Binds each Material to a row with name and dosage fields, and writes edits back into that same
 * Material so the caller's list holds the typed values. A shared editAble flag decides whether the
 * delete and move icons show. Clicks on those icons go to the adapter's child-click listener, and
 * DraggableModule adds drag support.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook.adapter

import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.createCookBook.Material

class CCBMaterialsAdapter(list: MutableList<Material>) :
    BaseQuickAdapter<Material, BaseViewHolder>(R.layout.item_rv_ccb_materials, list),
    DraggableModule {
    /**
     * Read only in convert, so a change shows on rows bound afterwards.
     */
    var editAble = false

    init {
        addChildClickViewIds(R.id.item_img_materials_delete, R.id.item_img_materials_move)
    }

    override fun convert(holder: BaseViewHolder, item: Material) {
        val item_et_materials = holder.getView<EditText>(R.id.item_et_materials)
        item_et_materials.setText(item.name)
        // Text reaches item.name only when focus leaves the field, so typing in a field that still
        // has focus is not yet in the item.
        item_et_materials.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    item.name =
                        item_et_materials.text.toString()
                }
            }

        val item_et_dosage = holder.getView<EditText>(R.id.item_et_dosage)
        item_et_dosage.setText(item.amount)
        item_et_dosage.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    item.amount = item_et_dosage.text.toString()
                }
            }

        // INVISIBLE keeps the icon's space, so the row layout does not shift between modes.
        holder.getView<ImageView>(R.id.item_img_materials_delete).visibility =
            if (this.editAble) View.VISIBLE else View.INVISIBLE

        holder.getView<ImageView>(R.id.item_img_materials_move).visibility =
            if (this.editAble) View.VISIBLE else View.INVISIBLE

    }
}
