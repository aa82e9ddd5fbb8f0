// Stand-in for the app's REST API: metric builders. They cut the generated samples into the
// buckets a request asks for (current, hourly, daily, monthly, minute; property-local time),
// aggregate them per space and per scope, and derive latest records, weather and alerts from them.
package stubserver;

import stubserver.Data.Day;
import stubserver.Data.Property;
import stubserver.Data.Space;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Turns generated samples into response maps, with metricsProperty as the usual entry point.
 * buckets() turns a granularity and start/end strings into Buckets, each holding property-local
 * days and a minute range of the opening window. For each scope, series() builds two Acc values
 * per bucket: one over the bucket itself, and one cumulative, running from opening time to the
 * bucket's end on its last day. metric() then picks the fields for the family. Days are shared
 * through the cache field, which Data.day and total() fill under "spaceId@date" and
 * "propertyId/scope@date". Minute granularity is accepted only for queue-count. weatherCurrent,
 * weatherDaily and events reuse the same buckets and seeded values, and events sorts its alerts by
 * timestamp before returning them.
 */
final class Metrics {
    static final List<String> FAMILIES = List.of("object-counting", "dwell", "vehicle-service", "drive-thru-time", "checkout", "queue-count");
    static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:00:00 zzz", Locale.US);
    static final DateTimeFormatter HOUR_END = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:59:59 zzz", Locale.US);
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:00 zzz", Locale.US);
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss zzz", Locale.US);

    final Data data;
    final Map<String, Day> cache = new HashMap<>();

    Metrics(Data data) { this.data = data; }

    record Bucket(String label, int ts, List<LocalDate> days, int from, int to) {
        LocalDate last() { return days.get(days.size() - 1); }
    }

    static String label(Property p, LocalDateTime t, DateTimeFormatter f) { return t.atZone(p.zone).format(f); }

    static int epoch(Property p, LocalDateTime t) { return (int) t.atZone(p.zone).toEpochSecond(); }

    static int epoch(Property p, LocalDate d, int minute) { return epoch(p, d.atStartOfDay().plusMinutes(p.startMin + minute)); }

    /** Accepts yyyy-MM, yyyy-MM-dd, yyyy-MM-ddTHH:mm[:ss] with anything after, and dd MMM yyyy. */
    static LocalDateTime parse(String v, boolean end) {
        v = v.trim();
        try {
            if (v.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.*")) return LocalDateTime.parse(v.substring(0, 19));
            if (v.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}.*")) return LocalDateTime.parse(v.substring(0, 16));
            LocalDate d;
            if (v.matches("\\d{4}-\\d{2}")) {
                YearMonth ym = YearMonth.parse(v);
                d = end ? ym.atEndOfMonth() : ym.atDay(1);
            } else if (v.matches("\\d{4}-\\d{2}-\\d{2}")) {
                d = LocalDate.parse(v);
            } else {
                d = LocalDate.parse(v.replace("Sept", "Sep"), DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH));
            }
            return end ? d.atTime(23, 59, 59) : d.atStartOfDay();
        } catch (DateTimeException e) {
            throw new IllegalArgumentException("unreadable date: " + v);
        }
    }

    /** The buckets of [start, end]; start == end for hourly is the one hour containing it. */
    static List<Bucket> buckets(Property p, String gran, String start, String end) {
        LocalDateTime latest = p.latest();
        LocalDateTime s, e;
        if (gran.equals("current")) {
            s = latest.toLocalDate().atStartOfDay().plusMinutes(p.startMin);
            e = latest;
            gran = "hourly";
        } else {
            s = start == null ? latest.toLocalDate().atStartOfDay() : parse(start, false);
            e = end != null ? parse(end, true) : start != null ? parse(start, true) : latest;
        }
        if (e.isBefore(s)) throw new IllegalArgumentException("end before start");
        List<Bucket> out = new ArrayList<>();
        int len = p.len();
        switch (gran) {
            case "hourly", "minute" -> {
                ChronoUnit unit = gran.equals("hourly") ? ChronoUnit.HOURS : ChronoUnit.MINUTES;
                int width = gran.equals("hourly") ? 60 : 1;
                LocalDateTime t = s.truncatedTo(unit), last = e.truncatedTo(unit);
                if (unit.between(t, last) > (width == 60 ? 24 * 93 : 24 * 60)) throw new IllegalArgumentException("range too long");
                boolean single = t.equals(last);
                for (; !t.isAfter(last); t = t.plus(1, unit)) {
                    int m = t.getHour() * 60 + t.getMinute() - p.startMin;
                    int from = Math.max(0, Math.min(m, len)), to = Math.max(0, Math.min(m + width, len));
                    if (from >= to && !single) continue;
                    out.add(new Bucket(label(p, t, width == 60 ? HOUR : MINUTE), epoch(p, t), List.of(t.toLocalDate()), from, to));
                }
            }
            case "daily" -> {
                LocalDate d = s.toLocalDate(), last = e.toLocalDate();
                if (ChronoUnit.DAYS.between(d, last) > 1000) throw new IllegalArgumentException("range too long");
                for (; !d.isAfter(last); d = d.plusDays(1))
                    out.add(new Bucket(d.toString(), epoch(p, d.atStartOfDay()), List.of(d), 0, len));
            }
            case "monthly" -> {
                YearMonth m = YearMonth.from(s), last = YearMonth.from(e);
                if (ChronoUnit.MONTHS.between(m, last) > 36) throw new IllegalArgumentException("range too long");
                for (; !m.isAfter(last); m = m.plusMonths(1)) {
                    List<LocalDate> days = new ArrayList<>();
                    for (int i = 1; i <= m.lengthOfMonth(); i++) days.add(m.atDay(i));
                    out.add(new Bucket(m.toString(), epoch(p, m.atDay(1).atStartOfDay()), days, 0, len));
                }
            }
            default -> throw new IllegalArgumentException("unknown granularity " + gran);
        }
        return out;
    }

    /** Running aggregates over slices of days. */
    static final class Acc {
        int e, x, occMax, occMin = Integer.MAX_VALUE, occN, occLast, dn, smax, qMax = -1, qN, qLast, wMax = -1, wN, latestAvg, latestMax;
        long occSum, dsum, ssum, qSum, wSum;
        int qMaxTs, wMaxTs;

        void add(Property p, LocalDate d, Day day, int from, int to) {
            for (int i = from / 15, end = Math.min((to + 14) / 15, day.slots); i < end; i++) {
                e += day.e[i]; x += day.x[i]; dn += day.dn[i]; dsum += day.dsum[i]; ssum += day.ssum[i];
                smax = Math.max(smax, day.smax[i]);
                occMax = Math.max(occMax, day.occ[i]); occMin = Math.min(occMin, day.occ[i]);
                occSum += day.occ[i]; occN++; occLast = day.occ[i];
            }
            if (day.q == null) return;
            int end = Math.min(to, day.avail);
            for (int m = from; m < end; m++) {
                int q = day.q[m];
                if (q > qMax) { qMax = q; qMaxTs = epoch(p, d, m); }
                qSum += q; qN++; qLast = q;
                if (day.wn[m] == 0) continue;
                if (day.wmax[m] > wMax) { wMax = day.wmax[m]; wMaxTs = epoch(p, d, m); }
                wSum += day.wsum[m]; wN += day.wn[m];
            }
            if (end <= from) return;
            long s = 0; int n = 0; latestMax = 0;
            for (int m = Math.max(from, end - 5); m < end; m++) { s += day.wsum[m]; n += day.wn[m]; latestMax = Math.max(latestMax, day.wmax[m]); }
            latestAvg = div(s, n);
        }
    }

    static int div(long s, long n) { return n == 0 ? 0 : (int) Math.round((double) s / n); }

    Acc acc(Property p, Function<LocalDate, Day> f, Bucket bk, boolean cumu) {
        Acc v = new Acc();
        if (cumu) v.add(p, bk.last(), f.apply(bk.last()), 0, bk.to());
        else for (LocalDate d : bk.days()) v.add(p, d, f.apply(d), bk.from(), bk.to());
        return v;
    }

    static Map<String, Object> metric(String fam, boolean minute, Bucket bk, Acc v, Acc c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("timestamp", bk.ts());
        m.put("datetime", bk.label());
        switch (fam) {
            case "object-counting" -> {
                m.put("enter", v.e); m.put("exit", v.x);
                m.put("maxOccu", v.occMax); m.put("minOccu", v.occN == 0 ? 0 : v.occMin);
                m.put("avgOccu", div(v.occSum, v.occN)); m.put("endOccu", v.occLast);
                m.put("cumuEnter", c.e); m.put("cumuExit", c.x); m.put("cumuMaxOccu", c.occMax);
            }
            case "dwell" -> { m.put("dwell", div(v.dsum, v.dn)); m.put("cumuAvgDwell", div(c.dsum, c.dn)); }
            case "vehicle-service" -> {
                m.put("serviceCount", v.e); m.put("avgServiceTime", div(v.ssum, v.e)); m.put("cumuServiceCount", c.e);
            }
            case "drive-thru-time" -> { m.put("avgTimeSpent", div(v.ssum, v.e)); m.put("maxTimeSpent", v.smax); }
            case "checkout" -> {
                m.put("posConversion", v.e); m.put("avgQueueTime", div(v.wSum, v.wN)); m.put("maxQueueTime", Math.max(0, v.wMax));
                m.put("latestAvgQueueTime", v.latestAvg); m.put("latestMaxQueueTime", v.latestMax);
                m.put("cumuPosConversion", c.e); m.put("cumuAvgQueueTime", div(c.wSum, c.wN));
                m.put("cumuMaxQueueTime", Math.max(0, c.wMax)); m.put("cumuMaxQueueTimeTimestamp", String.valueOf(c.wMaxTs));
            }
            case "queue-count" -> {
                m.put("queueCount", v.qLast);
                if (minute) break;
                m.put("latestQueueCount", v.qLast); m.put("maxQueueCount", Math.max(0, v.qMax));
                m.put("avgQueueCount", String.valueOf(div(v.qSum, v.qN)));
                m.put("cumuMaxQueueCount", Math.max(0, c.qMax)); m.put("cumuAvgQueueCount", div(c.qSum, c.qN));
                m.put("cumuMaxQueueCountTimestamp", c.qMaxTs);
            }
            default -> throw new IllegalArgumentException(fam);
        }
        return m;
    }

    List<Map<String, Object>> series(Property p, String fam, boolean minute, List<Bucket> bs, Function<LocalDate, Day> f) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Bucket bk : bs) out.add(metric(fam, minute, bk, acc(p, f, bk, false), acc(p, f, bk, true)));
        return out;
    }

    Day total(Property p, String scope, List<Space> spaces, LocalDate d) {
        String key = p.id + "/" + scope + "@" + d;
        Day t = cache.get(key);
        if (t != null) return t;
        t = new Day(p.len(), p.avail(d));
        for (Space s : spaces) t.add(data.day(s, d, cache));
        cache.put(key, t);
        return t;
    }

    static Map<String, Object> spaceInfo(Space s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("spaceId", s.spaceId);
        m.put("name", s.name);
        if (s.attribute != null) m.put("attribute", s.attribute);
        if (s.parent != null) m.put("relationship", Map.of("parents", List.of(Map.of("spaceId", s.parent))));
        if (s.threshold != null) m.put("threshold", s.threshold);
        return m;
    }

    /** One scope of a metrics answer; dwell answers carry no totalMetrics. */
    Map<String, Object> scope(Property p, String fam, String name, String gran, List<Bucket> bs) {
        List<Space> spaces = p.spaces(name, fam);
        boolean minute = gran.equals("minute");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        if (!fam.equals("dwell"))
            m.put("totalMetrics", spaces.isEmpty() ? List.of() : series(p, fam, minute, bs, d -> total(p, name, spaces, d)));
        List<Object> out = new ArrayList<>();
        for (Space s : spaces) {
            Map<String, Object> sm = spaceInfo(s);
            sm.put("metrics", series(p, fam, minute, bs, d -> data.day(s, d, cache)));
            out.add(sm);
        }
        m.put("spaces", out);
        return m;
    }

    static Map<String, Object> propertyHead(Property p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        Map<String, Object> pos = new LinkedHashMap<>();
        pos.put("lat", p.position.lat);
        pos.put("lng", p.position.lng);
        m.put("position", pos);
        return m;
    }

    Map<String, Object> metricsProperty(Property p, String fam, String gran, List<String> scopes, String start, String end) {
        if (gran.equals("minute") && !fam.equals("queue-count")) throw new IllegalArgumentException("minute data exists for queue-count only");
        List<Bucket> bs = buckets(p, gran, start, end);
        Map<String, Object> m = propertyHead(p);
        List<Object> out = new ArrayList<>();
        for (String s : scopes) out.add(scope(p, fam, s, gran, bs));
        m.put("scopes", out);
        return m;
    }

    /** One record per (prefix, scope) with samples; dwell and checkout first. */
    static List<Map<String, Object>> latestRecords(Property p) {
        Set<String> pairs = new LinkedHashSet<>();
        for (Space s : p.spaces) for (String f : s.families()) pairs.add(f + "|" + s.scope);
        List<String> sorted = new ArrayList<>(pairs);
        sorted.sort(Comparator.comparingInt(k -> k.startsWith("dwell|") ? 0 : k.startsWith("checkout|") ? 1 : 2));
        String dt = label(p, p.latest(), HOUR_END);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String k : sorted) {
            String[] f = k.split("\\|");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("prefix", f[0]); r.put("scope", f[1]); r.put("datetime", dt);
            out.add(r);
        }
        return out;
    }

    // Weather readings: one per property and hour, from latitude, season, time of day and the seed.
    static final String[][] SKY = {{"01", "Clear"}, {"02", "Partly Cloudy"}, {"04", "Cloudy"}, {"10", "Rain"}, {"13", "Snow"}};

    static int[] reading(Property p, LocalDateTime h) {
        long key = p.id.hashCode();
        long day = h.toLocalDate().toEpochDay();
        double lat = Math.abs(p.position.lat), mean = 32 - 0.5 * lat, amp = lat > 38 ? 12 : 6;
        double c = mean - amp * Math.cos(2 * Math.PI * (h.getDayOfYear() - 20) / 365.25)
                - 4 * Math.cos(2 * Math.PI * (h.getHour() - 15) / 24.0)
                + 6 * (Data.u(key, day, 0, 20) - 0.5) + 2 * (Data.u(key, day, h.getHour(), 21) - 0.5);
        boolean wet = Data.u(key, day, h.getHour() / 3, 22) < 0.6 * Math.pow(Data.u(key, day, 0, 25), 2);
        int precip = wet ? 1 + (int) (Data.u(key, day, h.getHour(), 23) * 2) : 0;
        double sky = Data.u(key, day, h.getHour() / 4, 24);
        int kind = wet ? (c < 0 ? 4 : 3) : sky < 0.45 ? 0 : sky < 0.75 ? 1 : 2;
        int temp = (int) Math.round(p.owner.region.equalsIgnoreCase("ca") ? c : c * 9 / 5 + 32);
        return new int[]{temp, precip, kind};
    }

    static Map<String, Object> weather(Property p, LocalDateTime t, String label, int[] r, boolean night, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("timestamp", epoch(p, t));
        m.put("datetime", label);
        m.put("temperature", r[0]);
        m.put("precipitation", r[1]);
        m.put("weatherText", SKY[r[2]][1]);
        m.put("imgUrl", base + "media/weather/" + SKY[r[2]][0] + (night ? "n" : "d") + ".png");
        return m;
    }

    static List<Map<String, Object>> weatherCurrent(Property p, String base) {
        LocalDateTime h = p.latest().truncatedTo(ChronoUnit.HOURS);
        return List.of(weather(p, h, label(p, h, HOUR), reading(p, h), h.getHour() < 6 || h.getHour() >= 19, base));
    }

    /** Per day: the highest temperature, total precipitation and the most frequent daytime sky. */
    static List<Map<String, Object>> weatherDaily(Property p, String start, String end, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDateTime latest = p.latest();
        for (Bucket bk : buckets(p, "daily", start, end)) {
            LocalDate d = bk.last();
            if (d.isAfter(latest.toLocalDate()) || !d.isAfter(latest.toLocalDate().minusDays(Data.HISTORY_DAYS))) continue;
            int max = Integer.MIN_VALUE, precip = 0;
            int[] votes = new int[SKY.length];
            for (int h = 0; h < 24; h++) {
                LocalDateTime t = d.atTime(h, 0);
                if (t.isAfter(latest)) break;
                int[] r = reading(p, t);
                max = Math.max(max, r[0]);
                precip += r[1];
                if (h >= 6 && h < 19) votes[r[2]] += r[2] >= 3 ? 2 : 1;
            }
            int kind = 0;
            for (int k = 1; k < votes.length; k++) if (votes[k] > votes[kind]) kind = k;
            out.add(weather(p, d.atStartOfDay(), d.toString(), new int[]{max, precip, kind}, false, base));
        }
        return out;
    }

    // Alerts, found in the samples: curbside services, queue length and wait over the space's
    // threshold (first minute of each 5-minute block that crosses it), and staff breaks at gates.
    List<Map<String, Object>> events(Property p, Set<String> types, String start, String end, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Bucket> days = buckets(p, "daily", start, end == null ? start : end);
        if (days.size() > 31) throw new IllegalArgumentException("alerts are kept for ranges of up to 31 days");
        for (Bucket bk : days) {
            LocalDate d = bk.last();
            long day = d.toEpochDay();
            for (Space s : p.spaces) {
                Day dd = data.day(s, d, cache);
                if (types.contains("curbside-event") && s.scope.equals("curbside")) {
                    for (int i = 0; i < dd.slots; i++) {
                        if (dd.e[i] == 0) continue;
                        int at = i * 15 * 60 + (int) (Data.u(s.spaceId, day, i, 11) * 600), service = (int) (dd.ssum[i] / dd.e[i]);
                        addEvent(out, p, s, d, dd, at, "curbside-event", Map.of("eventType", "arrival"), base);
                        if (service > 300) addEvent(out, p, s, d, dd, at + 300, "curbside-event", Map.of("eventType", "long-wait"), base);
                        addEvent(out, p, s, d, dd, at + service, "curbside-event", Map.of("eventType", "departure"), base);
                    }
                }
                Integer qc = s.threshold("queueCount"), qt = s.threshold("queueTime");
                if (types.contains("queue-count") && qc != null && dd.q != null)
                    crossings(out, p, s, d, dd, dd.q, qc, "queue-count", "queueCount", base);
                if (types.contains("queue-time") && qt != null && dd.wmax != null)
                    crossings(out, p, s, d, dd, dd.wmax, qt, "queue-time", "queueTime", base);
                if (types.contains("airport-event") && qt != null) {
                    for (int k = 0; k < 2; k++) {
                        int at = 60 * (60 + (int) (Data.u(s.spaceId, day, k, 12) * (p.len() - 120)));
                        int lasts = 60 * (15 + (int) (Data.u(s.spaceId, day, k, 13) * 20));
                        addEvent(out, p, s, d, dd, at, "airport-event", Map.of("eventType", "Break Started", "eventCategory", "staff"), base);
                        addEvent(out, p, s, d, dd, at + lasts, "airport-event", Map.of("eventType", "Break Ended", "eventCategory", "staff"), base);
                    }
                }
            }
        }
        out.sort(Comparator.comparingInt(m -> (Integer) m.get("timestamp")));
        return out;
    }

    private void crossings(List<Map<String, Object>> out, Property p, Space s, LocalDate d, Day dd, int[] v, int limit,
                           String name, String key, String base) {
        boolean above = false;
        for (int b = 0; b < dd.avail; b += 5) {
            int peak = -1, at = b;
            for (int m = b; m < Math.min(b + 5, dd.avail); m++) if (v[m] > peak) { peak = v[m]; at = m; }
            if (peak >= limit && !above) {
                Map<String, Object> attr = new LinkedHashMap<>();
                attr.put(key, peak);
                if (name.equals("queue-time")) { attr.put("checkout_space_id", s.spaceId); attr.put("checkout_space_name", s.name); }
                else attr.put("line_id", s.spaceId);
                addEvent(out, p, s, d, dd, at * 60, name, attr, base);
            }
            above = peak >= limit;
        }
    }

    private static void addEvent(List<Map<String, Object>> out, Property p, Space s, LocalDate d, Day dd, int second,
                                 String name, Map<String, Object> attribute, String base) {
        if (second / 60 >= dd.avail) return;
        LocalDateTime t = d.atStartOfDay().plusMinutes(p.startMin).plusSeconds(second);
        int ts = epoch(p, t);
        String media = base + "media/evt-" + s.spaceId + "-" + ts;
        int cam = s.spaceId * 10 + 1;
        Map<String, Object> camera = new LinkedHashMap<>();
        camera.put("cameraId", cam);
        camera.put("name", s.name + " Camera");
        camera.put("streamUrl", base + "media/cam-" + cam + ".mp4");
        camera.put("liveStreamUrl", base + "media/cam-" + cam + ".html");
        camera.put("screenCapture", base + "media/cam-" + cam + ".png");
        camera.put("enabled", 1);
        Map<String, Object> space = new LinkedHashMap<>();
        space.put("spaceId", s.spaceId);
        space.put("name", s.name);
        if (s.threshold != null) space.put("threshold", s.threshold);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("datetime", label(p, t, SECOND));
        m.put("timestamp", ts);
        m.put("attribute", attribute);
        m.put("space", space);
        m.put("images", List.of(media + ".png"));
        if (name.equals("curbside-event")) m.put("videos", List.of(media + ".mp4"));
        m.put("cameras", List.of(camera));
        out.add(m);
    }

}
