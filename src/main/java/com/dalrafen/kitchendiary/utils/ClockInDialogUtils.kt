/*
 * Shows a seven-day clock-in dialog and keeps it in step with the server. The current streak and
 * today's status are fetched first, and the dialog opens only when today is not yet clocked in.
 * Clocking in marks the next slot and then asks for the make-up card count. If cards remain, the
 * slot at the current count becomes a "补签" target, and a successful make-up marks it and asks
 * again. All steps share mSignedDays as both the streak length and the index of the next unmarked
 * slot, and they rely on the slot lists that dialog creation fills, so the dialog has to be built
 * before any later step runs.
 */
package com.dalrafen.kitchendiary.utils

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.network.ktClient
import kotlinx.coroutines.launch

class ClockInDialogUtils {

    private val TAG = "PopSignDialogUtils"
    private var mDialog: AlertDialog? = null
    private var hasSigned: Boolean = false
    private var mContext: Context? = null
    /**
     * Stays -1 until the server count arrives, and the dialog setup and signForToday skip slot
     * marking while it is -1. Otherwise it is also the next slot index: 3 means slots 0 to 2 are
     * marked and slot 3 is next.
     */
    private var mSignedDays: Int = -1
    /**
     * Set from the server in showRetroactive; only whether it is above zero is ever read.
     */
    private var mReSignCardNumber: Int = -1
    /**
     * Both lists hold seven entries in slot order once the dialog is built, so index i stands for
     * day i+1.
     */
    private val imgArrList: ArrayList<ImageView> = ArrayList()
    private val tvArrList: ArrayList<TextView> = ArrayList()
    var tvScores: TextView? = null
    var tvSignDays: TextView? = null
    private var mOpenid: String? = null

    /**
     * Entry point. Fetches the streak and today's status, and opens the dialog only when the reply
     * has code 0 and today is unsigned. Any failure is printed and no dialog appears.
     */
    fun signBeginFunction(openid: String?, context: Context, scope: LifecycleCoroutineScope) {
        mOpenid = openid
        mContext = context
        scope.launch {
            try {
                // If appOpenid holds null or a non-String, this cast throws and the catch below
                // absorbs it.
                val result = ktClient.getClockInDays(KDApplication.appOpenid.value as String)
                if (result.code == 0) {
                    mSignedDays = result.count
                    hasSigned = result.is_sign
                    if (!hasSigned) {
                        createPopSignDialog(context, result.count, scope)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Inflates the dialog layout, fills the two slot lists and wires the button and the close
     * icon. It then marks the slots already covered by the streak and shows the dialog.
     */
    private fun createPopSignDialog(context: Context, signedDays: Int, scope: LifecycleCoroutineScope) {
        Log.d(TAG, "createPopSignDialog() called with: context = [$context], signedDays = [$signedDays]")
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_signin_dialog, null, false)
        builder.setView(view)
        val dialog = builder.create()
        mDialog = dialog
        // Tapping outside does not close the dialog, so the close icon is the on-screen way out.
        dialog.setCanceledOnTouchOutside(false)

        val imgSign01 = view.findViewById<ImageView>(R.id.sign_img_0)
        val imgSign02 = view.findViewById<ImageView>(R.id.sign_img_1)
        val imgSign03 = view.findViewById<ImageView>(R.id.sign_img_2)
        val imgSign04 = view.findViewById<ImageView>(R.id.sign_img_3)
        val imgSign05 = view.findViewById<ImageView>(R.id.sign_img_4)
        val imgSign06 = view.findViewById<ImageView>(R.id.sign_img_5)
        val imgSign07 = view.findViewById<ImageView>(R.id.sign_img_6)
        // The add order has to follow sign_img_0 to sign_img_6, because every later step indexes
        // these lists by day count.
        imgArrList.add(imgSign01)
        imgArrList.add(imgSign02)
        imgArrList.add(imgSign03)
        imgArrList.add(imgSign04)
        imgArrList.add(imgSign05)
        imgArrList.add(imgSign06)
        imgArrList.add(imgSign07)

        val tvSignState01 = view.findViewById<TextView>(R.id.sign_tv_sign_state_item0)
        tvSignState01.text = "1天"
        val tvSignState02 = view.findViewById<TextView>(R.id.sign_tv_sign_state_item1)
        tvSignState02.text = "2天"
        val tvSignState03 = view.findViewById<TextView>(R.id.sign_tv_sign_state_item2)
        tvSignState03.text = "3天"
        val tvSignState04 = view.findViewById<TextView>(R.id.sign_tv_sign_state_item3)
        tvSignState04.text = "4天"
        val tvSignState05 = view.findViewById<TextView>(R.id.sign_tv_sign_state_item4)
        tvSignState05.text = "5天"
        val tvSignState06 = view.findViewById<TextView>(R.id.sign_tv_sign_state_item5)
        tvSignState06.text = "6天"
        val tvSignState07 = view.findViewById<TextView>(R.id.sign_tv_sign_state_item6)
        tvSignState07.text = "7天"
        tvArrList.add(tvSignState01)
        tvArrList.add(tvSignState02)
        tvArrList.add(tvSignState03)
        tvArrList.add(tvSignState04)
        tvArrList.add(tvSignState05)
        tvArrList.add(tvSignState06)
        tvArrList.add(tvSignState07)

        tvScores = view.findViewById(R.id.sign_tv_scores)
        val tvSignState = view.findViewById<TextView>(R.id.sign_tv_sign_state)
        tvSignDays = view.findViewById(R.id.sign_tv_sign_days)
        tvSignDays?.text = "已连续签到${signedDays}天"

        val btSignIn = view.findViewById<Button>(R.id.sign_bt_signin)
        if (hasSigned) {
            btSignIn.text = "已签到"
            btSignIn.setTextColor(mContext!!.resources.getColor(R.color.black))
            tvSignState.text = "今日已签到"
            btSignIn.background = context.resources.getDrawable(R.drawable.drawable_signin_button_signed)
            btSignIn.setTextColor(context.resources.getColor(R.color.black))
            showRetroactive(scope)
        }
        // hasSigned is read when the click happens, not when the listener is set.
        btSignIn.setOnClickListener {
            if (!hasSigned) {
                signForToday(btSignIn, tvSignState, tvSignDays, scope)
            }
        }

        val btClose = view.findViewById<ImageView>(R.id.sign_img_close)
        btClose.setOnClickListener {
            dialog.dismiss()
        }
        // For example, a count of 3 marks slots 0 to 2 with the type1 picture and shows the score
        // view. A count of 7 marks slots 0 to 5 with type1, gives slot 6 the type2 picture and
        // shows "+10". Counts above 7 mark nothing.
        if (mSignedDays != -1) {
            if (mSignedDays <= 6) {
                for (i in 0 until mSignedDays) {
                    imgArrList[i].setImageResource(R.drawable.pic_signin_signed_type1)
                    tvArrList[i].text = "已签到"
                }
                tvScores?.visibility = View.VISIBLE
            } else if (mSignedDays == 7) {
                for (i in 0 until 6) {
                    imgArrList[i].setImageResource(R.drawable.pic_signin_signed_type1)
                    tvArrList[i].text = "已签到"
                }
                imgSign07.setImageResource(R.drawable.pic_signin_signed_type2)
                tvSignState07.text = "已签到"
                tvScores?.visibility = View.VISIBLE
                tvScores?.text = "+10"
            }
        }
        dialog.show()
        // Removes the default window background so only the layout's own background is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Asks the server to clock in for today. On success it marks the slot at the current count,
     * turns the button into its signed state, raises the count and then checks for make-up cards.
     */
    private fun signForToday(btSignIn: Button, tvSignState: TextView, tvSignDays: TextView?, scope: LifecycleCoroutineScope) {
        scope.launch {
            try {
                val result = ktClient.clockInForToday(KDApplication.appOpenid.value as String)
                if (result.code == 0) {
                    if (mSignedDays != -1) {
                        // For example, a count of 5 marks slot 5 with type1, and a count of 6
                        // marks the seventh slot with type2. Higher counts leave the slots
                        // unchanged.
                        if (mSignedDays <= 5) {
                            imgArrList[mSignedDays].setImageResource(R.drawable.pic_signin_signed_type1)
                            tvArrList[mSignedDays].text = "已签到"
                        } else if (mSignedDays == 6) {
                            imgArrList[mSignedDays].setImageResource(R.drawable.pic_signin_signed_type2)
                            tvArrList[mSignedDays].text = "已签到"
                        }
                    }
                    btSignIn.text = "已签到"
                    btSignIn.setTextColor(mContext!!.resources.getColor(R.color.black))
                    btSignIn.background = mContext!!.resources.getDrawable(R.drawable.drawable_signin_button_signed)
                    tvSignState.text = "今日已签到"
                    // The count goes up only after marking, because its old value is the index of
                    // the slot just marked.
                    if (mSignedDays != -1) {
                        mSignedDays += 1
                        tvSignDays!!.text = "已连续签到${mSignedDays}天"
                    }
                    showRetroactive(scope)
                } else {
                    // A non-zero code shows the server's own message and leaves the dialog
                    // unchanged.
                    Toast.makeText(mContext, result.message, Toast.LENGTH_SHORT).show()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                ToastUtils.showLong("网络异常 请稍候重试")
            }
        }
    }

    /**
     * Fetches the make-up card count. When cards remain and fewer than seven days are marked, the
     * slot at the current count is turned into a clickable "补签" entry.
     */
    private fun showRetroactive(scope: LifecycleCoroutineScope) {
        scope.launch {
            try {
                val result = ktClient.getRetroactiveNumber(KDApplication.appOpenid.value as String)
                Log.d(TAG, "showRetroactive: $result")
                if (result.code == 0) {
                    mReSignCardNumber = result.count
                    if (mReSignCardNumber > 0) {
                        // A count of 7 or more means every slot is filled, so nothing is offered.
                        if (mSignedDays < 7) {
                            tvArrList[mSignedDays].text = "补签"
                            tvArrList[mSignedDays].setTextColor(mContext!!.resources.getColor(R.color.main_color))

                            // The listener reads mSignedDays again at click time, so it acts on
                            // whatever slot is current then, and only while that label still reads
                            // "补签".
                            tvArrList[mSignedDays].setOnClickListener {
                                if (mSignedDays < 7) {
                                    if (tvArrList[mSignedDays].text == "补签") {
                                        reSign(scope)
                                    }
                                }
                            }

                            // Tapping the image does the same as tapping its label.
                            imgArrList[mSignedDays].setOnClickListener {
                                if (mSignedDays < 7) {
                                    tvArrList[mSignedDays].callOnClick()
                                }
                            }
                            // For example, a count of 4 wires slot 4 and clears the listeners from
                            // slot 3, so only the newest offered slot still responds to taps.
                            if (mSignedDays > 0) {
                                tvArrList[mSignedDays - 1].setOnClickListener(null)
                                imgArrList[mSignedDays - 1].setOnClickListener(null)
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, "网络暂时无法使用 请稍候再试", Toast.LENGTH_SHORT).show()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Toast.makeText(mContext, "网络暂时无法使用 请稍候再试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Calls the make-up endpoint. On success it marks the slot at the current count, shows the
     * score gain, raises the count and calls showRetroactive to offer the next slot.
     */
    private fun reSign(scope: LifecycleCoroutineScope) {
        scope.launch {
            try {
                val result = ktClient.retroactive(KDApplication.appOpenid.value as String)
                Log.d(TAG, "reSign: $result")
                if (result.code == 0) {
                    Toast.makeText(mContext, "补签成功", Toast.LENGTH_SHORT).show()
                    tvArrList[mSignedDays].text = "已签到"
                    tvArrList[mSignedDays].setTextColor(mContext!!.resources.getColor(R.color.black))

                    // For example, slots 0 to 5 get the type1 picture and "+3", while slot 6 gets
                    // the type2 picture and "+10".
                    if (mSignedDays < 6) {
                        imgArrList[mSignedDays].setImageResource(R.drawable.pic_signin_signed_type1)
                        tvScores?.text = "+3"
                        tvScores?.visibility = View.VISIBLE
                    } else if (mSignedDays == 6) {
                        imgArrList[mSignedDays].setImageResource(R.drawable.pic_signin_signed_type2)
                        tvScores?.text = "+10"
                        tvScores?.visibility = View.VISIBLE
                    }
                    // As in signForToday, the count goes up only after its old value has been used
                    // as the slot index.
                    mSignedDays += 1
                    tvSignDays!!.text = "已连续签到${mSignedDays}天"
                    showRetroactive(scope)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Toast.makeText(mContext, "网络暂时无法使用 请稍候再试", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
