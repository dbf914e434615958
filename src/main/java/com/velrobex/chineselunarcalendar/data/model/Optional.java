/*
 * Wraps a possibly null value; get returns it or throws NoSuchElementException when it is null,
 * and isEmpty reports whether it is null.
 */
package com.velrobex.chineselunarcalendar.data.model;

import java.util.NoSuchElementException;

public class Optional<M> {
    private final M optional;

    public Optional(M optional) {
        this.optional = optional;
    }

    public M get() {
        M m = this.optional;
        if (m != null) {
            return m;
        }
        throw new NoSuchElementException("No value present");
    }

    public boolean isEmpty() {
        return this.optional == null;
    }
}
