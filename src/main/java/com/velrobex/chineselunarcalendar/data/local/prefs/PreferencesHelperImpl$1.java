/*
 * Gson type token for HashMap<String, YunoLunar>, keeping the generic type at runtime.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs;

import com.google.gson.reflect.TypeToken;
import com.velrobex.almanac.base.model.yunolunar.YunoLunar;

import java.util.HashMap;

class PreferencesHelperImpl$1 extends TypeToken<HashMap<String, YunoLunar>> {
}
