package com.velrobex.chineselunarcalendar.ui.details;

import com.google.gson.reflect.TypeToken;
import com.velrobex.almanac.ui.details.DetailsItem;

import java.util.ArrayList;

/* Gson type token for a list of details items. */
public final class DetailsDialogFragment$Companion$newInstance$json$1 extends TypeToken<ArrayList<DetailsItem>> {
}
