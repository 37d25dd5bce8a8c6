package com.quaravel.banshengyuan.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.quaravel.banshengyuan.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情: text holds smiley codes such as "[):]"; getSmiledText shows each as its picture.
 */
public class SmileUtils {

    /**
     * The smiley codes, in the order of the emoji panel; insert one of these into a text to send a
     * smiley.
     */
    public static final String[] SMILE_CODES = {"[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[:(]"};

    private static final int[] SMILE_RES = {R.drawable.smiley_smile, R.drawable.smiley_laugh,
            R.drawable.smiley_wink, R.drawable.smiley_surprise, R.drawable.smiley_tongue, R.drawable.smiley_sad};

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    /**
     * Returns text with an ImageSpan over every smiley code; null gives an empty text.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = spannableFactory.newSpannable(text == null ? "" : text);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < SMILE_CODES.length; i++) {
            Matcher matcher = Pattern.compile(Pattern.quote(SMILE_CODES[i])).matcher(spannable);
            while (matcher.find()) {
                if (spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                    continue;
                }
                Drawable drawable = ContextCompat.getDrawable(context, SMILE_RES[i]);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                        matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
