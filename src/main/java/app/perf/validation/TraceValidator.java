/*
 * Accepts a gauge metric only when it has a session id and also has at least one CPU reading, at
 * least one memory reading, or metadata that carries a max heap size.
 */
package app.perf.validation;

import metrics.GaugeMetric;

public final class TraceValidator extends Validator {

    public final GaugeMetric trace;

    @Override
    public final boolean isValid() {
        GaugeMetric metric = this.trace;
        return metric.hasSessionId()
                && (metric.getCpuReadingsCount() > 0
                        || metric.getMemoryReadingsCount() > 0
                        || metric.hasMetadata() && metric.getMetadata().hasMaxHeapSize());
    }

    public TraceValidator(GaugeMetric gaugeMetric) {
        this.trace = gaugeMetric;
    }
}
