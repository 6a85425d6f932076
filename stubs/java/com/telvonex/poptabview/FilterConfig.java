// Stand-in for PopTabView (com.telvonex.poptabview), written for this project.
package com.telvonex.poptabview;

/**
 * Values of the filter windows. Apps extend it with their own window types.
 */
public class FilterConfig {
    /** singleOrMultiply value of a list on which several entries can be ticked; any other is single. */
    public static final int FILTER_TYPE_MULTIPLY = 2;
}
