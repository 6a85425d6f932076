/*
 * Picks the popup window class for a filter tab from its type code and builds it with the same
 * context, data, listener and style arguments. The type is also passed on as the window's
 * single/multi mode argument. Code 0 yields a sort popup, 2 a linked filter, 3 a multi-row filter
 * and 4 the custom MyFilterPopWindow. Any other value, including 1, yields a plain single-list
 * window.
 */
package com.alnera.borrower.tools.myloader;

import android.content.Context;
import android.widget.PopupWindow;

import com.telvonex.poptabview.filter.link.LinkFilterPopupWindow;
import com.telvonex.poptabview.filter.rows.RowsFilterWindow;
import com.telvonex.poptabview.filter.single.SingleFilterWindow;
import com.telvonex.poptabview.filter.sort.SortPopupWindow;
import com.telvonex.poptabview.listener.OnFilterSetListener;
import com.telvonex.poptabview.loader.PopEntityLoader;
import com.alnera.borrower.tools.myfilter.MyFilterPopWindow;

import java.util.List;

/**
 * PopWindow样式加载器的实现类
 */
public class MyPopEntityLoaderImp implements PopEntityLoader {


    /**
     * 根据不同的类型返回不同样式的Popwindow
     *
     * @param setListener   回调接口
     * @param type          0:排序  2:联动  3:多行  4:自定义  其他:单列表
     */
    @Override
    public PopupWindow getPopEntity(Context context, List data, OnFilterSetListener setListener, int type, int threeStyles) {

        if (type == 0) {
            return new SortPopupWindow(context, data, setListener, type, threeStyles);

        } else if (type == 2) {
            return new LinkFilterPopupWindow(context, data, setListener, type, threeStyles);

        } else if (type == 3) {
            return new RowsFilterWindow(context, data, setListener, type, threeStyles);

        } else if (type == MyFilterConfig.TYPE_POPWINDOW_MY) {
            return new MyFilterPopWindow(context, data, setListener, type, threeStyles);

        }else {
            return new SingleFilterWindow(context, data, setListener, type, threeStyles);
        }

    }
}
