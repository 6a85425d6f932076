/*
 * An agent enterprise as parsed from the server; getTab_name returns its name, so the filter tab
 * shows that name.
 */
package com.alnera.borrower.entity;

import com.telvonex.poptabview.base.BaseFilterTabBean;

/**
 * 合作方（代理企业），在筛选列表中显示名称
 */
public class AgentInfo extends BaseFilterTabBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getTab_name() {
        return name;
    }
}
