/*
 * Mutable holder pairing a text label with two int values, icon and color.
 */
package com.rentetec.cashonhand.utils.spinner.model;

public class LuckyItem {
    public String text;
    public int icon;
    public int color;
}
