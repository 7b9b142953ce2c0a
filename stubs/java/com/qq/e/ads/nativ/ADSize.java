/* Stand-in for the GDT SDK: the size asked of a native express ad. */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    /**
     * The stand-in's view takes whatever size its parent gives it, so the size is not kept.
     */
    public ADSize(int width, int height) {
    }
}
