package com.velrobex.chineselunarcalendar.data.local.db.room;

import dao.ConfigAdapter;
import dao.UiScheduler;

import roomdelegate.EvviViaListener;

import F4.d_2;

import android.content.Context;

import com.google.android.gms.internal.ads.xu;

import i2.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
    // Both DAO fields are volatile so the unlocked first read in each accessor sees a fully built
    // instance.
    public volatile UiScheduler _bookmarkDao;

    public volatile ConfigAdapter _reminderDao;

    @Override
    public final m2.b_2 e(final i2.b_2 config) {
        final d_2 _openCallback = new d_2(config, new EvviViaListener(this), "f97ac2dc1896fbeb78b418fd03b86913", "3ef4d13ad47eba9d4b3f35de21975255");
        final Context context = config.a;
        return config.c.e(new xu(context, config.b, _openCallback, false, false));
    }

    @Override
    public final i_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both maps are empty, so only ReminderRoom and BookmarkRoom are passed on, with no shadow
        // tables or views.
        return new i_2(this, _shadowTablesMap, _viewTables, "ReminderRoom", "BookmarkRoom");
    }

    @Override
    public final List f(final LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations are declared, so this list is always empty whatever specs are passed
        // in.
        return new ArrayList<>();
    }

    @Override
    public final Set h() {
        // The spec set is always empty, matching the empty migration list above.
        final Set _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map i() {
        // Both DAOs are registered with an empty converter list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UiScheduler.class, Collections.emptyList());
        _typeConvertersMap.put(ConfigAdapter.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ConfigAdapter reminderDao() {
        // This is double-checked locking. The unlocked read avoids the lock once a DAO exists, and
        // the second null check inside the lock keeps two racing threads from building two DAOs.
        if (_reminderDao != null) {
            return _reminderDao;
        } else {
            synchronized(this) {
                if(_reminderDao == null) {
                    final ConfigAdapter reminderDao = new ConfigAdapter();
                    reminderDao.database = this;
                    reminderDao.adapter = new F2.b_2(this, 7);
                    new F2.q_2(this, 1);
                    reminderDao.statement = new F2.h(this, 20);
                    // The DAO is published only after its fields are set, so a thread taking the
                    // unlocked path never sees it half built.
                    _reminderDao = reminderDao;
                }
                return _reminderDao;
            }
        }
    }

    @Override
    public final UiScheduler bookmarkDao() {
        if (_bookmarkDao != null) {
            return _bookmarkDao;
        } else {
            synchronized(this) {
                // This uses the same double-checked pattern as reminderDao, and the lock is shared
                // with it on this instance.
                if(_bookmarkDao == null) {
                    _bookmarkDao = new UiScheduler(this);
                }
                return _bookmarkDao;
            }
        }
    }
}
