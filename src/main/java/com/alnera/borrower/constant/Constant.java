/*
 * Holds static fields read and written across screens; only IMAGE is final, and userId and token
 * are restored by JDZApplication at start.
 */
package com.alnera.borrower.constant;

/**
 * 全局常量与运行时共享的状态
 */
public class Constant {

    //AdjustMyImageActivity 接收图片数据的intent key
    public static final String IMAGE = "image";

    //当前登录用户，null表示未登录
    public static String userId;
    /**
     * Like userId, token stays null unless a value is assigned, for example the one JDZApplication
     * restores from saved preferences.
     */
    public static String token;

    //当前用户是否有进行中的贷款
    public static boolean isLoan;
    //贷款状态，7为还款中
    public static int loanStatus;
    //贷款类型，1:有银行卡 2:无银行卡
    public static int loanType;

    //选择的银行与企业
    public static String selectBankId;
    public static String selectBankType;
    public static String selectEnterpriseId;
    public static String selectEnterpriseName;

    //当前区域id
    public static String RegionId;

    //当前显示的主页面 HOME/FIND/PERSONAL
    public static String FRAGMENT_PAGE;
}
