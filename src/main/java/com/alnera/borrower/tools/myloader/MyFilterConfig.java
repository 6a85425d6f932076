/*
 * Adds popup type code 4 to FilterConfig's constants, which MyPopEntityLoaderImp maps to
 * MyFilterPopWindow.
 */
package com.alnera.borrower.tools.myloader;

import com.telvonex.poptabview.FilterConfig;

public class MyFilterConfig extends FilterConfig {
    public static final int TYPE_POPWINDOW_MY = 4;//自定义item选中效果
}
