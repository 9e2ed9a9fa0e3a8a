/*
 * A ViewGroup that uses the default measurement and records the resulting measured width in a
 * field, while its onLayout positions nothing and setTitle does nothing. It also keeps a gap size
 * (default 30) with a getter and setter, and a settable listener whose callback receives one
 * profile.
 */
package cn.evmerix.freelove.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.evmerix.data.data.bean.profiles.UserProfileBean;

import java.util.List;

public class ItemFindManView extends ViewGroup {

    private List<UserProfileBean> userList;//用户列表
    private int width;//控件宽度
    private int border = 30;//图片间隙

    public void setBorder(int border) {
        this.border = border;
    }

    public int getBorder() {
        return border;
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(UserProfileBean userProfileBean);
    }

    public ItemFindManView(Context context) {
        this(context, null);
    }

    public ItemFindManView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFindManView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first so that getMeasuredWidth returns this pass's value rather
        // than the previous one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void setTitle(String text) {
    }

}
