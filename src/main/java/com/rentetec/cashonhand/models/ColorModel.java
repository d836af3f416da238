/*
 * Holds a color's name, its int code and whether it is selected.
 */
package com.rentetec.cashonhand.models;

public class ColorModel {

    public String colorName;
    public int colorCode;

    public boolean isSelected;
}
