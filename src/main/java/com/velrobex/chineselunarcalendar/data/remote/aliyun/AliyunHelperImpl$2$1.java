/*
 * Subclasses Gson's TypeToken so that the full generic type, a HashMap from String to YunoLunar,
 * is kept at runtime.
 */
package com.velrobex.chineselunarcalendar.data.remote.aliyun;

import com.google.gson.reflect.TypeToken;
import com.velrobex.almanac.base.model.yunolunar.YunoLunar;

import java.util.HashMap;

class AliyunHelperImpl$2$1 extends TypeToken<HashMap<String, YunoLunar>> {
    AliyunHelperImpl$2$1() {
    }
}
