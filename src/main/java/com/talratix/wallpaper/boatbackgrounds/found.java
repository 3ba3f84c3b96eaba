/*
 * Holds a long and a lodge together as a plain data pair.
 */
package com.talratix.wallpaper.boatbackgrounds;

public class found {
    public long tend;
    public lodge meridia;
}
