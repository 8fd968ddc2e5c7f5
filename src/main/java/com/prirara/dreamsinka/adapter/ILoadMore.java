/*
 * HomeAdapter calls this when the list's last row comes into view.
 */
package com.prirara.dreamsinka.adapter;

public interface ILoadMore {
    void onLoadMore();
}
