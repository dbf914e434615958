/*
 * A second Gson type token for the same HashMap<String, YunoLunar> type.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

import com.google.gson.reflect.TypeToken;
import com.velrobex.almanac.base.model.yunolunar.YunoLunar;

import java.util.HashMap;

class PreferencesHelperImpl$2 extends TypeToken<HashMap<String, YunoLunar>> {
}
