package cn.evmerix.view.smsButton;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * The "send code" button of the SMS-code forms. After a code is sent, startCountTime disables it
 * and counts 60 seconds down in its text ("59s后重新获取"); at the end, or on stopCountTime, it is
 * enabled again with its own text back ("获取验证码" when the layout gives none).
 */
public class SmsButtonView extends AppCompatTextView {
    private static final long COUNT_MILLIS = 60 * 1000L;

    private CountDownTimer mTimer;
    private CharSequence mIdleText;

    public SmsButtonView(Context context) {
        this(context, null);
    }

    public SmsButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("获取验证码");
        }
    }

    public void startCountTime() {
        stopCountTime();
        mIdleText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.format("%ds后重新获取", (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                stopCountTime();
            }
        };
        mTimer.start();
    }

    public void stopCountTime() {
        if (mTimer == null) {
            return;
        }
        mTimer.cancel();
        mTimer = null;
        setText(mIdleText);
        setEnabled(true);
    }
}
