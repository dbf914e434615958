/*
 * Gathers static helpers used across the app: resolving text-style defaults, bounds checks with
 * readable messages, header name and value validation, mapping between language codes and locales,
 * a themed dialog, a composed section heading, building the work database and its runtime objects,
 * and loading typefaces through temporary files. Most helpers stand alone, but the locale methods
 * work together: getLocale and getMatchingLocale both search getSupportedLocales, and
 * getLanguageCode falls back to getLanguageCodeFromTag. headersOf runs checkName and checkValue on
 * each pair, and the position checks share badPositionIndex for their messages. The instance
 * methods form a typeface-loading base. The two file-based ones copy data to a temporary file and
 * delete it on every exit, and findBestInfo delegates to findBestMatch.
 */
package app.helpers;

import F0.t_2;
import F0.u_2;
import F0.v_2;
import F0.z_2;

import P.n1;

import R.I0_2;
import R.d0_2;
import R.n0_2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.compose.foundation.layout.FillElement;
import androidx.work.impl.WorkDatabase;

import com.velrobex.chineselunarcalendar.ui.settings.SettingsActivity;

import j0.I_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import kotlin.NoWhenBranchMatchedException;

import v0.G_2;
import v0.U_2;

import w2.B_2;
import w2.C_2;

import app.helpers.b_2;
import app.helpers.d_2;
import app.helpers.e_2;
import app.helpers.f_2;
import app.helpers.p_2;
import app.helpers.q_2;

import y0.H0_2;
import y0.c0_2;

public abstract class AppHelpers {
    public static n0.d_2 sharedState;
    /**
     * Caches the result of isLogcatEnabled after the first successful metadata read. Null means
     * not read yet, and it stays null when the read fails, so a later call tries again.
     */
    public static Boolean logcatEnabled;

    public AppHelpers() {
        new ConcurrentHashMap<>();
    }

    /** Replaces every unspecified value of the style with its default, resolving the text direction. */
    public static final z_2 resolveDefaults(z_2 style, S0.l_2 layoutDirection) {
        Object defaultStyle = z_2.d;
        t_2 spanStyle = style.a;
        int defaultSpanFlag = v_2.e;
        // The foreground is always derived through spanStyle.a.d with u_2.I. Every other span
        // field is replaced only when it is null or fails its unspecified test, so values that
        // were set explicitly pass through unchanged.
        Q0.o_2 foreground = spanStyle.a.d(u_2.I);
        long fontSize = spanStyle.b;
        // Packed long sizes use C_2.s as the unspecified test. When it holds, v_2.a is used here,
        // and v_2.b is used for letter spacing further down.
        long resolvedFontSize = C_2.s(fontSize) ? v_2.a : fontSize;
        K0.j_2 fontWeight = spanStyle.c;
        K0.j_2 resolvedFontWeight = fontWeight == null ? K0.j_2.K : fontWeight;
        K0.h fontStyle = spanStyle.d;
        // A missing font style becomes 0 and a missing synthesis becomes 1. Both are rewrapped in
        // new objects even when present.
        int fontStyleValue = fontStyle != null ? fontStyle.a : 0;
        K0.h resolvedFontStyle = new K0.h(fontStyleValue);
        K0.i_2 fontSynthesis = spanStyle.e;
        int fontSynthesisValue = fontSynthesis != null ? fontSynthesis.a : 1;
        K0.i_2 resolvedFontSynthesis = new K0.i_2(fontSynthesisValue);
        K0.m_2 fontFamily = spanStyle.f;
        K0.m_2 resolvedFontFamily = fontFamily == null ? K0.m_2.a : fontFamily;
        String featureSettings = spanStyle.g;
        String resolvedFeatureSettings = featureSettings == null ? "" : featureSettings;
        long letterSpacing = spanStyle.h;
        long resolvedLetterSpacing = C_2.s(letterSpacing) ? v_2.b : letterSpacing;
        Q0.a_2 baselineShift = spanStyle.i;
        float baselineShiftValue = baselineShift != null ? baselineShift.a : 0.0F;
        Q0.a_2 resolvedBaselineShift = new Q0.a_2(baselineShiftValue);
        Q0.p_2 geometricTransform = spanStyle.j;
        Q0.p_2 resolvedGeometricTransform = geometricTransform == null ? Q0.p_2.c : geometricTransform;
        M0.c_2 localeList = spanStyle.k;
        M0.c_2 resolvedLocaleList = localeList == null ? M0.e_2.a.a() : localeList;
        // A background equal to j0.q_2.g counts as unspecified and is replaced with v_2.c.
        long unspecifiedColor = j0.q_2.g;
        long background = spanStyle.l;
        long resolvedBackground = background == unspecifiedColor ? v_2.c : background;
        Q0.j_2 decoration = spanStyle.m;
        Q0.j_2 resolvedDecoration = decoration == null ? Q0.j_2.b : decoration;
        I_2 shadow = spanStyle.n;
        I_2 resolvedShadow = shadow == null ? I_2.d : shadow;
        l0.f_2 drawStyle = spanStyle.p;
        l0.f_2 resolvedDrawStyle = drawStyle == null ? l0.h.a : drawStyle;
        // The platform span style has no default and is copied as it is.
        F0.r_2 platformStyle = spanStyle.o;
        t_2 resolvedSpanStyle = new t_2(foreground, resolvedFontSize, resolvedFontWeight, resolvedFontStyle,
                resolvedFontSynthesis, resolvedFontFamily, resolvedFeatureSettings, resolvedLetterSpacing,
                resolvedBaselineShift, resolvedGeometricTransform, resolvedLocaleList, resolvedBackground,
                resolvedDecoration, resolvedShadow, platformStyle, resolvedDrawStyle);
        int defaultParagraphFlag = F0.p_2.b;
        F0.o_2 paragraphStyle = style.b;
        // Integer.MIN_VALUE in the align field marks it unset, and it then becomes 5. This 5 is
        // also the starting value of textDirection, which the branches below may keep.
        boolean alignUnspecified = Q0.i_2.a(paragraphStyle.a, Integer.MIN_VALUE);
        int textDirection = 5;
        int textAlign = alignUnspecified ? 5 : paragraphStyle.a;
        int direction = paragraphStyle.b;
        // Direction 3 keeps 5 for layout ordinal 1 and becomes 4 for ordinal 0. Integer.MIN_VALUE
        // maps ordinal 0 to 1 and ordinal 1 to 2, and any other direction is copied. Example:
        // direction Integer.MIN_VALUE with layout ordinal 1 yields 2. Any other ordinal throws
        // NoWhenBranchMatchedException.
        if (Q0.k.a(direction, 3)) {
            int ordinal = layoutDirection.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                textDirection = 4;
            }
        } else if (Q0.k.a(direction, Integer.MIN_VALUE)) {
            int ordinal = layoutDirection.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                textDirection = 2;
            } else {
                textDirection = 1;
            }
        } else {
            textDirection = direction;
        }
        long lineHeight = paragraphStyle.c;
        long resolvedLineHeight = C_2.s(lineHeight) ? F0.p_2.a : lineHeight;
        Q0.q_2 textIndent = paragraphStyle.d;
        Q0.q_2 resolvedTextIndent = textIndent == null ? Q0.q_2.c : textIndent;
        int lineBreak = paragraphStyle.g;
        // A line break of 0 is treated as unset and becomes Q0.e_2.b. Hyphens use
        // Integer.MIN_VALUE as their unset marker and become 1.
        int resolvedLineBreak = lineBreak == 0 ? Q0.e_2.b : lineBreak;
        int hyphens = paragraphStyle.h;
        int resolvedHyphens = Q0.d_2.a(hyphens, Integer.MIN_VALUE) ? 1 : hyphens;
        Q0.r_2 textMotion = paragraphStyle.i;
        Q0.r_2 resolvedTextMotion = textMotion == null ? Q0.r_2.c : textMotion;
        // The platform paragraph style and the line height style pass through without defaults,
        // and style.c is reused unchanged in the new z_2.
        F0.q_2 platformParagraphStyle = paragraphStyle.e;
        Q0.g_2 lineHeightStyle = paragraphStyle.f;
        F0.o_2 resolvedParagraphStyle = new F0.o_2(textAlign, textDirection, resolvedLineHeight, resolvedTextIndent,
                platformParagraphStyle, lineHeightStyle, resolvedLineBreak, resolvedHyphens, resolvedTextMotion);
        F0.s_2 platformTextStyle = style.c;
        return new z_2(resolvedSpanStyle, resolvedParagraphStyle, platformTextStyle);
    }

    /**
     * Clamps a long to the int range instead of letting the cast wrap. Example: 3000000000L yields
     * Integer.MAX_VALUE, -3000000000L yields Integer.MIN_VALUE, and in-range values are cast
     * exactly.
     */
    public static int saturatedCast(long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    /**
     * Writes title, message and negative text straight into the builder's params object and sets
     * params.m to false. The negative button gets a null listener, so only the positive button
     * runs the supplied listener. builder.x() then produces the dialog whose buttons are tinted.
     */
    public static void showDialog(j.l_2 activity, String title, String message, String positiveText,
            String negativeText, DialogInterface.OnClickListener listener) {
        A9.q_2 builder = new A9.q_2(activity);
        j.g_2 params = (j.g_2) builder.K;
        params.d = title;
        params.f = message;
        params.m = false;
        builder.u(positiveText, listener);
        params.i = negativeText;
        params.j = null;
        j.j_2 dialog = builder.x();
        TypedValue value = new TypedValue();
        // Passing true follows attribute references, so value.data holds the final resolved
        // colour. The buttons can only be looked up after x() has created the dialog.
        activity.getTheme().resolveAttribute(2130968779, value, true);
        int color = value.data;
        // Tint the positive and negative buttons with the theme colour
        dialog.i(-1).setTextColor(color);
        dialog.i(-2).setTextColor(color);
    }

    public static void log(int level, Object... args) {
        // Only levels of 3 or higher reach C8.l_2.S, which receives args with a single space as
        // separator. Lower levels do nothing.
        if (3 <= level) {
            C8.l_2.S(args, " ", 62);
        }
    }

    /**
     * Accepts 0 <= index < size. A negative index is reported without looking at size. A
     * non-negative index with a negative size throws IllegalArgumentException instead of
     * IndexOutOfBoundsException. Example: index 5 with size 5 reports "index (5) must be less than
     * size (5)".
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                String sizeMessage = j9.f_2.t("negative size: ", size);
                throw new IllegalArgumentException(sizeMessage);
            }
            message = E9.d_2.A("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = E9.d_2.A("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Unlike an element index, a position may equal size. Index 5 with size 5 passes, while index
     * 6 fails with the message from badPositionIndex.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    /**
     * Validates the range start to end inside 0 to size. The message names the first problem
     * found: a start outside 0 to size, then an end outside it, and only when both are in range is
     * end < start reported. Example: start 3, end 2, size 5 gives "end index (2) must not be less
     * than start index (3)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message = start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? E9.d_2.A("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : badPositionIndex(end, size, "end index")
                    : badPositionIndex(start, size, "start index");
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Builds, but does not throw, the message for a position outside 0 to size. A negative index
     * is reported before size is checked, and a negative size throws IllegalArgumentException
     * here.
     */
    public static String badPositionIndex(int index, int size, String description) {
        if (index < 0) {
            return E9.d_2.A("%s (%s) must not be negative", description, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(j9.f_2.t("negative size: ", size));
        }
        return E9.d_2.A("%s (%s) must not be greater than size (%s)", description, index, size);
    }

    /**
     * Emits a heading: a column containing a full-width padded box that holds a text of the title
     * at size 14 from C_2.r, weight K0.j_2.L and the f colour of the theme value read from
     * P.I_2.a. The changed and dirty masks decide whether the body can be skipped. The restart
     * scope at the end lets the heading run again with the same title.
     */
    public static final void sectionTitle(String title, R.n_2 composer, int changed) {
        O8.i_2.e("title", title);
        composer.W(1689959334);
        int dirty;
        // Zero in the 0xe bits of changed means the caller gave no change information for title.
        // composer.g then compares it and sets bit 4 if it changed or bit 2 if not.
        if ((changed & 0xe) == 0) {
            dirty = (composer.g(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Because & binds tighter than ^, this tests whether dirty & 0xb equals 2, that is,
        // whether title is known to be unchanged. When composer.C() also agrees, composer.Q()
        // skips the whole body.
        if ((2 ^ dirty & 0xb) == 0 && composer.C()) {
            composer.Q();
        } else {
            composer.V(-483455358);
            d0.j_2 baseModifier = d0.j_2.b;
            // The layout policy and the ambient density, layout direction and view configuration
            // are read before the node exists, so the R.o_2.P calls below can write them into it.
            G_2 columnPolicy = D.p_2.a(D.f_2.c, d0.a_2.R, composer);
            composer.V(-1323940314);
            I0_2 densityKey = c0_2.e;
            S0.b_2 density = (S0.b_2) composer.m(densityKey);
            I0_2 layoutDirectionKey = c0_2.k;
            S0.l_2 layoutDirection = (S0.l_2) composer.m(layoutDirectionKey);
            I0_2 viewConfigurationKey = c0_2.p;
            H0_2 viewConfiguration = (H0_2) composer.m(viewConfigurationKey);
            x0.j_2.F.getClass();
            x0.n_2 nodeFactory = x0.i_2.b;
            Z.b_2 columnContent = U_2.i(baseModifier);
            // Nodes must go through an applier of type R.c_2. Otherwise R.o_2.D runs and null is
            // thrown, so this path never continues.
            boolean hasApplier = composer.a instanceof R.c_2;
            if (!hasApplier) {
                R.o_2.D();
                throw null;
            }
            composer.Y();
            // composer.O chooses between creating a fresh node from nodeFactory and reusing the
            // current one through j0. The box below repeats the same choice.
            if (composer.O) {
                composer.o(nodeFactory);
            } else {
                composer.j0();
            }
            composer.x = false;
            // The policy, density, layout direction and view configuration setters run between Y()
            // and t() in this order, and the box node below uses the same sequence.
            x0.h setPolicy = x0.i_2.f;
            R.o_2.P(setPolicy, composer, columnPolicy);
            x0.h setDensity = x0.i_2.d;
            R.o_2.P(setDensity, composer, density);
            x0.h setLayoutDirection = x0.i_2.g;
            R.o_2.P(setLayoutDirection, composer, layoutDirection);
            x0.h setViewConfiguration = x0.i_2.h_2;
            R.o_2.P(setViewConfiguration, composer, viewConfiguration);
            composer.t();
            j9.f_2.C(0, columnContent, new n0_2(composer), composer, 2058660585);
            composer.V(-1163856341);
            d0.d_2 alignment = d0.a_2.K;
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            float topPadding;
            // The value 16 is used twice: as the box's top padding and as the text's start
            // padding.
            float startPadding = topPadding = 16;
            d0.m_2 boxModifier = androidx.compose.foundation.layout.b_2.k(fillWidth, 0.0F, topPadding, 0.0F, 8, 5);
            composer.V(733328855);
            G_2 boxPolicy = D.l_2.c(alignment, false, composer);
            composer.V(-1323940314);
            S0.b_2 boxDensity = (S0.b_2) composer.m(densityKey);
            S0.l_2 boxLayoutDirection = (S0.l_2) composer.m(layoutDirectionKey);
            H0_2 boxViewConfiguration = (H0_2) composer.m(viewConfigurationKey);
            Z.b_2 boxContent = U_2.i(boxModifier);
            if (!hasApplier) {
                R.o_2.D();
                throw null;
            }
            composer.Y();
            if (composer.O) {
                composer.o(nodeFactory);
            } else {
                composer.j0();
            }
            composer.x = false;
            R.o_2.P(setPolicy, composer, boxPolicy);
            R.o_2.P(setDensity, composer, boxDensity);
            R.o_2.P(setLayoutDirection, composer, boxLayoutDirection);
            R.o_2.P(setViewConfiguration, composer, boxViewConfiguration);
            composer.t();
            j9.f_2.C(0, boxContent, new n0_2(composer), composer, 2058660585);
            composer.V(-2137368960);
            long fontSize = C_2.r(14);
            long textColor = ((P.G_2) composer.m(P.I_2.a)).f;
            K0.j_2 fontWeight = K0.j_2.L;
            // dirty & 0xe keeps only the change bits for title and merges them with the constant
            // flags for the other fixed arguments of n1.c.
            n1.c(title, androidx.compose.foundation.layout.b_2.k(baseModifier, startPadding, 0.0F, 0.0F, 0.0F, 14),
                    textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    dirty & 0xe | 0x30c30, 0, 65488);
            // These calls end the groups and nodes opened above, the inner box first and then the
            // column. They stay paired with the starts, so adding or removing a start needs a
            // matching end.
            b2.a_2.s(composer, false, false, true, false);
            b2.a_2.s(composer, false, false, false, true);
            composer.u(false);
            composer.u(false);
        }
        // composer.w() may return null, in which case nothing is stored. Otherwise its d field
        // receives an E.k built from title, changed and 6.
        d0_2 scope = composer.w();
        if (scope != null) {
            scope.d = new E.k(title, changed, 6);
        }
    }

    /** Packs two floats into one long, the first in the high 32 bits. */
    public static final long packFloats(float first, float second) {
        // Example: 1.0F (bits 0x3F800000) and 2.0F (bits 0x40000000) give 0x3F80000040000000.
        // Masking the second value's bits stops sign extension of a negative float from
        // overwriting the high half.
        long firstBits = Float.floatToRawIntBits(first);
        long packed = Float.floatToRawIntBits(second) & 0xffffffffL | firstBits << 32;
        int unspecified = S0.p_2.c;
        return packed;
    }

    public static final d0.m_2 withAlpha(d0.m_2 modifier, float alpha) {
        // An alpha of exactly 1.0F returns the same modifier, so no graphics layer is added. Any
        // other value is passed to a_2.b with the remaining arguments governed by the constant
        // mask.
        return alpha != 1.0F ? androidx.compose.ui.graphics.a_2.b(modifier, 0.0F, 0.0F, alpha, 0.0F, null, true, 126971)
                : modifier;
    }

    /**
     * Rejects an empty name and any character outside '!' to '~' (0x21 to 0x7E), so spaces, tabs,
     * control characters and non-ASCII all fail. Example: "X Y" fails at index 1 with char 0x20.
     */
    public static void checkName(String name) {
        if (name.length() <= 0) {
            throw new IllegalArgumentException("name is empty".toString());
        }
        int length = name.length();
        int next;
        for (int index = 0; index < length; index = next) {
            next = index + 1;
            char charAt = name.charAt(index);
            if ('!' > charAt || charAt >= '\u007f') {
                String message = x9.b_2.h("Unexpected char %#04x at %d in header name: %s", (int) charAt, index, name);
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * Values are looser than names: tab and 0x20 to 0x7E are allowed, and an empty value passes.
     * The offending value is appended after ": " only when x9.b_2.p(name) is false.
     */
    public static void checkValue(String value, String name) {
        int length = value.length();
        int next;
        for (int index = 0; index < length; index = next) {
            next = index + 1;
            char charAt = value.charAt(index);
            if (charAt != '\t' && (' ' > charAt || charAt >= '\u007f')) {
                String message = O8.i_2.i(x9.b_2.h("Unexpected char %#04x at %d in %s value", (int) charAt, index, name),
                        x9.b_2.p(name) ? "" : O8.i_2.i(": ", value));
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * min is tested first, so when min > max the result depends on the order. Example: clamp(5,
     * 10, 0) returns 10, and clamp(20, 10, 0) returns 0.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Assembles the runtime pieces: a task executor around the configuration's executor, the
     * WorkDatabase, the trackers, a processor and the scheduler list, all handed to p_2. The
     * database and processor must exist before q_2.Q.g builds the schedulers, since it receives
     * both.
     */
    public static final p_2 createWorkManagerImpl(Context context, w2.a_2 configuration) {
        O8.i_2.e("context", context);
        ExecutorService executor = configuration.b;
        I2.c_2 taskExecutor = new I2.c_2(executor);
        Context applicationContext = context.getApplicationContext();
        O8.i_2.d("context.applicationContext", applicationContext);
        G2.n_2 serialTaskExecutor = taskExecutor.a;
        O8.i_2.d("workTaskExecutor.serialTaskExecutor", serialTaskExecutor);
        // A boolean resource selects the builder. One kind has no database name and sets
        // builder.j. The other uses the name "androidx.work.workdb" and sets builder.i to a B7.g_2
        // bound to the application context.
        boolean useInMemoryDatabase = context.getResources().getBoolean(2131034121);
        B_2 clock = configuration.c;
        O8.i_2.e("clock", clock);
        i2.l_2 builder;
        if (useInMemoryDatabase) {
            builder = new i2.l_2(applicationContext, WorkDatabase.class, null);
            builder.j = true;
        } else {
            builder = Q8.a_2.u(applicationContext, WorkDatabase.class, "androidx.work.workdb");
            builder.i = new B7.g_2(26, applicationContext);
        }
        // Queries are set to run on the serial task executor, and the b_2 callback added to
        // builder.d receives the configuration's clock.
        builder.g = serialTaskExecutor;
        b_2 cleanupCallback = new b_2(clock);
        builder.d.add(cleanupCallback);
        // The d_2 entries and the f_2 entries built with the application context are added in this
        // sequence before b() builds the database.
        builder.a(d_2.h);
        builder.a(new f_2(2, applicationContext, 3));
        builder.a(d_2.i);
        builder.a(d_2.j);
        builder.a(new f_2(5, applicationContext, 6));
        builder.a(d_2.k);
        builder.a(d_2.l);
        builder.a(d_2.m);
        builder.a(new f_2(applicationContext));
        builder.a(new f_2(10, applicationContext, 11));
        builder.a(d_2.d);
        builder.a(d_2.e);
        builder.a(d_2.f);
        builder.a(d_2.g);
        builder.l = false;
        builder.m = true;
        WorkDatabase database = (WorkDatabase) builder.b();
        Context trackersContext = context.getApplicationContext();
        O8.i_2.d("context.applicationContext", trackersContext);
        D2.m_2 trackers = new D2.m_2(trackersContext, taskExecutor);
        e_2 processor = new e_2(context.getApplicationContext(), configuration, taskExecutor, database);
        List schedulers = (List) q_2.Q.g(context, configuration, taskExecutor, database, trackers, processor);
        return new p_2(context.getApplicationContext(), configuration, taskExecutor, database, schedulers, processor,
                trackers);
    }

    public static final boolean areEqual(int first, int second) {
        return first == second;
    }

    /** Picks the item whose weight and italic flag are closest to the requested style. */
    public static Object findBestMatch(Object[] items, int style, A5.f_2 evaluator) {
        // Style value 1 requests weight 700 instead of 400, and value 2 requests italic. The score
        // is twice the weight distance plus 1 when italic differs, so weight dominates. Example,
        // bold italic: a 700 upright item scores 1 and a 600 italic item scores 200. Only a
        // strictly lower score replaces the best, so ties keep the earlier item, and an empty
        // array returns null.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object item : items) {
            int score = Math.abs(evaluator.l(item) - targetWeight) * 2 + (evaluator.m(item) == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = item;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Only direct children are checked, and the first EditText wins. A picker without one yields
     * null.
     */
    public static EditText findEditText(NumberPicker picker) {
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                return (EditText) picker.getChildAt(i);
            }
        }
        return null;
    }

    public static final Locale getLocale(String languageCode) {
        O8.i_2.e("languageCode", languageCode);
        Locale locale;
        // The "zh" test runs on the code as given. The hk, tw and hant tests run on lowercased
        // copies in turn, and any one succeeding gives Locale.TRADITIONAL_CHINESE. Only when all
        // three fail is Locale.SIMPLIFIED_CHINESE chosen.
        if (X8.f_2.b0(languageCode, "zh")) {
            Locale root = Locale.ROOT;
            String lowerCode = languageCode.toLowerCase(root);
            O8.i_2.d("this as java.lang.String).toLowerCase(Locale.ROOT)", lowerCode);
            if (!X8.f_2.b0(lowerCode, "hk")) {
                String lowerCode1 = languageCode.toLowerCase(root);
                O8.i_2.d("this as java.lang.String).toLowerCase(Locale.ROOT)", lowerCode1);
                if (!X8.f_2.b0(lowerCode1, "tw")) {
                    String lowerCode2 = languageCode.toLowerCase(root);
                    O8.i_2.d("this as java.lang.String).toLowerCase(Locale.ROOT)", lowerCode2);
                    if (!X8.f_2.b0(lowerCode2, "hant")) {
                        locale = Locale.SIMPLIFIED_CHINESE;
                    } else {
                        locale = Locale.TRADITIONAL_CHINESE;
                    }
                } else {
                    locale = Locale.TRADITIONAL_CHINESE;
                }
            } else {
                locale = Locale.TRADITIONAL_CHINESE;
            }
            O8.i_2.d("{\n            if (\n     \u2026E\n            }\n        }", locale);
        } else {
            // A code passing the X8.n_2.T test with "id" skips the search and becomes
            // Locale("in"), the same form listed in getSupportedLocales.
            if (!X8.n_2.T(languageCode, "id")) {
                boolean hasDash = X8.f_2.b0(languageCode, "-");
                Object match = null;
                // The "-" branch is tested before "_", so a code holding both is split on "-".
                // Only parts.get(0) is normalised through new Locale(...).getLanguage() and
                // compared with each supported language. The first hit wins, and no hit falls back
                // to Locale.ENGLISH.
                if (hasDash) {
                    List parts = X8.f_2.t0(languageCode, new String[]{"-"});
                    for (Object candidate : getSupportedLocales()) {
                        String language = ((Locale) candidate).getLanguage();
                        O8.i_2.d("it.language", language);
                        String requestedLanguage = new Locale((String) parts.get(0)).getLanguage();
                        O8.i_2.d("Locale(stringArray[0]).language", requestedLanguage);
                        if (X8.f_2.b0(language, requestedLanguage)) {
                            match = candidate;
                            break;
                        }
                    }
                    locale = (Locale) match;
                    if (locale == null) {
                        locale = Locale.ENGLISH;
                    }
                    O8.i_2.d("{\n            // should \u2026 Locale.ENGLISH\n        }", locale);
                    return locale;
                }
                if (X8.f_2.b0(languageCode, "_")) {
                    List parts = X8.f_2.t0(languageCode, new String[]{"_"});
                    for (Object candidate : getSupportedLocales()) {
                        String language = ((Locale) candidate).getLanguage();
                        O8.i_2.d("it.language", language);
                        String requestedLanguage = new Locale((String) parts.get(0)).getLanguage();
                        O8.i_2.d("Locale(stringArray[0]).language", requestedLanguage);
                        if (X8.f_2.b0(language, requestedLanguage)) {
                            match = candidate;
                            break;
                        }
                    }
                    locale = (Locale) match;
                    if (locale == null) {
                        locale = Locale.ENGLISH;
                    }
                    O8.i_2.d("{\n            // should \u2026 Locale.ENGLISH\n        }", locale);
                    return locale;
                }
                // Without a separator, the raw code is tested against each supported language with
                // no Locale normalisation. No hit again gives English.
                for (Object candidate : getSupportedLocales()) {
                    String language = ((Locale) candidate).getLanguage();
                    O8.i_2.d("it.language", language);
                    if (X8.f_2.b0(language, languageCode)) {
                        match = candidate;
                        break;
                    }
                }
                locale = (Locale) match;
                if (locale == null) {
                    locale = Locale.ENGLISH;
                }
                O8.i_2.d("{\n            getLocaleL\u2026 Locale.ENGLISH\n        }", locale);
                return locale;
            }
            locale = new Locale("in");
        }
        return locale;
    }

    /**
     * Asks o1.k's c to choose among the supported locales, given the comma-separated tags of the
     * list in their order. When that yields null, a traditional Chinese fallback applies only
     * below SDK 24 and only when the lowercased tags pass the tests for both zh and tw. Otherwise
     * null is returned, which callers must handle.
     */
    public static final Locale getMatchingLocale(o1.k localeList) {
        String languageTags = localeList.a.a();
        O8.i_2.d("localeList.toLanguageTags()", languageTags);
        Locale[] locales = (Locale[]) ((Collection) getSupportedLocales()).toArray(new Locale[0]);
        o1.k supported = o1.k.a(Arrays.copyOf(locales, locales.length));
        String[] tags = (String[]) ((Collection) X8.f_2.t0(languageTags, new String[]{","})).toArray(new String[0]);
        Locale locale = supported.a.c(tags);
        if (locale == null) {
            String lowerTags = languageTags.toLowerCase(Locale.ROOT);
            O8.i_2.d("this as java.lang.String).toLowerCase(Locale.ROOT)", lowerTags);
            if (Build.VERSION.SDK_INT < 24 && X8.f_2.b0(lowerTags, "zh") && X8.f_2.b0(lowerTags, "tw")) {
                locale = Locale.TRADITIONAL_CHINESE;
            } else {
                locale = null;
            }
        }
        return locale;
    }

    public static Set getEmojiConsistencySet() {
        try {
            // Reflection lets this run where android.text.EmojiConsistency or its method is
            // absent. The catch then returns an empty set, as it does for a null result.
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", null)
                    .invoke(null, null);
            if (result == null) {
                return Collections.emptySet();
            }
            Set set = (Set) result;
            Iterator iterator = set.iterator();
            // Every element must be an int[]; otherwise the set is not usable
            do {
                if (!iterator.hasNext()) {
                    return set;
                }
            } while (iterator.next() instanceof int[]);
            set = Collections.emptySet();
            return set;
        } catch (Throwable e) {
            return Collections.emptySet();
        }
    }

    /**
     * Maps the supported locales back to the codes getLocale accepts, testing with O8.i_2.a in a
     * fixed order. Both Locale("in") and Locale("id") give "in", and the two Chinese locales give
     * zh_cn and zh_tw. Any other locale is handled by getLanguageCodeFromTag.
     */
    public static final String getLanguageCode(Locale locale) {
        String code;
        if (O8.i_2.a(locale, Locale.ENGLISH)) {
            code = "en";
        } else {
            code = "da";
            if (!O8.i_2.a(locale, new Locale("da"))) {
                if (O8.i_2.a(locale, Locale.GERMAN)) {
                    code = "de";
                } else {
                    code = "es";
                    if (!O8.i_2.a(locale, new Locale("es"))) {
                        if (O8.i_2.a(locale, Locale.FRENCH)) {
                            code = "fr";
                        } else {
                            code = "hi";
                            if (!O8.i_2.a(locale, new Locale("hi"))) {
                                code = "in";
                                if (!O8.i_2.a(locale, new Locale("in")) && !O8.i_2.a(locale, new Locale("id"))) {
                                    if (O8.i_2.a(locale, Locale.ITALIAN)) {
                                        code = "it";
                                    } else if (O8.i_2.a(locale, Locale.JAPANESE)) {
                                        code = "ja";
                                    } else if (O8.i_2.a(locale, Locale.KOREAN)) {
                                        code = "ko";
                                    } else {
                                        code = "ms";
                                        if (!O8.i_2.a(locale, new Locale("ms"))) {
                                            code = "nl";
                                            if (!O8.i_2.a(locale, new Locale("nl"))) {
                                                code = "pt";
                                                if (!O8.i_2.a(locale, new Locale("pt"))) {
                                                    code = "ro";
                                                    if (!O8.i_2.a(locale, new Locale("ro"))) {
                                                        code = "ru";
                                                        if (!O8.i_2.a(locale, new Locale("ru"))) {
                                                            code = "th";
                                                            if (!O8.i_2.a(locale, new Locale("th"))) {
                                                                code = O8.i_2.a(locale, Locale.SIMPLIFIED_CHINESE)
                                                                        ? "zh_cn"
                                                                        : O8.i_2.a(locale, Locale.TRADITIONAL_CHINESE)
                                                                        ? "zh_tw" : getLanguageCodeFromTag(locale);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return code;
    }

    public static final String getLanguageCodeFromTag(Locale locale) {
        O8.i_2.e("locale", locale);
        // Works on the lowercased language tag. The X8.n_2.T test with "id" returns "in" before
        // anything else. If the "-" test passes, the tag is rewritten by X8.n_2.X with "-" and
        // "_".
        String tag = locale.toLanguageTag();
        O8.i_2.d("locale.toLanguageTag()", tag);
        String lowerTag = tag.toLowerCase(Locale.ROOT);
        O8.i_2.d("this as java.lang.String).toLowerCase(Locale.ROOT)", lowerTag);
        if (X8.n_2.T(lowerTag, "id")) {
            return "in";
        }
        if (X8.f_2.b0(lowerTag, "-")) {
            lowerTag = X8.n_2.X(lowerTag, "-", "_");
        }
        // The "hans" test gives zh_cn ahead of the hant, hk and tw tests, which give zh_tw. A tag
        // equal to "zh" or passing the "cn" test also gives zh_cn, and any other tag is returned
        // in its rewritten form.
        if (!X8.f_2.b0(lowerTag, "hans")) {
            if (X8.f_2.b0(lowerTag, "hant") || X8.f_2.b0(lowerTag, "hk") || X8.f_2.b0(lowerTag, "tw")) {
                return "zh_tw";
            }
            if (!O8.i_2.a(lowerTag, "zh") && !X8.f_2.b0(lowerTag, "cn")) {
                return lowerTag;
            }
        }
        return "zh_cn";
    }

    /**
     * Holds 18 locales with English first. getLocale's searches return the first language match in
     * this order, and getLanguageCode maps each entry to a code.
     */
    public static final List getSupportedLocales() {
        Locale english = Locale.ENGLISH;
        O8.i_2.d("ENGLISH", english);
        Locale danish = new Locale("da");
        Locale german = Locale.GERMAN;
        O8.i_2.d("GERMAN", german);
        Locale spanish = new Locale("es");
        Locale french = Locale.FRENCH;
        O8.i_2.d("FRENCH", french);
        Locale hindi = new Locale("hi");
        Locale indonesian = new Locale("in");
        Locale italian = Locale.ITALIAN;
        O8.i_2.d("ITALIAN", italian);
        Locale japanese = Locale.JAPANESE;
        O8.i_2.d("JAPANESE", japanese);
        Locale korean = Locale.KOREAN;
        O8.i_2.d("KOREAN", korean);
        Locale malay = new Locale("ms");
        Locale dutch = new Locale("nl");
        Locale portuguese = new Locale("pt");
        Locale romanian = new Locale("ro");
        Locale russian = new Locale("ru");
        Locale thai = new Locale("th");
        // Both Chinese entries share the language "zh", so a language-only search would reach
        // simplified first. getLocale therefore handles "zh" before any search.
        Locale simplifiedChinese = Locale.SIMPLIFIED_CHINESE;
        O8.i_2.d("SIMPLIFIED_CHINESE", simplifiedChinese);
        Locale traditionalChinese = Locale.TRADITIONAL_CHINESE;
        O8.i_2.d("TRADITIONAL_CHINESE", traditionalChinese);
        return C8.n_2.P(new Locale[]{english, danish, german, spanish, french, hindi, indonesian, italian, japanese,
                korean, malay, dutch, portuguese, romanian, russian, thai, simplifiedChinese, traditionalChinese});
    }

    public static final String getLanguageDisplayName(SettingsActivity activity, String languageCode) {
        O8.i_2.e("languageCode", languageCode);
        String string;
        // When X8.n_2.U holds for the code, the default locale's language is shown in its own
        // language. Known codes use app string resources, with "id" and "in" sharing one. Any
        // other code shows its language named in that same language.
        if (!X8.n_2.U(languageCode)) {
            switch (languageCode) {
                case "da":
                    string = activity.getString(2131820678);
                    break;
                case "de":
                    string = activity.getString(2131820730);
                    break;
                case "en":
                    string = activity.getString(2131820699);
                    break;
                case "es":
                    string = activity.getString(2131821191);
                    break;
                case "fr":
                    string = activity.getString(2131820728);
                    break;
                case "hi":
                    string = activity.getString(2131820743);
                    break;
                case "id":
                    string = activity.getString(2131820768);
                    break;
                case "in":
                    string = activity.getString(2131820768);
                    break;
                case "it":
                    string = activity.getString(2131820771);
                    break;
                case "ja":
                    string = activity.getString(2131820774);
                    break;
                case "ko":
                    string = activity.getString(2131820814);
                    break;
                case "ms":
                    string = activity.getString(2131820874);
                    break;
                case "nl":
                    string = activity.getString(2131820691);
                    break;
                case "pt":
                    string = activity.getString(2131821056);
                    break;
                case "ro":
                    string = activity.getString(2131821149);
                    break;
                case "ru":
                    string = activity.getString(2131821150);
                    break;
                case "th":
                    string = activity.getString(2131821212);
                    break;
                case "zh_cn":
                    string = activity.getString(2131820630);
                    break;
                case "zh_tw":
                    string = activity.getString(2131820631);
                    break;
                default:
                    string = new Locale(languageCode).getDisplayLanguage(new Locale(languageCode));
                    break;
            }
            O8.i_2.d("{\n            when (lang\u2026)\n            }\n        }", string);
        } else {
            string = Locale.getDefault().getDisplayLanguage(Locale.getDefault());
            O8.i_2.d("{\n            Locale.get\u2026e.getDefault())\n        }", string);
        }
        return string;
    }

    public static boolean isLogcatEnabled(Context context) {
        Boolean cached = logcatEnabled;
        if (cached != null) {
            return cached;
        }
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
            // A missing entry reads as false.
            boolean enabled = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData
                    .getBoolean("firebase_performance_logcat_enabled", false);
            logcatEnabled = enabled;
            return enabled;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            P5.a_2 logger = P5.a_2.d();
            e.getMessage();
            logger.a();
            return false;
        }
    }

    public static w9.l_2 headersOf(String... namesAndValues) {
        // Arguments alternate name, value, name, value, and an odd count is rejected before any
        // copying. Each entry of the cloned array is replaced by X8.f_2.y0's result, so the
        // caller's array keeps its values. A null entry is rejected as soon as it is reached.
        if (namesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values".toString());
        }
        String[] copy = (String[]) namesAndValues.clone();
        int length = copy.length;
        int index = 0;
        int next;
        for (int i = 0; i < length; i = next) {
            next = i + 1;
            String entry = copy[i];
            if (entry == null) {
                throw new IllegalArgumentException("Headers cannot be null".toString());
            }
            copy[i] = X8.f_2.y0(entry).toString();
        }
        // The loop runs only when last is non-negative. It checks the pair at each even index and
        // stops after the pair at index last.
        int last = C_2.p(0, copy.length - 1, 2);
        if (last >= 0) {
            while (true) {
                int following = index + 2;
                String name = copy[index];
                String value = copy[index + 1];
                checkName(name);
                checkValue(value, name);
                if (index == last) {
                    break;
                }
                index = following;
            }
        }
        return new w9.l_2(copy);
    }

    /**
     * Loads a properties asset as UTF-8 and returns the value stored under key. A missing key, a
     * missing file and a read error all yield an empty string, so callers cannot tell these apart.
     */
    public static String getAssetProperty(Context context, String fileName, String key) {
        try {
            AssetManager assets = context.getAssets();
            Properties properties = new Properties();
            InputStream stream = assets.open(fileName);
            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
            properties.load(reader);
            stream.close();
            reader.close();
            if (properties.containsKey(key)) {
                return properties.getProperty(key);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public Typeface createFromInputStream(Context context, InputStream stream) {
        // The data is copied into a temporary file from E9.d_2.r because Typeface.createFromFile
        // takes a path. A null file returns null without reading the stream.
        File file = E9.d_2.r(context);
        if (file == null) {
            return null;
        }
        // The file is deleted on each exit. After success the typeface is returned. A failed copy
        // reported by E9.d_2.k breaks to the final delete and returns null. A RuntimeException
        // also returns null, and any other Throwable is rethrown.
        copy: {
            Typeface typeface;
            try {
                if (!E9.d_2.k(file, stream)) {
                    break copy;
                }
                typeface = Typeface.createFromFile(file.getPath());
            } catch (RuntimeException e) {
                file.delete();
                return null;
            } catch (Throwable e) {
                file.delete();
                throw e;
            }
            file.delete();
            return typeface;
        }
        file.delete();
        return null;
    }

    /**
     * Uses the same temporary-file pattern as createFromInputStream, but fills the file from
     * resource id through E9.d_2.j. path and style are not used.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        File file = E9.d_2.r(context);
        if (file == null) {
            return null;
        }
        copy: {
            Typeface typeface;
            try {
                if (!E9.d_2.j(file, resources, id)) {
                    break copy;
                }
                typeface = Typeface.createFromFile(file.getPath());
            } catch (RuntimeException e) {
                file.delete();
                return null;
            } catch (Throwable e) {
                file.delete();
                throw e;
            }
            file.delete();
            return typeface;
        }
        file.delete();
        return null;
    }

    public p1.g_2 findBestInfo(p1.g_2[] fonts, int style) {
        // Passes an A5.f_2 built with 28 and false as the evaluator, so the weight and italic
        // scoring of findBestMatch applies. An empty fonts array returns null.
        return (p1.g_2) findBestMatch(fonts, style, new A5.f_2(28, false));
    }

    public abstract List select(String key, List items);

    public abstract Typeface createFromFontFamily(Context context, j1.f_2 entry, Resources resources, int style);

    public abstract Typeface createFromFontInfo(Context context, p1.g_2[] fonts, int style);

    public AppHelpers(int ignored) {}
}
