/*
 * Helpers for profile editing: submitting tags through TagRepository with a progress dialog and
 * toasts, filling a TextView from a bottom-sheet list of constellation names, and opening a
 * DatePickerDialog preset from the stored birthday. bindTag casts context to BaseActivity, so it
 * must be given one.
 */
package cn.evmerix.freelove.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.TextView;

import cn.evmerix.base.base.BaseActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.tag.TagBean;
import cn.evmerix.data.data.bean.tag.postBean.TagPostBean;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.tag.TagRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.adapter.mine.SingleTextRVAdapter;
import cn.evmerix.freelove.bean.ConstellationBean;
import cn.evmerix.freelove.dialog.NiceBottomSheetDialog;

import java.util.Calendar;
import java.util.Date;

public class UserEditUtils {
    /**
     * The dialog is shown before the request and dismissed in onComplete. onError toasts the
     * server's info text, and onSuccess toasts a fixed message.
     */
    public static void bindTag(TagRepository mTagRepository, TagPostBean postBean, Context context) {
        ((BaseActivity) context).showProgressDialog();
        mTagRepository.bindTags(postBean, new DataListCallBack<TagBean>() {
            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.ShowToast(bean.getInfo(), context);
            }

            @Override
            public void onComplete() {
                ((BaseActivity) context).dismissProgressDialog();
            }


            @Override
            public void onSuccess(ListData<TagBean> data) {
                ToastHelper.ShowToast("提交成功", context);
            }
        });
    }


    /**
     * Presets the TextView to the first constellation and builds a bottom-sheet dialog over the
     * same list. Tapping an item copies its text into the TextView and dismisses the dialog.
     */
    private static void initConstellationDialog(TextView mConstellation, NiceBottomSheetDialog finalMNiceBottomSheetDialog, Context context) {
        mConstellation.setText(ConstellationBean.getConstellation().get(0));
        final SingleTextRVAdapter mAdapter = new SingleTextRVAdapter(context);
        mAdapter.setData(ConstellationBean.getConstellation());
        final NiceBottomSheetDialog mNiceBottomSheetDialog = new NiceBottomSheetDialog()
                .setLayoutId(true)
                .setAdapter(context, mAdapter);
        mAdapter.setOnItemClickListener(new SingleTextRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                mConstellation.setText(mAdapter.getData().get(position));
                mNiceBottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * The caller's Calendar serves as scratch space and is left holding either the birthday or the
     * current time.
     */
    public static void showDatePickerDialog(Calendar mCalendar, Context context, DatePickerDialog.OnDateSetListener OnDateSetListener) {
        int year;
        int month;
        int day;
        // birthday is epoch milliseconds, and 0 means unset. In that case the picker opens on
        // today's month and day, twenty years back: a today in year Y opens at Y−20.
        if (AccountRepository.getUser().birthday == 0) {
            mCalendar.setTime(new Date(System.currentTimeMillis()));
            year = mCalendar.get(Calendar.YEAR) - 20;
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is
            // passed through unchanged.
            month = mCalendar.get(Calendar.MONTH);
            day = mCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            mCalendar.setTime(new Date(AccountRepository.getUser().birthday));
            year = mCalendar.get(Calendar.YEAR);
            month = mCalendar.get(Calendar.MONTH);
            day = mCalendar.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(context, OnDateSetListener,
                year, month, day);

        mDatePickerDialog.show();
    }
}
