/*
 * Builds a horizontal settings row in code: a label sized to its text, filled from the layout's
 * android:text, and an EditText that takes the remaining width. Both the keyboard's done key and
 * the field losing focus call commit. commit reports the text to one OnRightTextListener only when
 * it differs from mCommitted. mCommitted holds the last value set through setRightText or
 * reported, so values the code itself sets never reach the listener.
 */
package cn.evmerix.view.combinedView.editableOptionView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.base.util.CommonUtil;

/**
 * A settings row: the option's name on the left (android:text in the layout) and its value on
 * the right, in a field the user edits in place.
 */
public class EditableOptionView extends LinearLayout implements IEditableOptionView {
    private final TextView mLeftText;
    private final EditText mRightText;
    private OnRightTextListener mListener;
    /**
     * The value last set or reported, so that an unchanged value is not reported again.
     */
    private String mCommitted = "";

    public EditableOptionView(Context context) {
        this(context, null);
    }

    public EditableOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) CommonUtil.convertDpToPixel(48, context));
        // Side padding of 15dp is applied only when the layout gave neither left nor right
        // padding, so any explicit horizontal padding is kept as given; top and bottom padding are
        // always kept.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = (int) CommonUtil.convertDpToPixel(15, context);
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }

        mLeftText = new TextView(context);
        mLeftText.setTextColor(Color.parseColor("#333333"));
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRightText = new EditText(context);
        // With no background the field loses the usual EditText underline, so the value reads as
        // plain text beside the label.
        mRightText.setBackground(null);
        mRightText.setTextColor(Color.parseColor("#666666"));
        mRightText.setHintTextColor(Color.parseColor("#BBBBBB"));
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mRightText.setSingleLine(true);
        mRightText.setInputType(InputType.TYPE_CLASS_TEXT);
        mRightText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Width 0 with weight 1 gives the field all the space the label leaves, and END gravity
        // keeps its text against the right edge.
        addView(mRightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // Only android:text is read from attrs; getText(0) is null when the layout gives none,
        // which leaves the label empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeftText.setText(a.getText(0));
        a.recycle();

        mRightText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commit();
                    // Clearing focus also fires the focus listener below, which calls commit a
                    // second time; that call returns early because mCommitted already equals the
                    // text.
                    mRightText.clearFocus();
                }
                // Returning false leaves the action unconsumed, so the default done handling still
                // runs after the commit.
                return false;
            }
        });
        mRightText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    commit();
                }
            }
        });
    }

    /**
     * Compares the field with mCommitted. For example, with "abc" committed, the user types "abcd"
     * and presses done, so the listener gets "abcd"; the focus loss that follows finds "abcd"
     * equal and returns. mCommitted is updated even when no listener is set, so a listener set
     * later hears only later changes.
     */
    private void commit() {
        String text = getRightText();
        if (text.equals(mCommitted)) {
            return;
        }
        mCommitted = text;
        if (mListener != null) {
            mListener.onRightTextListener(text);
        }
    }

    @Override
    public String getRightText() {
        return mRightText.getText().toString();
    }

    /**
     * With isValue false the field is emptied and text becomes the hint. In both cases mCommitted
     * is then set to the field's content ("" for a hint), so this call never reaches the listener,
     * and leaving the field without editing reports nothing.
     */
    @Override
    public void setRightText(String text, boolean isValue) {
        if (isValue) {
            mRightText.setText(text);
        } else {
            mRightText.setText("");
            mRightText.setHint(text);
        }
        mCommitted = getRightText();
    }

    @Override
    public void setRightTextListener(OnRightTextListener listener) {
        mListener = listener;
    }
}
