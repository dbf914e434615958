/*
 * Three-valued outcome; AdsDecisionCombiner here only ever yields YES or NO, never DUNNO.
 */
package app.ads;

public enum AdsDecision {
    YES,
    NO,
    DUNNO
}
