/*
 * Wraps a login reply as code, msg and a nested Data.
 */
package com.dalrafen.kitchendiary.bean.login.phoneOrEmail

data class LoginData(
    val code: Int,
    val data: Data,
    val msg: String
)
