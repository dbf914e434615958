/*
 * Checks that a recorded network request is complete and points at an acceptable URL. The URL must
 * be non-blank and parse as a URI. If the app ships the whitelist string-array resource, the host
 * must contain one of the listed domains. The host must be present and at most 255 characters, the
 * scheme must be http or https, there must be no user info, and any explicit port must be
 * positive. Beyond that, the method must be set and not 0 or 1, sizes and times must not be
 * negative, and start time, response-completed time and response code are all required.
 */
package app.perf.validation;

import android.content.Context;
import android.content.res.Resources;

import java.net.URI;

import config.DomainWhitelist;
import logging.PerfLogger;
import metrics.NetworkRequestMetric;

public final class UrlValidator extends Validator {

    public static final PerfLogger LOGGER = PerfLogger.getInstance();

    public final Context context;
    public final NetworkRequestMetric request;

    public UrlValidator(NetworkRequestMetric networkRequest, Context context) {
        this.context = context;
        this.request = networkRequest;
    }

    @Override
    public final boolean isValid() {
        int httpMethod;
        boolean isWhitelisted;
        NetworkRequestMetric networkRequest = this.request;
        String url = networkRequest.getUrl();
        // A null URL is treated the same as a blank one.
        if (url != null ? url.trim().isEmpty() : true) {
            LOGGER.debug();
            return false;
        }
        String resultUrl = networkRequest.getUrl();
        URI uri = null;
        if (resultUrl != null) {
            try {
                // URI.create throws IllegalArgumentException on bad syntax; that is logged and
                // leaves uri null, so the request is rejected just below.
                uri = URI.create(resultUrl);
            } catch (IllegalArgumentException | IllegalStateException e) {
                LOGGER.warn("getResultUrl throws exception %s", e.getMessage());
            }
        }
        if (uri == null) {
            LOGGER.debug();
            return false;
        }
        Context context = this.context;
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the app has no such array, and in that case every host
        // passes this step.
        int identifier = resources.getIdentifier("firebase_performance_whitelisted_domains", "array", context.getPackageName());
        // With a whitelist resource present, only hosts containing a listed domain are accepted.
        if (identifier != 0) {
            PerfLogger.getInstance().info();
            // The list is loaded into the static DomainWhitelist.domains on first use and reused
            // from then on, so it is read from resources at most once while that field stays set.
            if (DomainWhitelist.domains == null) {
                DomainWhitelist.domains = resources.getStringArray(identifier);
            }
            String host = uri.getHost();
            // A null host skips the whitelist step, but it is then rejected by the host check
            // further down.
            if (host != null) {
                String[] domains = DomainWhitelist.domains;
                int length = domains.length;
                int index = 0;
                while (true) {
                    if (index < length) {
                        // This is a substring match, so host "cdn.example.com" is accepted when
                        // the list holds "example.com".
                        if (host.contains(domains[index])) {
                            isWhitelisted = true;
                            break;
                        }
                        index++;
                    } else {
                        isWhitelisted = false;
                        break;
                    }
                }
                if (!isWhitelisted) {
                    uri.toString();
                    LOGGER.debug();
                    return false;
                }
            }
        }
        String host2 = uri.getHost();
        // A host longer than 255 characters is rejected, even if it passed the whitelist.
        if (host2 == null || host2.trim().isEmpty() || host2.length() > 255) {
            LOGGER.debug();
            return false;
        }
        String scheme = uri.getScheme();
        if (scheme == null || (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))) {
            LOGGER.debug();
            return false;
        }
        if (uri.getUserInfo() != null) {
            LOGGER.debug();
            return false;
        }
        int port = uri.getPort();
        // getPort returns -1 when no port is written in the URL, which is allowed; an explicit
        // port of 0 fails here.
        if (port != -1 && port <= 0) {
            LOGGER.debug();
            return false;
        }
        if (networkRequest.hasHttpMethod()) {
            httpMethod = networkRequest.getHttpMethod();
        } else {
            httpMethod = 0;
        }
        // A request with no method set is read as 0, so it fails along with an explicit 0 or 1.
        if (httpMethod == 0 || httpMethod == 1) {
            LOGGER.debug();
            return false;
        }
        if (networkRequest.hasResponseCode() && networkRequest.getResponseCode() <= 0) {
            LOGGER.debug();
            return false;
        }
        if (networkRequest.hasRequestPayloadBytes() && networkRequest.getRequestPayloadBytes() < 0L) {
            LOGGER.debug();
            return false;
        }
        if (networkRequest.hasResponsePayloadBytes() && networkRequest.getResponsePayloadBytes() < 0L) {
            LOGGER.debug();
            return false;
        }
        // The start time is required and must be positive, while the completed and initiated times
        // further down only need to be non-negative when present.
        if (!networkRequest.hasStartTime() || networkRequest.getStartTime() <= 0L) {
            LOGGER.debug();
            return false;
        }
        if (networkRequest.hasRequestCompletedTime() && networkRequest.getRequestCompletedTime() < 0L) {
            LOGGER.debug();
            return false;
        }
        if (networkRequest.hasResponseInitiatedTime() && networkRequest.getResponseInitiatedTime() < 0L) {
            LOGGER.debug();
            return false;
        }
        if (!networkRequest.hasResponseCompletedTime() || networkRequest.getResponseCompletedTime() <= 0L) {
            LOGGER.debug();
            return false;
        }
        // The earlier response-code check applied only when a code was present; here the code
        // becomes mandatory.
        if (!networkRequest.hasResponseCode()) {
            LOGGER.debug();
            return false;
        }
        return true;
    }
}
