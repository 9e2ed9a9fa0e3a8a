package cn.evmerix.freelove.view.numberPickDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.NumberPicker;

/**
 * A dialog with a number picker: set its title, range (or the texts shown for each value), the
 * value it opens on and the listener, then show(). 确定 hands the picked value to the listener.
 */
public class NumberPickDialog {

    public interface Listener {
        void onPick(int value);
    }

    private final Context mContext;
    private String mTitle;
    private String[] mDisplayedValues;
    private int mMinValue;
    private int mMaxValue;
    private int mDefaultValue;
    private Listener mListener;

    public NumberPickDialog(Context context) {
        mContext = context;
    }

    public NumberPickDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * The texts shown for the values from the minimum on, one each.
     */
    public NumberPickDialog setDisplayedValues(String[] displayedValues) {
        mDisplayedValues = displayedValues;
        return this;
    }

    public NumberPickDialog setMinValue(int minValue) {
        mMinValue = minValue;
        return this;
    }

    public NumberPickDialog setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        return this;
    }

    /**
     * The value the picker opens on; one out of range opens on the nearest end.
     */
    public NumberPickDialog setDefaultValue(int defaultValue) {
        mDefaultValue = defaultValue;
        return this;
    }

    public NumberPickDialog setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        final NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(mMinValue);
        picker.setMaxValue(mMaxValue);
        picker.setDisplayedValues(mDisplayedValues);
        picker.setValue(mDefaultValue);
        picker.setWrapSelectorWheel(false);
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onPick(picker.getValue());
                        }
                    }
                })
                .show();
    }
}
