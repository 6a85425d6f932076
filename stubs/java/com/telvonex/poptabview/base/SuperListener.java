// Stand-in for PopTabView (com.telvonex.poptabview), written for this project.
package com.telvonex.poptabview.base;

/**
 * Marker of the listeners a filter adapter reports to.
 */
public interface SuperListener {
}
