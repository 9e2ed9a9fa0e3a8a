package cn.evmerix.view.combinedView.editableOptionView;

/**
 * A settings row whose value the user edits in place.
 */
public interface IEditableOptionView {

    String getRightText();

    /**
     * isValue false shows text as a greyed placeholder, not as the value.
     */
    void setRightText(String text, boolean isValue);

    void setRightTextListener(OnRightTextListener listener);

    interface OnRightTextListener {
        /**
         * The user finished editing (the keyboard's done key, or focus leaving the field) with a
         * value other than the last one.
         */
        void onRightTextListener(String rightText);
    }
}
