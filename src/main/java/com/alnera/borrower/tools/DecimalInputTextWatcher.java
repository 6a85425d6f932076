/*
 * Cleans a decimal number as it is typed: after each change the text is cut to the allowed integer
 * and fraction lengths, extra dots are removed, and a leading dot gets a 0. The cleaned text
 * replaces the field content when it differs, then is handed to the Afterrun callback.
 */
package com.alnera.borrower.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框的整数位数和小数位数，每次改变后把内容交给Afterrun
 * 例如(8,2)可以输入12345678.99
 */
public class DecimalInputTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int integerDigits;
    private final int decimalDigits;
    private final Afterrun afterrun;
    //正在改写内容，忽略由此引起的回调
    private boolean editing;

    public interface Afterrun {
        void run(String text);
    }

    public DecimalInputTextWatcher(EditText editText, int integerDigits, int decimalDigits, Afterrun afterrun) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
        this.afterrun = afterrun;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Replacing the text below fires afterTextChanged again; this flag makes that nested call
        // return at once, so the callback runs once per user edit.
        if (editing) return;
        String text = editable.toString();
        int dot = text.indexOf('.');
        String integer = dot < 0 ? text : text.substring(0, dot);
        if (integer.length() > integerDigits) {
            integer = integer.substring(0, integerDigits);
        }
        String result = integer;
        if (dot >= 0) {
            // Dots after the first are dropped, e.g. with (8,2) the text "1.2.34" has integer "1",
            // decimal "234" cut to "23", giving "1.23".
            String decimal = text.substring(dot + 1).replace(".", "");
            if (decimal.length() > decimalDigits) {
                decimal = decimal.substring(0, decimalDigits);
            }
            //以小数点开头时补0
            result = (integer.length() == 0 ? "0" : integer) + "." + decimal;
        }
        if (!result.equals(text)) {
            editing = true;
            editable.replace(0, editable.length(), result);
            editing = false;
            // Moves the caret to the end of the rewritten text.
            editText.setSelection(result.length());
        }
        afterrun.run(result);
    }
}
