/*
 * Builds the pickers shown while creating a cookbook: one for the appliance type, four that list
 * cooking modes for a given appliance kind, and one that lists heat levels. Each function inflates
 * its layout, binds it, wraps it in an AlertDialog styled with R.style.dialog, and wires taps so a
 * chosen label is handed to the caller's callback before the dialog is cancelled. Closing by the
 * close button, an outside tap or back never calls the callback, so callers only hear about real
 * choices. The object keeps no state between calls, and each call builds a fresh dialog and
 * adapter.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.databinding.DialogAirFryerModeBinding
import com.dalrafen.kitchendiary.databinding.DialogCreateCbDevicetypeBinding
import com.dalrafen.kitchendiary.databinding.DialogOvenModeBinding
import com.dalrafen.kitchendiary.databinding.DialogSteamOvenModeBinding
import com.dalrafen.kitchendiary.databinding.DialogWmModeBinding
import com.dalrafen.kitchendiary.databinding.DialogWmTempSelectBinding

object CreateCBDialogUtils {
    private const val TAG = "CreateCBDialogUtils"
    /**
     * Reports the chosen appliance kind to onDeviceTypeSelect.onSelect as one of four fixed label
     * strings. Each option runs the callback first and cancels second, so the callback runs while
     * the dialog is still on screen.
     */
    fun createDeviceTypeDialog(context: Context,onDeviceTypeSelect: OnDeviceTypeSelect) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_create_cb_devicetype, null)
        val dialogCreateCbDevicetypeBinding = DialogCreateCbDevicetypeBinding.bind(dialogView)
        val alertDialog = AlertDialog.Builder(context , R.style.dialog)
            .setView(dialogCreateCbDevicetypeBinding.root).create()
        // The dialog is shown before its listeners are attached. Both happen in the same
        // main-thread call, so no tap can be handled before the wiring is done.
        alertDialog.show()
        alertDialog.setCanceledOnTouchOutside( true)

        // The close button only cancels, so the callback is not called at all when no type is
        // picked.
        dialogCreateCbDevicetypeBinding.dialogCbDeviceClose.setOnClickListener {
            alertDialog.cancel()
        }
        dialogCreateCbDevicetypeBinding.dialogCbDeviceOven.setOnClickListener {
            onDeviceTypeSelect.onSelect("烤箱")
            alertDialog.cancel()
        }
        dialogCreateCbDevicetypeBinding.dialogCbDeviceSteamOven.setOnClickListener {
            onDeviceTypeSelect.onSelect("蒸烤箱")
            alertDialog.cancel()
        }
        dialogCreateCbDevicetypeBinding.dialogCbDeviceMWSteamOven.setOnClickListener {
            onDeviceTypeSelect.onSelect("微蒸烤一体机")
            alertDialog.cancel()
        }
        dialogCreateCbDevicetypeBinding.dialogCbDeviceAirFryer.setOnClickListener {
            onDeviceTypeSelect.onSelect("空气炸锅")
            alertDialog.cancel()
        }




    }

    /**
     * The mode labels are a fixed list in display order. The listener's position indexes
     * adapter.data, so the string sent back is the tapped row's own label. For example, tapping
     * the third row returns modes[2].
     */
    fun createOvenModeSelectDialog(context: Context, onDeviceModeSelect: OnDeviceModeSelect) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_oven_mode, null)
        val dialogOvenModeBinding = DialogOvenModeBinding.bind(dialogView)
        val alertDialog = AlertDialog.Builder(context , R.style.dialog)
            .setView(dialogOvenModeBinding.root).create()

        dialogOvenModeBinding.dialogOvenModeRv.layoutManager = LinearLayoutManager(context)
        val modes = mutableListOf("快热", "风焙烤", "焙烤", "底加热", "风扇烤", "烧烤", "强烧烤", "增强烧烤", "解冻")
        val dialogRvAdapter = OvenModeAdapter(modes)
        dialogRvAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            Log.d(TAG, "createOvenModeSelectDialog: ${adapter.data[position]}")
            // The cast to String holds because every OvenModeAdapter in this object is built from
            // a list of strings.
            onDeviceModeSelect.onSelect(adapter.data[position] as String)
            alertDialog.cancel()

        }
        // The layout manager and adapter are attached before show(), so the list is already filled
        // when the dialog first appears.
        dialogOvenModeBinding.dialogOvenModeRv.adapter = dialogRvAdapter
        alertDialog.show()
        // An outside tap cancels the dialog just as the close button does, with no callback.
        alertDialog.setCanceledOnTouchOutside( true)

        dialogOvenModeBinding.dialogCbOvenClose.setOnClickListener {
            alertDialog.cancel()
        }




    }

    /**
     * Follows the same flow as the oven picker, with its own layout and label list. Its close view
     * comes from this layout's binding, even though it shares the dialogCbOvenClose id name.
     */
    fun createSteamOvenSelectDialog(context: Context, onDeviceModeSelect: OnDeviceModeSelect) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_steam_oven_mode, null)
        val dialogSteamOvenModeBinding = DialogSteamOvenModeBinding.bind(dialogView)
        val alertDialog = AlertDialog.Builder(context , R.style.dialog)
            .setView(dialogSteamOvenModeBinding.root).create()

        dialogSteamOvenModeBinding.dialogSteamOvenModeRv.layoutManager = LinearLayoutManager(context)
        val modes = mutableListOf("普通蒸", "高温蒸", "加湿烤","烧烤","快烧烤","风扇烤","烘焙烤","解冻")
        val dialogRvAdapter = OvenModeAdapter(modes)
        dialogRvAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            Log.d(TAG, "createOvenModeSelectDialog: ${adapter.data[position]}")
            onDeviceModeSelect.onSelect(adapter.data[position] as String)
            alertDialog.cancel()

        }
        dialogSteamOvenModeBinding.dialogSteamOvenModeRv.adapter = dialogRvAdapter
        alertDialog.show()
        alertDialog.setCanceledOnTouchOutside( true)

        dialogSteamOvenModeBinding.dialogCbOvenClose.setOnClickListener {
            alertDialog.cancel()
        }




    }

    fun createWMModeSelectDialog(context: Context, onDeviceModeSelect: OnDeviceModeSelect) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wm_mode, null)
        val dialogWmModeBinding = DialogWmModeBinding.bind(dialogView)
        val alertDialog = AlertDialog.Builder(context , R.style.dialog)
            .setView(dialogWmModeBinding.root).create()

        // In a horizontal grid the span count is the number of rows, so the 20 labels fill column
        // by column: one column of 11 and a second of 9, scrolled sideways. Changing 11 changes
        // the row count, not the column count.
        dialogWmModeBinding.dialogWmModeRv.layoutManager = GridLayoutManager(context,11, RecyclerView.HORIZONTAL,false)
        val modes = mutableListOf("普通蒸", "高温蒸","加湿烤","烧烤","快烧烤","风扇烤","烘培","解冻","发酵","双动力烤","微波","微蒸","微烤","微烘","微蒸烤","微蒸烘","除垢","除味","消毒","烘干")
        val dialogRvAdapter = OvenModeAdapter(modes)
        dialogRvAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            Log.d(TAG, "createOvenModeSelectDialog: ${adapter.data[position]}")
            onDeviceModeSelect.onSelect(adapter.data[position] as String)
            alertDialog.cancel()

        }
        dialogWmModeBinding.dialogWmModeRv.adapter = dialogRvAdapter
        alertDialog.show()
        alertDialog.setCanceledOnTouchOutside( true)

        dialogWmModeBinding.dialogCbOvenClose.setOnClickListener {
            alertDialog.cancel()
        }




    }

    /**
     * Uses the same pattern with the air fryer layout. Its close view is dialogCbAirFryerClose.
     */
    fun createAirFryerModeSelectDialog(context: Context, onDeviceModeSelect: OnDeviceModeSelect) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_air_fryer_mode, null)
        val dialogAirFryerModeBinding = DialogAirFryerModeBinding.bind(dialogView)
        val alertDialog = AlertDialog.Builder(context , R.style.dialog)
            .setView(dialogAirFryerModeBinding.root).create()

        dialogAirFryerModeBinding.dialogAirFryerModeRv.layoutManager = LinearLayoutManager(context)
        val modes = mutableListOf("空气炸" , "烘烤" , "酸奶","果干","解冻","煎")
        val dialogRvAdapter = OvenModeAdapter(modes)
        dialogRvAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            Log.d(TAG, "createOvenModeSelectDialog: ${adapter.data[position]}")
            onDeviceModeSelect.onSelect(adapter.data[position] as String)
            alertDialog.cancel()

        }
        dialogAirFryerModeBinding.dialogAirFryerModeRv.adapter = dialogRvAdapter
        alertDialog.show()
        alertDialog.setCanceledOnTouchOutside( true)

        dialogAirFryerModeBinding.dialogCbAirFryerClose.setOnClickListener {
            alertDialog.cancel()
        }




    }

    /**
     * Reuses OnDeviceModeSelect and OvenModeAdapter to return a heat level rather than a mode. No
     * close button is wired here, so only an item tap, an outside tap or back dismisses this
     * dialog.
     */
    fun createWMTempSelectDialog(context: Context, onDeviceModeSelect: OnDeviceModeSelect) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wm_temp_select, null)
        val dialogWmTempSelectBinding = DialogWmTempSelectBinding.bind(dialogView)
        val alertDialog = AlertDialog.Builder(context , R.style.dialog)
            .setView(dialogWmTempSelectBinding.root).create()

        dialogWmTempSelectBinding.dialogWmTempSelectRv.layoutManager = LinearLayoutManager(context)
        val heatLevels = mutableListOf("超低火" , "低火" , "中火","高火","超高火")
        val dialogRvAdapter = OvenModeAdapter(heatLevels)
        // As in the mode pickers, the selected string is read through adapter.data[position], so
        // it always matches the list built just above.
        dialogRvAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            Log.d(TAG, "createWMTempSelectDialog: ${adapter.data[position]}")
            onDeviceModeSelect.onSelect(adapter.data[position] as String)
            alertDialog.cancel()

        }
        dialogWmTempSelectBinding.dialogWmTempSelectRv.adapter = dialogRvAdapter
        alertDialog.show()
        alertDialog.setCanceledOnTouchOutside( true)




    }






}
