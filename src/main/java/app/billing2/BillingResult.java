/*
 * Holds a response code and a debug message, tagged with an int type that decides how toString
 * renders them. newDefault builds a type-1 result with an empty message. copy returns a type-2
 * result carrying the same code and message. For type 2, toString prints the entry for the code
 * taken from a_2.K, or RESPONSE_CODE_UNSPECIFIED when the map has no entry for it. Every other
 * type falls back to Object's default text.
 */
package app.billing2;

import com.google.android.gms.internal.play_billing.a_2;
import com.google.android.gms.internal.play_billing.g_2;
import com.google.android.gms.internal.play_billing.m_2;

public final class BillingResult {
    
    /**
     * Only the value 2 changes toString. Any other value, including the 1 set by newDefault,
     * prints the default Object text.
     */
    public final int type;
    
    public int responseCode;
    
    public String debugMessage;
    
    public BillingResult(int type) {
        this.type = type;
    }
    
    public static BillingResult newDefault() {
        BillingResult result = new BillingResult(1);
        result.debugMessage = "";
        return result;
    }
    
    /**
     * The copy is always tagged 2, whatever this result's type is. So copying a newDefault result
     * turns default Object text into the formatted "Response Code: ..., Debug Message: ..." form.
     */
    public BillingResult copy() {
        int responseCode = this.responseCode;
        BillingResult result = new BillingResult(2);
        result.responseCode = responseCode;
        result.debugMessage = this.debugMessage;
        return result;
    }
    
    /** @see Object#toString() */
    @Override
    public String toString() {
        switch (type) {
            case 2:
                int response = responseCode;
                int unusedValue = m_2.a;
                g_2 codes = a_2.K;
                a_2 code;
                // A code with no entry in the map, such as one this lookup does not know, still
                // prints, as RESPONSE_CODE_UNSPECIFIED, instead of failing.
                if (!codes.containsKey(response))
                    code = a_2.RESPONSE_CODE_UNSPECIFIED;
                else
                    code = (a_2)codes.get(response);
                return "Response Code: " + code.toString() +
                        ", Debug Message: " + this.debugMessage;
            default:
                return super.toString();
        }
    }
    
    /**
     * The response code comes before the type here, the reverse of the field order, so callers
     * passing two ints must keep them in this order.
     */
    public BillingResult(int responseCode, int type, String debugMessage) {
        this.type = type;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
