/*
 * Builds SpannableStrings that color or resize parts of a text. This includes comment lines shaped
 * "name 回复 reName：content" or "回复name：content", where the name parts and the rest take different
 * colors. Each method wraps a new SpannableString and works out its offsets from the lengths of
 * the pieces it concatenates.
 */
package cn.evmerix.freelove.utils;

import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpannableUtil {

    /**
     * Colors the whole text. INCLUSIVE_INCLUSIVE means text later inserted at either end also
     * takes the color.
     */
    public static SpannableString setSpannableStyle(String text, @ColorInt int color) {
        SpannableString spannable = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannable.setSpan(span,
                0,
                spannable.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * start and end are char offsets with end exclusive, and they must satisfy 0 <= start <= end
     * <= text.length(), or setSpan throws.
     */
    public static SpannableString setSpannableStyle(String text, @ColorInt int color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannable.setSpan(span,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public static SpannableString setSpannableSize(String text, int dip, int start, int end) {
        SpannableString spannable = new SpannableString(text);

        // The single-argument AbsoluteSizeSpan constructor takes its size in pixels.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(dip);
        spannable.setSpan(span,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * A non-null reName selects "name 回复 reName：content"; null selects "name：content". name must
     * be non-null because name.length() is called.
     */
    public static SpannableString setCommentSpannableStyle(String name, String reName, @ColorInt int colorName, @ColorInt int colorContent, String content) {
        SpannableString spannableString = null;
        if (reName != null) {
            String string = name + " 回复 " + reName + "：" + content;
            spannableString = new SpannableString(string);
            ForegroundColorSpan span1 = new ForegroundColorSpan(colorName);
            ForegroundColorSpan span2 = new ForegroundColorSpan(colorContent);
            spannableString.setSpan(span1,
                    0,
                    name.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The separator " 回复 " is four chars (space, two characters, space), hence the +4. For
            // name "Ann" and reName "Bo", the spans are name color 0–3, content color 3–7, name
            // color 7–9, and content color from 9 to the end, which covers "：content".
            spannableString.setSpan(span2,
                    name.length(),
                    name.length() + 4,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(colorName),
                    name.length() + 4,
                    name.length() + 4 + reName.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(colorContent),
                    name.length() + 4 + reName.length(),
                    string.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            String string = name + "：" + content;
            spannableString = new SpannableString(string);
            ForegroundColorSpan span1 = new ForegroundColorSpan(colorName);
            ForegroundColorSpan span2 = new ForegroundColorSpan(colorContent);
            // In this layout the colon takes the name color. For "Ann" the name span is 0–4, so
            // "Ann：" is colored as one piece.
            spannableString.setSpan(span1,
                    0,
                    name.length() + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(span2,
                    name.length() + 1,
                    string.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }


    public static SpannableString setCustomCommentSpannableStyle(String name,@ColorInt int colorName, @ColorInt int colorContent, String content) {
        SpannableString spannableString = null;
        String prefix = "回复";
        // For name "Bo" the string is "回复Bo：hi". Content color covers the prefix 0–2, name color
        // covers "Bo：" 2–5, and content color runs from 5 to the end.
        String string = prefix + name + "：" + content;
        spannableString = new SpannableString(string);
        ForegroundColorSpan span1 = new ForegroundColorSpan(colorName);
        ForegroundColorSpan span2 = new ForegroundColorSpan(colorContent);
        spannableString.setSpan(span1,
                prefix.length(),
                (prefix.length() + name.length() + 1),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(span2,
                0,
                prefix.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(colorContent),
                (prefix.length() + name.length() + 1),
                string.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
