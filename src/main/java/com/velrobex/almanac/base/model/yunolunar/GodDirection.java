package com.velrobex.almanac.base.model.yunolunar;

/** A god and the compass direction (0 N, 1 NE, 2 E, 3 SE, 4 S, 5 SW, 6 W, 7 NW; compass_direction_localisation rows) it stands in. */
public class GodDirection {
    public static final int GOD_OF_WEALTH = 0;
    public static final int GOD_OF_HAPPINESS = 1;
    public static final int GOD_OF_PROSPERITY = 2;

    private final int type;
    private final int direction;

    public GodDirection(int type, int direction) {
        this.type = type;
        this.direction = direction;
    }

    public int getType() {
        return type;
    }

    public int getDirection() {
        return direction;
    }
}
