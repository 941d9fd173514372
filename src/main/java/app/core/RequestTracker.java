/*
 * Tracks two sets of scan requests: active ScanResultList ones and passive ThrottleTracker ones.
 * The filters of both are sent to the reporter after each add, remove or reporter change.
 * buildReport is the per-scan step: it hands packet lists from a TypedListRegistry to every active
 * request, matches passive requests packet by packet, and returns the passive requests whose
 * tryStop succeeds together with a copy of the active set. Age limits come from the timeout field
 * and window.first.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Keeps track of active and passive requests and matches incoming packets against them.
 */
public class RequestTracker {

    /**
     * 20 seconds, that is 20000 ms.
     */
    public static final long DEFAULT_TIMEOUT = TimeUnit.SECONDS.toMillis(20);

    public final Set<ScanResultList> activeRequests = new HashSet<>();
    public final Set<ThrottleTracker> passiveRequests = new HashSet<>();
    /**
     * Only window.first is read here; the default built in the constructor has first 20000 and
     * second 30000.
     */
    public LongPair window;
    public ResultListener2 reporter;
    public long timeout = DEFAULT_TIMEOUT;

    public RequestTracker() {
        // Uses the timeout value at construction time, so a later setTimeout does not change
        // window.first.
        window = new LongPair(timeout, 30000L);
    }

    public void setWindow(LongPair window) {
        this.window = window;
    }

    public void addActive(ScanResultList activeRequest) {
        activeRequests.add(activeRequest);
        notifyReporter();
    }

    public void addPassive(ThrottleTracker request) {
        passiveRequests.add(request);
        notifyReporter();
    }

    /**
     * Removes every active request whose filter identifier equals id. id must not be null, and the
     * reporter is notified even if nothing matched.
     */
    public void removeActive(String id) {
        Iterator<ScanResultList> it = activeRequests.iterator();
        while (it.hasNext()) {
            ScanResultList activeRequest = it.next();
            if (id.equals(activeRequest.filter.getIdentifier())) {
                it.remove();
            }
        }
        notifyReporter();
    }

    public void removePassive(String id) {
        Iterator<ThrottleTracker> it = passiveRequests.iterator();
        while (it.hasNext()) {
            ThrottleTracker request = it.next();
            if (id.equals(request.filter.getIdentifier())) {
                it.remove();
            }
        }
        notifyReporter();
    }

    public void setReporter(ResultListener2 callback) {
        reporter = callback;
        notifyReporter();
    }

    /**
     * Sends passive filters first, then active ones, each in HashSet iteration order. It does
     * nothing until a reporter is set.
     */
    private void notifyReporter() {
        if (reporter != null) {
            List<Region2> regions = new ArrayList<>();
            for (ThrottleTracker request : passiveRequests) {
                regions.add(request.filter);
            }
            for (ScanResultList request : activeRequests) {
                regions.add(request.filter);
            }
            reporter.onResults(regions);
        }
    }

    public boolean hasRequests() {
        return !activeRequests.isEmpty() || !passiveRequests.isEmpty();
    }

    public boolean hasActive() {
        return !activeRequests.isEmpty();
    }

    /**
     * Hands the packets to the active requests, matches the passive requests and
     * reports the passive requests that have expired.
     */
    public ItemPair buildReport(TypedListRegistry packets, long now) {
        // Primary-list packets go to requests whose filter is not a SessionKey, and secondary-list
        // packets go to SessionKey filters; findRequests applies the same split.
        List<ParcelableSession> cloudPackets = packets.getPrimaryList(PacketType.ESTIMOTE_DEFAULT);
        List<ParcelableSession> remotePackets = packets.getSecondaryList(PacketType.ESTIMOTE_DEFAULT);
        for (ScanResultList activeRequest : activeRequests) {
            if (activeRequest.filter instanceof SessionKey) {
                activeRequest.setFilteredResults(remotePackets);
            } else {
                activeRequest.setFilteredResults(cloudPackets);
            }
        }
        // The list of newly started passive requests that matchRequests returns is dropped here;
        // only the changes made to the requests themselves are kept.
        matchRequests(cloudPackets, remotePackets, now);
        return new ItemPair(expiredRequests(now), new ArrayList<ScanResultList>(activeRequests));
    }

    /**
     * Matches single packets with the passive requests.
     */
    public List<ThrottleTracker> collectMatching(ParcelableSession cloudPacket, ParcelableSession remotePacket, long now) {
        // A null packet becomes an empty collection, so passing only one packet matches requests
        // for that side alone.
        Collection<ParcelableSession> cloudPackets = cloudPacket != null ? Collections.singleton(cloudPacket) : Collections.<ParcelableSession>emptyList();
        Collection<ParcelableSession> remotePackets = remotePacket != null ? Collections.singleton(remotePacket) : Collections.<ParcelableSession>emptyList();
        return matchRequests(cloudPackets, remotePackets, now);
    }

    /**
     * Checks the passive requests against the larger of the timeout and the window length.
     */
    public boolean hasExpired(long now) {
        // Returns true at the first passive request whose isWithin(now, maxAge) holds, and false
        // for an empty set. With timeout 20000 and window.first 30000, maxAge is 30000.
        long maxAge = Math.max(timeout, window.first);
        Iterator<ThrottleTracker> iterator = passiveRequests.iterator();
        while (iterator.hasNext()) {
            ThrottleTracker request = iterator.next();
            if (request.isWithin(now, maxAge)) {
                return true;
            }
        }
        return false;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    private List<ThrottleTracker> matchRequests(Collection<ParcelableSession> cloudPackets, Collection<ParcelableSession> remotePackets, long now) {
        List<ThrottleTracker> matchingRequests = new ArrayList<>();
        for (ParcelableSession packet : cloudPackets) {
            List<ThrottleTracker> requests = findRequests(packet, false);
            for (ThrottleTracker request : requests) {
                // Each matching request receives the whole collection, not only the packet that
                // matched. It is added to the result only when markStarted(now) returns true.
                request.setFilteredResults(cloudPackets);
                if (request.markStarted(now)) {
                    matchingRequests.add(request);
                }
            }
        }
        for (ParcelableSession packet : remotePackets) {
            List<ThrottleTracker> requests = findRequests(packet, true);
            for (ThrottleTracker request : requests) {
                request.setFilteredResults(remotePackets);
                if (request.markStarted(now)) {
                    matchingRequests.add(request);
                }
            }
        }
        return matchingRequests;
    }

    private List<ThrottleTracker> findRequests(ParcelableSession packet, boolean remote) {
        List<ThrottleTracker> matchingRequests = new ArrayList<>();
        Iterator<ThrottleTracker> it = passiveRequests.iterator();
        while (it.hasNext()) {
            ThrottleTracker request = it.next();
            if (BeaconParser.matchesFilter(packet, request.filter)) {
                boolean sessionRequest = request.filter instanceof SessionKey;
                // A packet is offered to a request only when "filter is a SessionKey" agrees with
                // the remote flag, so cloud packets never reach SessionKey filters.
                if (sessionRequest == remote) {
                    matchingRequests.add(request);
                }
            }
        }
        return matchingRequests;
    }

    // Requests expire after twice the window length, or after the timeout if that is longer.
    private List<ThrottleTracker> expiredRequests(long now) {
        List<ThrottleTracker> expiredRequests = new ArrayList<>();
        // With window.first 30000 and timeout 20000 the limit is 60000. Requests for which tryStop
        // returns true are reported but stay in passiveRequests.
        long timeout = Math.max(window.first * 2, this.timeout);
        for (ThrottleTracker request : passiveRequests) {
            if (request.tryStop(now, timeout)) {
                expiredRequests.add(request);
            }
        }
        return expiredRequests;
    }
}
