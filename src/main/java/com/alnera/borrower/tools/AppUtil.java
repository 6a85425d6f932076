/*
 * Groups unrelated static helpers: mainland phone and 18-digit ID validation by regex and
 * checksum, dimming a window, dp-to-px conversion, and opening the company page in its view-only
 * or editable screen depending on the loan flag.
 */
package com.alnera.borrower.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.WindowManager;

import com.alnera.borrower.activity.CompanyIntroduceActivity;
import com.alnera.borrower.activity.CompanyIntroduceOnlySeeActivity;

import java.util.regex.Pattern;

/**
 * 应用通用工具类
 */
public class AppUtil {

    //身份证号前17位的加权因子与校验码
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11: remainder 0 gives '1', 2 gives 'X', 10 gives '2'.
     */
    private static final String ID_CHECK = "10X98765432";

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && Pattern.matches("^1[3-9]\\d{9}$", str);
    }

    /**
     * 18位身份证号，校验最后一位校验码
     */
    public static boolean isLegalId(String id) {
        if (id == null || !Pattern.matches("^\\d{17}[\\dXx]$", id)) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Adds each of the first 17 digits times its weight, e.g. a leading '1' adds 7; the
            // regex check above already guarantees these characters are digits.
            sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
        }
        // Upper-casing the last character lets a lowercase x match the expected 'X'.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    /**
     * 设置屏幕背景透明度
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * dp转px
     */
    public static int dip2px(int dp) {
        // Uses the system display density rather than an activity's; e.g. density 2.75 turns 10 dp
        // into (int)(27.5 + 0.5) = 28 px, the 0.5 rounding to nearest.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 跳转企业介绍，有贷款时只能查看
     */
    public static void jumpCompanyIntroduce(Context context, String companyId, boolean isLoan) {
        Intent intent = new Intent(context, isLoan ? CompanyIntroduceOnlySeeActivity.class : CompanyIntroduceActivity.class);
        intent.putExtra("id", companyId);
        context.startActivity(intent);
    }
}
