/*
 * Converts device type IDs to string resource IDs or fixed names, and names back to IDs, using
 * three parallel tables over the same eight IDs.
 */
package com.dalrafen.kitchendiary.utils

import com.dalrafen.kitchendiary.R

object GetDeviceTypeUtils {
    /**
     * Not read by either lookup method below.
     */
    val deviceTypeMap = hashMapOf(
        11 to R.string.device_type_11,
        20 to R.string.device_type_20,
        21 to R.string.device_type_21,
        25 to R.string.device_type_25,
        30 to R.string.device_type_30,
        45 to R.string.device_type_45,
        46 to R.string.device_type_46,
        47 to R.string.device_type_47
    )
    fun getDeviceNameByID(id:Int):String{
        // Any unlisted ID, such as 99, gives the name for 11.
        return when(id){
            11-> "烤箱"
            20-> "蒸箱"
            21-> "蒸烤箱"
            25-> "电压力锅"
            30-> "微蒸烤一体机"
            45-> "空气炸锅"
            46-> "炒菜机"
            47-> "料理机"
            else-> "烤箱"
        }
    }
    fun getDeviceIDByName(name:String):Int{
        // Matching is exact; any unlisted name returns 11.
        return when(name){
            "烤箱"-> 11
            "蒸箱"-> 20
            "蒸烤箱"-> 21
            "电压力锅"-> 25
            "微蒸烤一体机"-> 30
            "空气炸锅"-> 45
            "炒菜机"-> 46
            "料理机"-> 47
            else-> 11
        }
    }
}
