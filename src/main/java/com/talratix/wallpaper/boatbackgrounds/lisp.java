/*
 * One ad placement, read from a judaismNN string of eight comma-separated values:
 * network,unit,views limit,clicks limit,interval,offset,daily cap,delay. A string without all
 * eight leaves 0 and "", so no placement gate passes.
 */
package com.talratix.wallpaper.boatbackgrounds;

public class lisp {
    public String belize = "";
    public String chit = "";
    public long waist;
    public long melissa;
    public long sharper;
    public long pradesh;
    public long seconded;
    public long overload;

    public lisp(String placement) {
        String[] values = placement.split(",");
        if (values.length < 8) {
            return;
        }
        belize = values[0];
        chit = values[1];
        waist = Long.parseLong(values[2]);
        melissa = Long.parseLong(values[3]);
        sharper = Long.parseLong(values[4]);
        pradesh = Long.parseLong(values[5]);
        seconded = Long.parseLong(values[6]);
        overload = Long.parseLong(values[7]);
    }
}
