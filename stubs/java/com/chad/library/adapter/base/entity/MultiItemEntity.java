// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), written for this project.
package com.chad.library.adapter.base.entity;

/**
 * A row of a BaseMultiItemQuickAdapter; its type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
