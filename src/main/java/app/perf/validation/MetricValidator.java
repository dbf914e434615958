/*
 * Decides whether a trace metric may be accepted. isValid first walks the trace tree with
 * validateTraceNode, checking names, duration, start time, screen-trace frame counts, subtraces
 * and custom attributes. Only if the root or one of its direct subtraces has counters does it then
 * run validateAttributesRecursive over the counter entries. Both walks reject any node below depth
 * 1, so a root may have subtraces but no subtrace may have subtraces of its own. Every rejection
 * logs through the shared LOGGER and returns false.
 */
package app.perf.validation;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import logging.PerfLogger;
import metrics.TraceMetric;

public final class MetricValidator extends Validator {
    public static final PerfLogger LOGGER = PerfLogger.getInstance();
    public final TraceMetric trace;

    public MetricValidator(TraceMetric traceMetric) {
        this.trace = traceMetric;
    }

    /**
     * Checks every counter entry in this node and then in its subtraces. A key must be non-null,
     * non-blank after trimming and at most 100 characters long, and its value must be non-null.
     * For example, a key "  " or a key of 101 characters rejects the whole trace.
     */
    public static boolean validateAttributesRecursive(TraceMetric metric, int depth) {
        if (metric == null) {
            return false;
        }
        PerfLogger logger = LOGGER;
        // Depth 0 is the root and 1 a direct subtrace, so reaching depth 2 means the nesting is
        // too deep.
        if (depth > 1) {
            logger.debug();
            return false;
        }
        for (Map.Entry<String, Long> entry : metric.getCountersMap().entrySet()) {
            String key = entry.getKey();
            if (key != null) {
                String substring = key.trim();
                if (substring.isEmpty()) {
                    logger.debug();
                } else {
                    if (substring.length() <= 100) {
                        Long value = entry.getValue();
                        if (value != null) {
                            continue;
                        }
                        Objects.toString(entry.getValue());
                        logger.debug();
                        return false;
                    }
                    logger.debug();
                }
            }
            entry.getKey();
            logger.debug();
            return false;
        }
        Iterator it = metric.getSubtracesList().iterator();
        while (it.hasNext()) {
            // The first failing subtrace ends the walk.
            if (!validateAttributesRecursive((TraceMetric) it.next(), depth + 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when the name trims to between 1 and 100 characters, the duration is
     * positive, a start time is set, the screen-trace counter rule holds, every subtrace passes at
     * depth + 1, and every custom attribute passes Validator.validateAttribute. A null name or a
     * blank name such as "   " falls through to the final rejection.
     */
    public static boolean validateTraceNode(TraceMetric metric, int depth) {
        PerfLogger logger = LOGGER;
        if (metric == null) {
            logger.debug();
            return false;
        }
        if (depth > 1) {
            logger.debug();
            return false;
        }
        String name = metric.getName();
        if (name != null) {
            String substring = name.trim();
            if (!substring.isEmpty() && substring.length() <= 100) {
                // A duration of 0 is rejected, as is a negative one.
                if (metric.getDurationUs() <= 0) {
                    logger.debug();
                    return false;
                }
                if (!metric.hasStartTime()) {
                    logger.debug();
                    return false;
                }
                // Screen traces must carry a positive total frame count.
                if (metric.getName().startsWith("_st_")) {
                    Long totalFrames = metric.getCountersMap().get("_fr_tot");
                    // A missing counter and a count of 0 are both rejected.
                    if (totalFrames == null || totalFrames.compareTo(0L) <= 0) {
                        logger.debug();
                        return false;
                    }
                }
                Iterator it = metric.getSubtracesList().iterator();
                while (it.hasNext()) {
                    if (!validateTraceNode((TraceMetric) it.next(), depth + 1)) {
                        return false;
                    }
                }
                for (Map.Entry<String, String> entry : metric.getCustomAttributesMap().entrySet()) {
                    try {
                        // Validator.validateAttribute signals a bad key or value by throwing
                        // IllegalArgumentException, which is caught and turned into a false
                        // result.
                        Validator.validateAttribute(entry.getKey(), entry.getValue());
                    } catch (IllegalArgumentException e) {
                        e.getLocalizedMessage();
                        logger.debug();
                        return false;
                    }
                }
                return true;
            }
        }
        logger.debug();
        return false;
    }

    @Override
    public final boolean isValid() {
        TraceMetric metric = this.trace;
        // The structural checks run first, so the counter check below only ever sees a tree whose
        // shape and names are already valid.
        boolean validateTraceNode = validateTraceNode(metric, 0);
        PerfLogger logger = LOGGER;
        if (!validateTraceNode) {
            metric.getName();
            logger.debug();
            return false;
        }
        // Counters are only checked when the trace or one of its subtraces has any.
        if (metric.getCountersCount() <= 0) {
            // Only direct subtraces are looked at here. When the iterator runs out without finding
            // one that has counters, the trace is accepted without any counter checks.
            Iterator it = metric.getSubtracesList().iterator();
            do {
                if (!it.hasNext()) {
                    return true;
                }
            } while (((TraceMetric) it.next()).getCountersCount() <= 0);
        }
        // Reached when the root or some direct subtrace has counters; the recursive check then
        // covers every node's counters.
        if (validateAttributesRecursive(metric, 0)) {
            return true;
        }
        logger.debug();
        return false;
    }
}
