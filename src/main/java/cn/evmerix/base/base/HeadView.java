/*
 * Wraps an inflated header layout. The constructor looks up the back button, the title, the text
 * button, the two image buttons, the divider and the header area once. The other methods change
 * the text, listeners, images, colours or visibility of those views. It keeps no state beyond
 * those references, so each call acts directly on the views and the last call wins. If an id is
 * absent from the inflated layout, its field stays null and any method that uses that field throws
 * a NullPointerException.
 */
package cn.evmerix.base.base;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.base.R;

public class HeadView {
    private ImageButton headBackButton;
    private TextView headTitle;
    private Button headRightButton;
    private ImageButton HeadRightImageButton2;
    private ImageButton HeadRightImageButton;
    private RelativeLayout headArea;
    private View headDivideLine;

    public ImageButton getHeadBackButton() {
        return headBackButton;
    }

    public ImageButton getHeadRightImageButton2() {
        return HeadRightImageButton2;
    }

    public ImageButton getHeadRightImageButton() {
        return HeadRightImageButton;
    }

    /**
     * The view passed in is the result of inflating the header stub, as the lazy getters in the
     * base activity and fragment do.
     */
    public HeadView(View view) {
        findViews(view);
    }

    private void findViews(View view) {
        headBackButton = (ImageButton) view.findViewById(R.id.headBackButton);
        headTitle = (TextView) view.findViewById(R.id.headTitle);
        headRightButton = (Button) view.findViewById(R.id.headRightButton);
        HeadRightImageButton2 = (ImageButton) view.findViewById(R.id.HeadRightImageButton2);
        HeadRightImageButton = (ImageButton) view.findViewById(R.id.HeadRightImageButton);
        headDivideLine = view.findViewById(R.id.head_divide_line);
        headArea = (RelativeLayout) view.findViewById(R.id.headArea);
    }

    public void showBaseHead() {
        headArea.setVisibility(View.VISIBLE);
    }

    public void hideBaseHead() {
        headArea.setVisibility(View.GONE);
    }

    public void showTitle(String title) {
        headTitle.setText(title);
    }

    public void showTitle(int titleRes) {
    }

    /**
     * Reads the title view's current text, so it reflects the last showTitle(String) call or
     * whatever text the layout set.
     */
    public String getTitle(){
        return headTitle.getText().toString();
    }

    public void showBackButton(View.OnClickListener onClickListener) {
        headBackButton.setOnClickListener(onClickListener);
        headBackButton.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the icon as well as the listener, for a back button that needs an image other than the
     * layout's default.
     */
    public void showBackButton(int resId, View.OnClickListener onClickListener) {
        headBackButton.setOnClickListener(onClickListener);
        headBackButton.setImageResource(resId);
        headBackButton.setVisibility(View.VISIBLE);
    }

    public void showHeadRightButton(String headRightButtonName, View.OnClickListener onClickListener) {
        headRightButton.setOnClickListener(onClickListener);
        headRightButton.setVisibility(View.VISIBLE);
        headRightButton.setText(headRightButtonName);
    }

    /**
     * resId is a colour resource id, not a colour value. ContextCompat.getColor resolves it
     * against context before it is applied.
     */
    public void showHeadRightButton(String headRightButtonName, @ColorRes int resId, Context context, View.OnClickListener onClickListener) {
        headRightButton.setOnClickListener(onClickListener);
        headRightButton.setVisibility(View.VISIBLE);
        headRightButton.setTextColor(ContextCompat.getColor(context, resId));
        headRightButton.setText(headRightButtonName);
    }

    public void showHeadRightImageButton(int resId, View.OnClickListener onClickListener) {
        HeadRightImageButton.setOnClickListener(onClickListener);
        HeadRightImageButton.setVisibility(View.VISIBLE);
        HeadRightImageButton.setImageResource(resId);
    }

    /**
     * type 0 shows the text button and hides the first right image button, and any other value,
     * such as 1, does the reverse. Only the arguments for the chosen branch are used: with type 0,
     * resId is ignored, and otherwise the name, colour and context are ignored. The second image
     * button is left unchanged in both cases.
     */
    public void replaceRightButton(int type, String headRightButtonName, int resId, @ColorRes int colorResId,
                                   Context context, View.OnClickListener onClickListener) {
        if (type == 0) {
            HeadRightImageButton.setVisibility(View.GONE);
            headRightButton.setOnClickListener(onClickListener);
            headRightButton.setVisibility(View.VISIBLE);
            headRightButton.setTextColor(ContextCompat.getColor(context, colorResId));
            headRightButton.setText(headRightButtonName);
        } else {
            headRightButton.setVisibility(View.GONE);
            HeadRightImageButton.setOnClickListener(onClickListener);
            HeadRightImageButton.setVisibility(View.VISIBLE);
            HeadRightImageButton.setImageResource(resId);
        }
    }

    public void showHeadRightImageButton2(int resId, View.OnClickListener onClickListener) {
        HeadRightImageButton2.setOnClickListener(onClickListener);
        HeadRightImageButton2.setVisibility(View.VISIBLE);
        HeadRightImageButton2.setImageResource(resId);
    }

    /**
     * Takes a resource id, such as the R.color.colorPrimary that changeThemeStyle passes, because
     * the value goes through setBackgroundResource.
     */
    public void changeHeadBackground(int colorId) {
        headArea.setBackgroundResource(colorId);
    }


    /**
     * Applies the primary-colour header look in one call: primary background, white title, the
     * nav_icon_back icon and a hidden divider. The right-side buttons are not restyled.
     */
    public void changeThemeStyle() {
        changeHeadBackground(R.color.colorPrimary);
        changeTitleTextColor(Color.WHITE);
        headBackButton.setImageResource(R.drawable.nav_icon_back);
        hideDivideLine();
    }


    /**
     * Unlike changeHeadBackground, this takes a resolved colour value such as Color.WHITE, not a
     * resource id.
     */
    public void changeTitleTextColor(int color) {
        headTitle.setTextColor(color);
    }


    /**
     * This also takes a colour value. The four-argument showHeadRightButton resolves a colour
     * resource instead.
     */
    public void changeTitleRightTextColor(int color) {
        headRightButton.setTextColor(color);
    }

    public void hideDivideLine() {
        headDivideLine.setVisibility(View.GONE);
    }

    public void showDivideLine() {
        headDivideLine.setVisibility(View.VISIBLE);
    }

}
