package com.velrobex.almanac.base.model.yunolunar;

/** Stem-branch index arithmetic: a 0..59 sexagenary index i has stem i % 10 and branch i % 12. */
public class BaseYunoLunar {

    public static int getGanZhiIndexFromGanIndexZhiIndex(int gan, int zhi) {
        return (6 * gan - 5 * zhi + 60) % 60;
    }

    public static int getGanIndexFromGanZhiIndex(int ganZhi) {
        return ganZhi % 10;
    }

    public static int getZhiIndexFromGanZhiIndex(int ganZhi) {
        return ganZhi % 12;
    }
}
