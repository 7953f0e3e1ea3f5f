/*
 * Builds styled text for views in three ways. It bolds the first case-insensitive match of a term,
 * attaches a clickable span to a phrase in a CustomTextView, and parses HTML with the call suited
 * to the running API level.
 */
package com.app.klikfilm.util;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;

import com.app.klikfilm.view.CustomTextView;

import java.util.Locale;

public class TextUtil {
    /**
     * Both strings are lowercased with Locale.US for matching, and the offsets found are applied
     * to the original text. Example: text "Spider Man" with term "man" gives start 7 and end 10,
     * so "Man" is bolded. An empty or whitespace-only term, or one not found (indexOf returns -1),
     * returns the text unstyled.
     */
    public static SpannableStringBuilder makeSectionOfTextBold(String text, String textToBold){

        SpannableStringBuilder builder=new SpannableStringBuilder();

        if (textToBold.length() > 0 && !textToBold.trim().equals("")) {

            String lowerCaseText = text.toLowerCase(Locale.US);
            String lowerCaseTextToBold = textToBold.toLowerCase(Locale.US);
            int startIndex = lowerCaseText.indexOf(lowerCaseTextToBold);
            int endIndex = startIndex + lowerCaseTextToBold.length();

            if (startIndex >= 0 && endIndex >= 0) {

                if(startIndex >= 0 && endIndex >= 0){
                    builder.append(text);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
                }

                return builder;
            }else {
                return builder.append(text);
            }
        }else {
            return builder.append(text);
        }
    }

    public static CustomTextView createLink(CustomTextView textView, String text, String linkText, ClickableSpan clickableSpan){
        SpannableString ss = new SpannableString(text);
        // The span runs from the first occurrence of linkText to the end of its last occurrence.
        // So in "a b a" with link text "a", the span covers offsets 0 to 5. linkText must occur in
        // text; otherwise indexOf gives -1 and setSpan throws.
        ss.setSpan(clickableSpan, text.indexOf(linkText), text.lastIndexOf(linkText)+linkText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // LinkMovementMethod is what routes taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }

    public static Spanned fromHtml(String html){
        // On API N and above, FROM_HTML_MODE_LEGACY gives the same parsing as the one-argument
        // call used on older versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    }
}
