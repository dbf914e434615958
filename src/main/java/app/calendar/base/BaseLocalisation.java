package app.calendar.base;

import compat.CompatHost;

import runtime.ColorState;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;

import animation.FloatProvider;

import app.data.UpdateBatch;
import app.measurement.service.BoundHost;
import app.measurement.service.ConfigHolder;
import app.measurement.service.ResourceHandle;
import app.measurement.service.ResourceOwner;
import app.measurement.service.SurfaceSource;

import binding.BindingData;

import checks.Preconditions;

import draw.DrawContext;
import draw.DrawScopes;

import drawing.DrawingSource;

import geometry.SizeInfo;

import graphics.Color;

import json.LocalisationData;
import json.LocalisationDefaults;

import output.RenderResult;

import parser.LocalisationParser;
import parser.ParseMode;
import parser.ParserState;

import ref.ValueHolder;

import render.RenderContext;

import shadow.ShadowConfig;

import supplier.LazySupplier;

import theme.Palette;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

/**
 * The single delegate field holds a different type depending on the constructor: ShadowConfig,
 * LazySupplier or ResourceOwner, or a LocalisationData that the no-argument constructor leaves to
 * be loaded lazily. Each method casts delegate to the type it needs, so a call that doesn't match
 * the constructor throws ClassCastException.
 */
public abstract class BaseLocalisation implements CompatHost, BoundHost {
    public Object delegate;

    public BaseLocalisation() {
    }

    public BaseLocalisation(boolean z, ColorState colorState) {
        this.delegate = new ShadowConfig(z, colorState);
    }

    public BaseLocalisation(LazySupplier lazySupplier) {
        this.delegate = lazySupplier;
    }

    public BaseLocalisation(ResourceOwner resourceOwner) {
        Preconditions.checkNotNull(resourceOwner);
        this.delegate = resourceOwner;
    }

    public abstract void bindData(BindingData bindingData);

    public void addCompatExtras(Bundle bundle) {
        // Stores the subclass template under the compat key, so getTemplate must be callable at
        // this point.
        bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", getTemplate());
    }

    public void drawShadow(DrawContext drawContext, float f, long j) {
        ShadowConfig shadowConfig = (ShadowConfig) this.delegate;
        boolean isNaN = Float.isNaN(f);
        boolean z = shadowConfig.clipShadow;
        // A NaN elevation is resolved from the draw size and the clip flag. Any other value is
        // converted from dp to pixels.
        float px = isNaN ? ElevationResolver.resolve(drawContext, z, drawContext.getSize()) : drawContext.toPx(f);
        float floatValue = ((Number) ((FloatProvider) shadowConfig.radius).get()).floatValue();
        // Written as a negated comparison so that a NaN radius returns early too, just like zero
        // or a negative one.
        if (!(floatValue > 0.0f)) {
            return;
        }
        long withAlpha = Color.withAlpha(floatValue, j);
        if (z) {
            float width = SizeInfo.width(drawContext.getSize());
            float height = SizeInfo.height(drawContext.getSize());
            UpdateBatch layer = drawContext.getLayer();
            // The layer id is kept so it can be put back after the clipped draw.
            long layerId = layer.getLayerId();
            // Saving first lets the restore below drop the clip, so it never leaks into later
            // drawing on this canvas.
            layer.getCanvas().save();
            ((UpdateBatch) ((ValueHolder) layer.holder).value).getCanvas().clipRect(0.0f, 0.0f, width, height, 1);
            DrawScopes.draw(drawContext, withAlpha, px, 0L, null, 124);
            layer.getCanvas().restore();
            layer.setLayerId(layerId);
            return;
        }
        DrawScopes.draw(drawContext, withAlpha, px, 0L, null, 124);
    }

    public abstract String getAssetName();

    public abstract String getAssetPath();

    /**
     * This and the other getters that throw null always raise NullPointerException. A subclass has
     * to override them before they are used.
     */
    @Override
    public ConfigHolder getConfig() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public ResourceHandle getHandle() {
        throw null;
    }

    public String getDescription(Context context, int nameIndex, String languageCode) {
        // nameIndex is 1-based: index 1 reads row 0. The column is "description_" plus the
        // language code.
        String desc = loadLocalisation(context).getRow(nameIndex - 1).getString("description_" + languageCode);
        // A null or empty description becomes "-".
        if (TextUtils.isEmpty(desc)) {
            desc = "-";
        }
        return desc;
    }

    @Override
    public DrawingSource getDrawing() {
        throw null;
    }

    public Palette getPalette() {
        return (Palette) ((LazySupplier) this.delegate).get();
    }

    @Override
    public SurfaceSource getSurface() {
        throw null;
    }

    public abstract String getTemplate();

    /**
     * Loads only while delegate is null, then caches the result there. Only valid for instances
     * built with the no-argument constructor.
     */
    public LocalisationData loadLocalisation(Context context) {
        if (this.delegate == null) {
            String assetPath = getAssetPath();
            String assetName = getAssetName();
            String str = "";
            try {
                AssetManager assets = context.getAssets();
                Properties properties = new Properties();
                InputStream open = assets.open(assetPath);
                InputStreamReader inputStreamReader = new InputStreamReader(open, "UTF-8");
                properties.load(inputStreamReader);
                open.close();
                inputStreamReader.close();
                // The properties file maps assetName to the localisation text. If the key is
                // missing, str keeps its initial value.
                if (properties.containsKey(assetName)) {
                    str = properties.getProperty(assetName);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            TimeZone timeZone = LocalisationDefaults.zone;
            LocalisationData localisationData = null;
            if (str != null) {
                LocalisationParser localisationParser = new LocalisationParser(str, ParseMode.DEFAULT, LocalisationDefaults.locale);
                ParserState parserState = localisationParser.state;
                int i = parserState.token;
                // Tokens 8 and 20 both leave the result null. Only other tokens are parsed into
                // data.
                if (i == 8) {
                    parserState.skip();
                } else if (i != 20) {
                    LocalisationData localisationData2 = new LocalisationData();
                    localisationParser.parse(localisationData2, null);
                    localisationParser.finish();
                    localisationData = localisationData2;
                }
                localisationParser.close();
            }
            // A null result is stored as well, so the next call reads the asset again, and callers
            // get null back.
            this.delegate = localisationData;
        }
        return (LocalisationData) this.delegate;
    }

    public abstract void measure(RenderContext renderContext);

    public abstract void render(RenderContext renderContext, RenderResult renderResult);

    public String getLocalizedName(Context context, int nameIndex, String languageCode) {
        // 1-based index; the column is "name_" plus the language code.
        return loadLocalisation(context).getRow(nameIndex - 1).getString("name_" + languageCode);
    }

    public String getNameByLocale(Context context, int value, boolean traditional) {
        // traditional selects the "name_zhtw" column, otherwise "name_zh".
        return loadLocalisation(context).getRow(value - 1).getString(traditional ? "name_zhtw" : "name_zh");
    }

    public String getNamesJoined(Context context, List indices, String languageCode) {
        // A null or empty list gives "-", which matches the missing-description placeholder.
        if (indices == null || indices.isEmpty()) {
            return "-";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indices.size(); i++) {
            // Each name is followed by a space and trim drops the last one. Two names A and B give
            // "A B".
            sb.append(getLocalizedName(context, ((Integer) indices.get(i)).intValue(), languageCode) + " ");
        }
        return sb.toString().trim();
    }

    public String[] getNamesArray(Context context, List indices, boolean traditional) {
        // An empty list gives an empty array, never null.
        if (indices == null || indices.isEmpty()) {
            return new String[0];
        }
        String[] resultNames = new String[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            resultNames[i] = getNameByLocale(context, ((Integer) indices.get(i)).intValue(), traditional);
        }
        return resultNames;
    }

    public void release() {
        // Requires the ResourceOwner constructor. The holder is detached before it is released.
        ConfigHolder configHolder = ((ResourceOwner) this.delegate).configHolder;
        ResourceOwner.detach(configHolder);
        configHolder.release();
    }
}
