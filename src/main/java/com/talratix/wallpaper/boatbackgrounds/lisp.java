/*
 * One ad placement, read from a judaismNN string of eight comma-separated values:
 * network,unit,views limit,clicks limit,interval,offset,daily cap,delay. A string without all
 * eight leaves 0 and "", so no placement gate passes.
 */
package com.talratix.wallpaper.boatbackgrounds;

public class lisp {
    public String network = "";
    public String unit = "";
    public long viewLimit;
    public long clickLimit;
    public long interval;
    public long offset;
    public long maxPerDay;
    public long delay;

    public lisp(String placement) {
        String[] values = placement.split(",");
        if (values.length < 8) {
            return;
        }
        network = values[0];
        unit = values[1];
        viewLimit = Long.parseLong(values[2]);
        clickLimit = Long.parseLong(values[3]);
        interval = Long.parseLong(values[4]);
        offset = Long.parseLong(values[5]);
        maxPerDay = Long.parseLong(values[6]);
        delay = Long.parseLong(values[7]);
    }
}
