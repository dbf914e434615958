package com.velrobex.almanac.base;

import java.util.TimeZone;

/** The one zone every almanac date is computed in: China Standard Time (UTC+8), the zone of the Chinese calendar. */
public final class CalculationTimeZoneUtil {
    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08:00");

    private CalculationTimeZoneUtil() {
    }

    public static TimeZone getCalculationTimeZone() {
        return ZONE;
    }
}
