/*
 * Shared palette constants. activeColors holds double each value of inactiveColors. indicatorShape
 * is built from ZeroArgFactory.INSTANCE.
 */
package app.calendar.base;

import runtime.ShapeState;

public abstract class Palettes {
    public static final ShapeState indicatorShape;
    public static final ColorSet activeColors = new ColorSet(0.16f, 0.24f, 0.08f, 0.24f);
    public static final ColorSet inactiveColors = new ColorSet(0.08f, 0.12f, 0.04f, 0.12f);

    static {
        ZeroArgFactory zeroArgFactory = ZeroArgFactory.INSTANCE;
        indicatorShape = new ShapeState(zeroArgFactory);
    }
}
