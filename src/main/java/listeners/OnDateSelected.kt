package listeners

import datepicker.DateSelectedListener

/** The Yi/Ji search's date-picked callback, handed to DatePickerDialogFragment. */
fun interface OnDateSelected : DateSelectedListener
