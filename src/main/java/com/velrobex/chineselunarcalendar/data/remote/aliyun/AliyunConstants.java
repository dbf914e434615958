/*
 * An empty final class that declares no fields, constants or methods.
 */
package com.velrobex.chineselunarcalendar.data.remote.aliyun;

public final class AliyunConstants {
}
