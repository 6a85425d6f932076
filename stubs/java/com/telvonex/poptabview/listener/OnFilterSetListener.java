// Stand-in for PopTabView (com.telvonex.poptabview), written for this project.
package com.telvonex.poptabview.listener;

/**
 * Listener handed to the filter windows; the app declares no callback on it.
 */
public interface OnFilterSetListener {
}
