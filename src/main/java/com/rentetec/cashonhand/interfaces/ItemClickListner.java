/*
 * Callback that reports a click on a list item by its position.
 */
package com.rentetec.cashonhand.interfaces;

public interface ItemClickListner {
    void click(int position);
}
