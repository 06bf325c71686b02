/*
 * Builds styled SpannableString and SpannableStringBuilder text for TextViews. Every whole-string
 * style goes through createStyledSpanText, which covers the text with size and color spans and can
 * add bold, a custom typeface and a click span. The price and number-highlight builders assemble
 * their pieces from it, and highlightMatches colors the occurrences of a search key in place.
 */
package com.rentalor.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.rentalor.span.CustomTypefaceSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {

    public static SpannableString createLinkText(String text, int textSizePx, int textColor, ClickableSpan span) {
        return createStyledSpanText(text, textSizePx, textColor, false, null, span);
    }

    public static SpannableString createStyledText(String text, int textSizePx, int textColor, boolean bold) {
        return createTypefaceText(text, textSizePx, textColor, bold, null);
    }

    public static SpannableString createTypefaceText(String text, int textSizePx, int textColor, boolean bold, Typeface typeface) {
        return createStyledSpanText(text, textSizePx, textColor, bold, typeface, null);
    }

    public static SpannableString createStyledSpanText(String text, int textSizePx, int textColor, boolean bold, Typeface typeface, ClickableSpan span) {
        // Null text becomes empty, so every span below covers the range 0 to 0 instead of failing.
        String safeText = StringUtils.nullToEmpty(text);
        SpannableString styledText = new SpannableString(safeText);
        // The true flag makes AbsoluteSizeSpan read the size in dip, so a value of 14 renders as
        // 14dp whatever the parameter name says. EXCLUSIVE_EXCLUSIVE keeps text inserted later at
        // either end unstyled.
        styledText.setSpan(new AbsoluteSizeSpan(textSizePx, true), 0, safeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(textColor), 0, safeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, safeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (typeface != null) {
            styledText.setSpan(new CustomTypefaceSpan(typeface), 0, safeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (span != null) {
            // A ClickableSpan reacts to taps only when the TextView has a movement method such as
            // LinkMovementMethod.
            styledText.setSpan(span, 0, safeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styledText;
    }

    public static SpannableStringBuilder createPriceText(String price, int priceColor, int unitTextSizePx, int priceTextSizePx, Typeface priceTypeface) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // For price "99" the result is "¥ " at the unit size followed by "99" at the price size,
        // both in priceColor; only the number gets the typeface.
        text.append(createStyledText("¥" + " ", unitTextSizePx, priceColor, false));
        text.append(createTypefaceText(price, priceTextSizePx, priceColor, false, priceTypeface));
        return text;
    }

    /**
     * 文本中的数字部分使用指定字号、颜色和字体，其余部分保持原样
     */
    public static SpannableStringBuilder createNumberHighlightText(String text, int textSize, int textColor, Typeface typeface) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!StringUtils.isEmpty(text)) {
            // lastEnd is the end of the last digit run. It stays 0 only when no digits are found,
            // because every match is at least one character long. Tracing "2 beds 15m": the
            // matcher finds "2" and "15", and the empty prefix, " beds " and "m" are appended
            // plain around the styled runs.
            int lastEnd = 0;
            Pattern pattern = Pattern.compile("(\\d+)");
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                String textBefore = text.substring(lastEnd, matcher.start());
                lastEnd = matcher.end();
                builder.append(textBefore);
                String matched = matcher.group();
                builder.append(createTypefaceText(matched, textSize, textColor, false, typeface));
            }
            // With no match the whole text is appended unchanged; otherwise only the tail after
            // the last digit run is appended.
            if (lastEnd == 0) {
                builder.append(text);
            } else {
                builder.append(text.substring(lastEnd, text.length()));
            }
        }
        return builder;
    }

    /**
     * 在小写化后的文本中查找匹配 key 的部分并着色
     */
    public static SpannableStringBuilder highlightMatches(String s, String key, int color) {
        // The key is matched literally, so metacharacters in it have no special meaning. Only
        // the search runs on the lowercased copy; spans go on the original text.
        SpannableStringBuilder style = new SpannableStringBuilder(s);
        if (!StringUtils.isEmpty(key)) {
            // Occurrences are found left to right without overlapping, so key "aa" in "aaa" colors
            // only the first two characters. An empty key returns an unstyled copy of s.
            Matcher m = Pattern.compile(Pattern.quote(key)).matcher(s.toLowerCase());
            while (m.find()) {
                style.setSpan(new ForegroundColorSpan(color), m.start(), m.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }
}
