/*
 * Plain holder for an app entry: name, int image value, description, package name.
 */
package com.rentetec.cashonhand.models;

public class AppModel {
    public String name;
    public int image;
    public String desc;
    public String packgeName;
}
