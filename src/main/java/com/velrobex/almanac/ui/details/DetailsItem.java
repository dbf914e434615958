/*
 * Mutable row model for the details list: display text, an optional explanation, a row type code
 * and a green flag that the view models use to pick one of two styles.
 */
package com.velrobex.almanac.ui.details;

public class DetailsItem {
    /**
     * Type codes read by DetailsItemAdapter.getItemViewType; any value other than header or
     * sub-header gets the description layout.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_SUB_HEADER = 2;
    public static final int TYPE_DESCRIPTION = 3;

    private String text;
    private String explanation;
    private int type;
    private boolean green;

    public DetailsItem(String text, int type, boolean green) {
        this.text = text;
        this.type = type;
        // Empty rather than null, so the view models treat the row as having no explanation and
        // keep the info icon hidden.
        this.explanation = "";
        this.green = green;
    }

    public DetailsItem(String text, String explanation, int type, boolean green) {
        this.text = text;
        this.explanation = explanation;
        this.type = type;
        this.green = green;
    }

    public String getText() {
        return text;
    }

    public String getExplanation() {
        return explanation;
    }

    public int getType() {
        return type;
    }

    public boolean isGreen() {
        return green;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGreen(boolean green) {
        this.green = green;
    }
}
