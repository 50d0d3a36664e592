/*
 * EditText that appends an InputFilter to the filters already set; the filter removes emoji-range
 * code points from every insertion or replacement. All three constructors call init, so the filter
 * is present whether the view is created in code or inflated.
 */
package com.syvivio.base.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;

/**
 * 不允许输入表情符号的输入框
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter[] old = getFilters();
        // Copying keeps existing filters such as a maximum length, which a plain setFilters with
        // one element would replace.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            StringBuilder sb = new StringBuilder();
            // Walks by code point, so a surrogate pair is kept or removed as a whole: typing "13",
            // a face emoji and "8" leaves "138".
            for (int i = start; i < end; ) {
                int cp = Character.codePointAt(source, i);
                if (!isEmoji(cp)) {
                    sb.appendCodePoint(cp);
                }
                i += Character.charCount(cp);
            }
            // Returning null accepts the input unchanged; a shorter builder replaces it.
            return sb.length() == end - start ? null : sb;
        };
        setFilters(filters);
    }

    private static boolean isEmoji(int cp) {
        // Covers the supplementary emoji blocks and several BMP symbol blocks, plus the zero-width
        // joiner and variation selector 16 used inside emoji sequences.
        return (cp >= 0x1F000 && cp <= 0x1FAFF)
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2300 && cp <= 0x23FF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0x200D || cp == 0xFE0F;
    }
}
