/*
 * Binding field ids; _all, at 0, is the only one, matching InnerBrLookup.
 */
package com.rentetec.cashonhand;

public class BR {
    public static final int _all = 0;
}
