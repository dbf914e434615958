/*
 * Callback interface that is handed a BillingResult through its single onResult method.
 */
package app.billing2;

public interface ResultListener {
    
    void onResult(BillingResult result);
}
