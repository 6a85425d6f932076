// Stand-in for PopTabView (com.telvonex.poptabview), written for this project.
package com.telvonex.poptabview.base;

/**
 * An entry of a filter list.
 */
public abstract class BaseFilterTabBean {
    public abstract String getTab_name();
}
