/*
 * The config record that every screen reads from the JSON under "scholarly" and that pavitra
 * syncs with the remote database inside found.meridia. Numbers missing from the JSON read as 0.
 */
package com.talratix.wallpaper.boatbackgrounds;

public class lodge {
    public long shortly;
    public long nouveau;
    public long creditor;
    public long braves;
    public long burden;
    public String bhadranidhi;
    public String congress;
    public String tobago;
    public String amit;
    public String judaism11;
    public String judaism12;
    public String judaism21;
    public String judaism22;
    public String judaism31;
    public String judaism32;
    public String judaism41;
    public String judaism42;
}
