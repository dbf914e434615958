/*
 * Checked exception that holds only a message; callers must catch or declare it.
 */
package com.velrobex.almanac.calculator;

public final class YiJiCalculationInvalidDateRangeException extends Exception {
    public YiJiCalculationInvalidDateRangeException(String message) {
        super(message);
    }
}
