/*
 * Translates between numeric mode codes and the Chinese mode names shown for each appliance, in
 * both directions, plus a two-way table for microwave power levels. getModeName keys on a numeric
 * device type (11, 20, 21, 30, 45), while getModelCode keys on a Chinese device-type name, so a
 * caller converting back must already hold the matching type name. For the names each table lists,
 * the two functions are inverses: getModeName(30, 9) gives "发酵", and getModelCode("微蒸烤一体机", "发酵")
 * gives 9. The microwave pair maps levels 101 to 105 to names and back. No state is kept, and
 * every call is a pure lookup.
 */
package com.dalrafen.kitchendiary.utils

object GetDeviceModeUtils {

    /**
     * Maps a numeric device type and mode code to a display name. An unknown device type returns
     * the default "普通蒸". An unknown mode returns "" for types 11, 20 and 21, but not for types 30
     * and 45.
     */
    fun getModeName(deviceType: Int, deviceModel: Int): String {
        // An unmatched device type returns this starting value, and so does an unmatched mode for
        // type 30, since that chain has no final else.
        var modelName = "普通蒸"
        when (deviceType) {
            // Type 11 codes line up with the "烤箱" table in getModelCode: getModeName(11, 6) is
            // "烧烤", and getModelCode("烤箱", "烧烤") is 6.
            11 -> when (deviceModel) {
                1 -> modelName = "快热"
                2 -> modelName = "风焙烤"
                3 -> modelName = "焙烤"
                4 -> modelName = "底加热"
                5 -> modelName = "风扇烤"
                6 -> modelName = "烧烤"
                7 -> modelName = "强烧烤"
                8 -> modelName = "增强烧烤"
                else -> modelName = ""
            }
            // Type 20 has only mode 1, and getModelCode("蒸箱", "普通蒸") returns the same 1.
            20 -> if (deviceModel == 1) modelName = "普通蒸" else modelName = ""
            // Type 21 matches the "蒸烤箱" table in getModelCode code for code, from 1 to 8.
            21 -> if (deviceModel == 1) {
                modelName = "普通蒸"
            } else if (deviceModel == 2) {
                modelName = "高温蒸"
            } else if (deviceModel == 3) {
                modelName = "加湿烤"
            } else if (deviceModel == 4) {
                modelName = "烧烤"
            } else if (deviceModel == 5) {
                modelName = "快烧烤"
            } else if (deviceModel == 6) {
                modelName = "风扇烤"
            } else if (deviceModel == 7) {
                modelName = "烘焙烤"
            } else if (deviceModel == 8) {
                modelName = "解冻"
            } else {
                modelName = ""
            }
            // Codes 1 to 8 match type 21 except 7, whose name here is "烘培", and codes 9 to 20
            // exist only for this type.
            30 -> if (deviceModel == 1) {
                modelName = "普通蒸"
            } else if (deviceModel == 2) {
                modelName = "高温蒸"
            } else if (deviceModel == 3) {
                modelName = "加湿烤"
            } else if (deviceModel == 4) {
                modelName = "烧烤"
            } else if (deviceModel == 5) {
                modelName = "快烧烤"
            } else if (deviceModel == 6) {
                modelName = "风扇烤"
            } else if (deviceModel == 7) {
                modelName = "烘培"
            } else if (deviceModel == 8) {
                modelName = "解冻"
            } else if (deviceModel == 9) {
                modelName = "发酵"
            } else if (deviceModel == 10) {
                modelName = "双动力烤"
            } else if (deviceModel == 11) {
                modelName = "微波"
            } else if (deviceModel == 12) {
                modelName = "微蒸"
            } else if (deviceModel == 13) {
                modelName = "微烤"
            } else if (deviceModel == 14) {
                modelName = "微烘"
            } else if (deviceModel == 15) {
                modelName = "微蒸烤"
            } else if (deviceModel == 16) {
                modelName = "微蒸烘"
            } else if (deviceModel == 17) {
                modelName = "除垢"
            } else if (deviceModel == 18) {
                modelName = "除味"
            } else if (deviceModel == 19) {
                modelName = "消毒"
            } else if (deviceModel == 20) {
                modelName = "烘干"
            }
            45 -> if (deviceModel == 1) {
                modelName = "空气炸"
            }else if (deviceModel == 2) {
                modelName = "烘烤"
            }else if (deviceModel == 3) {
                modelName = "酸奶"
            }else if (deviceModel == 4) {
                modelName = "果干"
            }else if (deviceModel == 5) {
                modelName = "解冻"
            }else if (deviceModel == 6) {
                modelName = "煎"
            }else {
                // Any mode other than 1 to 6, including 0 or a negative code, reads as "空气炸", the
                // name of mode 1.
                modelName = "空气炸"
            }
        }
        return modelName
    }

    /**
     * 根据设备类型和模式名称获取模式编号
     */
    fun getModelCode(deviceType: String, deviceMode: String): Int {
        // An unknown type name or mode name returns this default, so such a pair cannot be told
        // apart from a real mode 1.
        var modeCode = 1
        when (deviceType) {
            "烤箱" -> when (deviceMode) {
                "快热" -> modeCode = 1
                "风焙烤" -> modeCode = 2
                "焙烤" -> modeCode = 3
                "底加热" -> modeCode = 4
                "风扇烤" -> modeCode = 5
                "烧烤" -> modeCode = 6
                "强烧烤" -> modeCode = 7
                "增强烧烤" -> modeCode = 8
            }
            "蒸烤箱" -> when (deviceMode) {
                "普通蒸" -> modeCode = 1
                "高温蒸" -> modeCode = 2
                "加湿烤" -> modeCode = 3
                "烧烤" -> modeCode = 4
                "快烧烤" -> modeCode = 5
                "风扇烤" -> modeCode = 6
                "烘焙烤" -> modeCode = 7
                "解冻" -> modeCode = 8
            }
            "蒸箱" -> when (deviceMode) {
                "普通蒸" -> modeCode = 1
            }
            "微蒸烤一体机" -> when (deviceMode) {
                "普通蒸" -> modeCode = 1
                "高温蒸" -> modeCode = 2
                "加湿烤" -> modeCode = 3
                "烧烤" -> modeCode = 4
                "快烧烤" -> modeCode = 5
                "风扇烤" -> modeCode = 6
                "烘培" -> modeCode = 7
                "解冻" -> modeCode = 8
                "发酵" -> modeCode = 9
                "双动力烤" -> modeCode = 10
                "微波" -> modeCode = 11
                "微蒸" -> modeCode = 12
                "微烤" -> modeCode = 13
                "微烘" -> modeCode = 14
                "微蒸烤" -> modeCode = 15
                "微蒸烘" -> modeCode = 16
                "除垢" -> modeCode = 17
                "除味" -> modeCode = 18
                "消毒" -> modeCode = 19
                "烘干" -> modeCode = 20
            }
            "空气炸锅" -> when (deviceMode) {
                "空气炸" -> modeCode = 1
                "烘烤" -> modeCode = 2
                "酸奶" -> modeCode = 3
                "果干" -> modeCode = 4
                "解冻" -> modeCode = 5
                "煎" -> modeCode = 6
            }
        }

        return modeCode
    }


    /**
     * 微波温度获取
     */
    fun getMicrowaveTempNum(temp: String): Int {
        // Unmatched names fall to 101, the same value as "超低火".
        var tempU = 101
        when (temp) {
            "超高火" -> tempU = 105
            "高火" -> tempU = 104
            "中火" -> tempU = 103
            "低火" -> tempU = 102
            "超低火" -> tempU = 101
        }
        return tempU
    }

    fun getMicrowaveTempName(temp: Int): String {
        // Codes outside 101..105 return "超低火", so getMicrowaveTempNum(getMicrowaveTempName(x))
        // gives 101 for any such x.
        var tempU = "超低火"
        when (temp) {
            101 -> tempU = "超低火"
            102 -> tempU = "低火"
            103 -> tempU = "中火"
            104 -> tempU = "高火"
            105 -> tempU = "超高火"
        }
        return tempU
    }
}
