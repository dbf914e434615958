package util

/** Four values; the Yi/Ji search combines its flows into one (app.text.Tuple4 is its compiled form). */
data class Quadruple<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)
