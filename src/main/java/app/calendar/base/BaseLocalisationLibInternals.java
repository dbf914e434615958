// Members of a Compose/androidx library class (shadow drawing, compat template, measurement service holders) that
// were merged into BaseLocalisation under R8 names; kept out of the build, the real libraries do this work.
package app.calendar.base;

import output.RenderResult;
import binding.BindingData;
import render.RenderContext;

import compat.CompatHost;
import runtime.ColorState;
import android.os.Bundle;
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

/**
 * Keeps a single delegate whose type depends on the constructor used: ShadowConfig, LazySupplier
 * or ResourceOwner. Each method casts the delegate to the type it expects, so calling a method on
 * an instance built by a different constructor fails with ClassCastException.
 */
abstract class BaseLocalisationLibInternals {
    /**
     * drawShadow later reads the clip flag and the value provider from this ShadowConfig.
     */
    public BaseLocalisation(boolean z, ColorState colorState) {
        this.delegate = new ShadowConfig(z, colorState);
    }

    public BaseLocalisation(LazySupplier lazySupplier) {
        this.delegate = lazySupplier;
    }

    public BaseLocalisation(ResourceOwner resourceOwner) {
        // A null owner is rejected here, before release can dereference it.
        Preconditions.checkNotNull(resourceOwner);
        this.delegate = resourceOwner;
    }

    public abstract void bindData(BindingData bindingData);

    /**
     * Stores the template name under the androidx compat template key of the extras bundle.
     */
    public void addCompatExtras(Bundle bundle) {
        bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", getTemplate());
    }

    /**
     * Elevation f is given in dp; NaN means no explicit value, and the elevation is then resolved
     * from the context, the clip flag and the draw size.
     */
    public void drawShadow(DrawContext drawContext, float f, long j) {
        ShadowConfig shadowConfig = (ShadowConfig) this.delegate;
        boolean isNaN = Float.isNaN(f);
        boolean z = shadowConfig.clipShadow;
        float px = isNaN ? ElevationResolver.resolve(drawContext, z, drawContext.getSize()) : drawContext.toPx(f);
        float floatValue = ((Number) ((FloatProvider) shadowConfig.radius).get()).floatValue();
        // Written as a negated comparison so that NaN also skips drawing, just as zero or a
        // negative value does.
        if (!(floatValue > 0.0f)) {
            return;
        }
        // The provided value becomes the alpha of colour j.
        long withAlpha = Color.withAlpha(floatValue, j);
        // When clipping, the shadow is drawn inside a rectangle of the draw size between save and
        // restore. The layer id captured beforehand is put back afterwards, so the draw does not
        // leave the layer changed.
        if (z) {
            float width = SizeInfo.width(drawContext.getSize());
            float height = SizeInfo.height(drawContext.getSize());
            UpdateBatch layer = drawContext.getLayer();
            long layerId = layer.getLayerId();
            layer.getCanvas().save();
            ((UpdateBatch) ((ValueHolder) layer.holder).value).getCanvas().clipRect(0.0f, 0.0f, width, height, 1);
            DrawScopes.draw(drawContext, withAlpha, px, 0L, null, 124);
            layer.getCanvas().restore();
            layer.setLayerId(layerId);
            return;
        }
        DrawScopes.draw(drawContext, withAlpha, px, 0L, null, 124);
    }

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

    @Override
    public DrawingSource getDrawing() {
        throw null;
    }

    /**
     * Each call reads through the supplier; caching, if any, is up to the supplier.
     */
    public Palette getPalette() {
        return (Palette) ((LazySupplier) this.delegate).get();
    }

    @Override
    public SurfaceSource getSurface() {
        throw null;
    }

    public abstract void measure(RenderContext renderContext);

    public abstract void render(RenderContext renderContext, RenderResult renderResult);

    /**
     * Detaches the holder from its owner before releasing it.
     */
    public void release() {
        ConfigHolder configHolder = ((ResourceOwner) this.delegate).configHolder;
        ResourceOwner.detach(configHolder);
        configHolder.release();
    }


    // From LocalisationSource:
        @Override
        public void bindData(BindingData bindingData) {
        }

        @Override
        public void measure(RenderContext renderContext) {
        }

        @Override
        public void render(RenderContext renderContext, RenderResult renderResult) {
        }

}
