/*
 * Kotlin extension helpers for activities, fragments and views: toast wrappers that all forward to
 * ToastHelper.ShowToast, readers for string arrays and EditText contents, an elapsed-time
 * formatter and a SwipeRefreshLayout colour setup. The fragment variants go through the fragment's
 * activity or resources, while the activity variants use the receiver itself. formatTime and
 * View.time hold the same arithmetic, so a change to one should be mirrored in the other.
 */
package cn.evmerix.freelove

import android.content.Context
import android.graphics.Color
import android.support.annotation.ArrayRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText

import cn.evmerix.base.util.ToastHelper

/**
 * toast
 */
fun FragmentActivity.toast(content: String?) {
    ToastHelper.ShowToast(content, this)
}

/**
 * toast
 */
fun AppCompatActivity.toast(content: String?) {
    ToastHelper.ShowToast(content, this)
}

/**
 * toast
 */
fun Fragment.toast(content: String?) {
    // The toast is shown on the fragment's host activity, which is null once the fragment is
    // detached; what happens then is up to ToastHelper.
    ToastHelper.ShowToast(content, activity)
}

/**
 * toast, with the activity named by the caller (e.g. from inside a callback object)
 */
fun toast(context: Context?, content: String?) {
    ToastHelper.ShowToast(content, context)
}

/**
 * toast, with the fragment named by the caller; shown on its activity. Renamed for the JVM, where
 * Fragment.toast above has the same signature.
 */
@JvmName("toastOnFragment")
fun toast(fragment: Fragment, content: String?) {
    ToastHelper.ShowToast(content, fragment.activity)
}

/**
 * 根据stringArrayID转stringArray
 */
fun FragmentActivity.getStringArray(@ArrayRes arrayStringID: Int) = resources.getStringArray(arrayStringID)

/**
 * 根据stringArrayID转stringArray
 */
fun Fragment.getStringArray(@ArrayRes arrayStringID: Int) = resources.getStringArray(arrayStringID)

/**
 * EditText转String
 */
fun FragmentActivity.getEditString(editText: EditText) = editText.text.toString()

/**
 * EditText转String
 */
fun Fragment.getEditString(editText: EditText) = editText.text.toString()

/**
 * 时间戳转换
 */
fun FragmentActivity.formatTime(date: Long): String {
    var h: Long
    var m: Long
    var s: Long
    // Milliseconds are split into hours within one day, minutes and seconds. For example, 3723000
    // gives h=1, m=2, s=3 and the result "01:02:03". Whole days are dropped, so 90000000 (25
    // hours) shows "01:00:00".
    h = date % (1000 * 60 * 60 * 24) / (1000 * 60 * 60) //时
    m = date % (1000 * 60 * 60) / (1000 * 60) //分
    s = date % (1000 * 60) / 1000 //秒
    var hh: String
    var hm: String
    var sm: String
    // Zero and single-digit parts are both padded to two digits, so 5 becomes "05". For
    // non-negative input, minutes and seconds never exceed 59.
    if (h == 0L) {
        hh = "00"
    } else {
        hh = if (h < 10) {
            "0$h"
        } else {
            h.toString()
        }
    }

    if (m == 0L) {
        hm = "00"
    } else {
        hm = if (m < 10) {
            "0$m"
        } else {
            m.toString()
        }
    }

    if (s == 0L) {
        sm = "00"
    } else {
        sm = if (s < 10) {
            "0$s"
        } else {
            s.toString()
        }
    }
    return String.format("%s:%s:%s", hh, hm, sm)
}

/**
 * 时间戳转换
 */
fun View.time(date: Long): String {
    var h: Long
    var m: Long
    var s: Long
    // Same breakdown as formatTime, but callable on any View; it never reads the view's own state.
    h = date % (1000 * 60 * 60 * 24) / (1000 * 60 * 60) //时
    m = date % (1000 * 60 * 60) / (1000 * 60) //分
    s = date % (1000 * 60) / 1000 //秒
    var hh: String
    var hm: String
    var sm: String
    if (h == 0L) {
        hh = "00"
    } else {
        hh = if (h < 10) {
            "0$h"
        } else {
            h.toString()
        }
    }

    if (m == 0L) {
        hm = "00"
    } else {
        hm = if (m < 10) {
            "0$m"
        } else {
            m.toString()
        }
    }

    if (s == 0L) {
        sm = "00"
    } else {
        sm = if (s < 10) {
            "0$s"
        } else {
            s.toString()
        }
    }
    return String.format("%s:%s:%s", hh, hm, sm)
}

/**
 * 设置RefreshLayout样式
 */
fun FragmentActivity.setRefreshLayoutStyle(refreshLayout: SwipeRefreshLayout) {
    // The first spinner colour comes from the app's colorPrimary resource, followed by fixed red,
    // blue and green.
    refreshLayout.setColorSchemeColors(
            this.let {
                ContextCompat.getColor(it, R.color.colorPrimary)
            },
            Color.RED,
            Color.BLUE,
            Color.GREEN)
}

/**
 * 设置RefreshLayout样式
 */
fun Fragment.setRefreshLayoutStyle(refreshLayout: SwipeRefreshLayout) {
    refreshLayout.setColorSchemeColors(
            (activity as Context).let {
                ContextCompat.getColor(it, R.color.colorPrimary)
            },
            Color.RED,
            Color.BLUE,
            Color.GREEN)
}
