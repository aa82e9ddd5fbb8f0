// Stand-in for the app's REST API: the hand-written accounts, companies, properties and spaces of
// data.json, and the raw samples behind every answer (per 15-minute slot: entries, exits,
// occupancy, dwell, service times; per minute: queue lengths and waits), generated per space and
// day from a fixed seed so that repeated requests see the same history.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads accounts, companies and properties from a JSON file with Gson, then links each property to
 * its owning company, time zone and opening minutes, and indexes spaces by id, rejecting a
 * repeated id. day() gives a space's samples for a date and stores them in the caller's cache map
 * under "spaceId@date". A space with sumOf adds up the days of the listed spaces. Any other space
 * is generated from u(), which hashes SEED and its keys through a fixed 64-bit mixing function, so
 * the same space and date always give the same numbers. Slots after latest(), and days more than
 * HISTORY_DAYS back, stay zero.
 */
final class Data {
    static final long SEED = 0x5EED2024L;
    static final int HISTORY_DAYS = 470;
    static final Map<String, List<String>> FAMILIES_BY_SCOPE = Map.of(
            "pedestrian", List.of("object-counting", "dwell"),
            "zone", List.of("object-counting", "dwell"),
            "curbside", List.of("object-counting", "vehicle-service"),
            "drive-thru-pickup", List.of("vehicle-service"),
            "drive-thru-space", List.of("drive-thru-time"),
            "checkout", List.of("checkout"),
            "kiosk", List.of("checkout"),
            "rapid-pickup", List.of("checkout"),
            "queue", List.of("queue-count"));
    static final Map<String, Integer> STAY = Map.of("vehicle-entrance", 8, "pathing", 1, "zone", 2, "zone-entrance", 2,
            "suite-tenant", 2, "tenant-category", 2, "drive-thru", 1, "curbside", 1, "drive-thru-pickup-space", 1);
    static final Map<String, Integer> SERVICE_SECONDS = Map.of("curbside", 240, "drive-thru-pickup", 95, "drive-thru-space", 280);

    static final class Account { String email, password, name; List<String> companies = new ArrayList<>(); }

    static final class Company {
        String id, name, region, token;
        transient List<Property> properties = new ArrayList<>();
    }

    static final class Position { double lat, lng; }

    static final class Property {
        String id, company, name, token, timezone, dailyStartAt, dailyEndAt;
        Position position;
        List<Space> spaces = new ArrayList<>();
        transient Company owner;
        transient ZoneId zone;
        transient int startMin, endMin;

        int len() { return endMin - startMin; }

        /** The last minute with samples: now, or the end of the last opening window before now. */
        LocalDateTime latest() {
            LocalDateTime now = LocalDateTime.now(zone).withSecond(0).withNano(0);
            int m = now.getHour() * 60 + now.getMinute();
            if (m < startMin) return now.toLocalDate().minusDays(1).atStartOfDay().plusMinutes(endMin - 1);
            if (m >= endMin) return now.toLocalDate().atStartOfDay().plusMinutes(endMin - 1);
            return now;
        }

        /** Minutes of the opening window of day d that have samples. */
        int avail(LocalDate d) {
            LocalDateTime l = latest();
            LocalDate ld = l.toLocalDate();
            if (d.isAfter(ld) || !d.isAfter(ld.minusDays(HISTORY_DAYS))) return 0;
            return d.isBefore(ld) ? len() : l.getHour() * 60 + l.getMinute() - startMin + 1;
        }

        List<Space> spaces(String scope, String family) {
            List<Space> out = new ArrayList<>();
            for (Space s : spaces) if (s.scope.equals(scope) && s.families().contains(family)) out.add(s);
            return out;
        }
    }

    static final class Space {
        int spaceId;
        String name, scope;
        Integer parent, rate;
        List<Integer> sumOf;
        List<String> prefixes;
        JsonObject attribute, threshold;
        transient Property property;

        List<String> families() { return prefixes != null ? prefixes : FAMILIES_BY_SCOPE.getOrDefault(scope, List.of("object-counting")); }

        boolean has(String family) { return families().contains(family); }

        Integer threshold(String key) {
            return threshold != null && threshold.has(key) ? threshold.get(key).getAsInt() : null;
        }
    }

    /** Samples of one space (or the sum of several) for one day; index 0 is the opening time. */
    static final class Day {
        final int avail, slots;
        final int[] e, x, occ, dn, smax;
        final long[] dsum, ssum;
        int[] q, wn, wmax;
        long[] wsum;

        Day(int len, int avail) {
            this.avail = avail;
            this.slots = (avail + 14) / 15;
            int n = (len + 14) / 15;
            e = new int[n]; x = new int[n]; occ = new int[n]; dn = new int[n]; smax = new int[n];
            dsum = new long[n]; ssum = new long[n];
        }

        void minutes(int len) { q = new int[len]; wn = new int[len]; wmax = new int[len]; wsum = new long[len]; }

        void add(Day o) {
            for (int i = 0; i < e.length; i++) {
                e[i] += o.e[i]; x[i] += o.x[i]; occ[i] += o.occ[i]; dn[i] += o.dn[i];
                dsum[i] += o.dsum[i]; ssum[i] += o.ssum[i]; smax[i] = Math.max(smax[i], o.smax[i]);
            }
            if (o.q == null) return;
            if (q == null) minutes(o.q.length);
            for (int m = 0; m < q.length; m++) {
                q[m] += o.q[m]; wn[m] += o.wn[m]; wsum[m] += o.wsum[m]; wmax[m] = Math.max(wmax[m], o.wmax[m]);
            }
        }
    }

    List<Account> accounts = new ArrayList<>();
    List<Company> companies = new ArrayList<>();
    List<Property> properties = new ArrayList<>();
    transient Map<Integer, Space> byId = new java.util.HashMap<>();

    static Data load(Path file) throws IOException {
        Data d;
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            d = new Gson().fromJson(r, Data.class);
        }
        d.byId = new java.util.HashMap<>();
        for (Property p : d.properties) {
            p.zone = ZoneId.of(p.timezone);
            p.startMin = minutes(p.dailyStartAt);
            p.endMin = minutes(p.dailyEndAt);
            p.owner = d.company(p.company);
            p.owner.properties.add(p);
            for (Space s : p.spaces) {
                s.property = p;
                if (d.byId.put(s.spaceId, s) != null) throw new IllegalStateException("duplicate spaceId " + s.spaceId);
            }
        }
        return d;
    }

    private static int minutes(String hms) {
        String[] f = hms.split(":");
        int sec = Integer.parseInt(f[0]) * 3600 + Integer.parseInt(f[1]) * 60 + (f.length > 2 ? Integer.parseInt(f[2]) : 0);
        return (sec + 59) / 60;
    }

    Company company(String id) {
        for (Company c : companies) if (c.id.equals(id)) return c;
        throw new IllegalStateException("unknown company " + id);
    }

    Space space(int id) { return byId.get(id); }

    static long mix(long z) {
        z += 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    /** A uniform number in [0,1) fixed by the seed and the keys. */
    static double u(long a, long b, long c, long d) {
        return (mix(mix(mix(mix(SEED ^ a) ^ b) ^ c) ^ d) >>> 11) * 0x1.0p-53;
    }

    /** Share of the peak rate at fraction t of the opening window: a hump with a midday bump. */
    static double curve(double t) {
        return Math.pow(Math.sin(Math.PI * t), 1.3) + 0.4 * Math.exp(-Math.pow((t - 0.4) / 0.07, 2));
    }

    static double dayFactor(long key, LocalDate d) {
        DayOfWeek w = d.getDayOfWeek();
        double week = w == DayOfWeek.SATURDAY ? 1.35 : w == DayOfWeek.SUNDAY ? 1.2 : w == DayOfWeek.FRIDAY ? 1.1 : 1.0;
        double season = 1 + 0.15 * Math.cos(2 * Math.PI * (d.getDayOfYear() - 355) / 365.25);
        return week * season * (0.85 + 0.3 * u(key, d.toEpochDay(), 0, 7));
    }

    /** The samples of space s on day d; sums of other spaces are merged, the rest generated. */
    Day day(Space s, LocalDate d, Map<String, Day> cache) {
        String key = s.spaceId + "@" + d;
        Day got = cache.get(key);
        if (got != null) return got;
        Property p = s.property;
        Day r;
        if (s.sumOf != null) {
            r = new Day(p.len(), p.avail(d));
            for (int c : s.sumOf) r.add(day(space(c), d, cache));
        } else {
            r = generate(s, d, cache);
        }
        cache.put(key, r);
        return r;
    }

    private Day generate(Space s, LocalDate d, Map<String, Day> cache) {
        Property p = s.property;
        int len = p.len(), n = (len + 14) / 15, id = s.spaceId, stay = STAY.getOrDefault(s.scope, 4);
        long day = d.toEpochDay();
        Day r = new Day(len, p.avail(d));
        double rate = s.rate == null ? 6 : s.rate, f = dayFactor(id, d);
        int[] pending = new int[n + stay + 3];
        int occ = 0;
        boolean services = s.has("vehicle-service") || s.has("drive-thru-time");
        double base = SERVICE_SECONDS.getOrDefault(s.scope, 200);
        for (int i = 0; i < r.slots; i++) {
            int e = (int) Math.round(rate * curve((i + 0.5) / n) * f * (0.7 + 0.6 * u(id, day, i, 1)));
            int k = 1 + (int) (u(id, day, i, 2) * stay), a = (int) Math.round(e * u(id, day, i, 3));
            int off = (int) (u(id, day, i, 4) * 600);
            pending[i + k] += a;
            pending[i + k + 1] += e - a;
            int x = pending[i];
            if (i == n - 1) for (int j = i + 1; j < pending.length; j++) x += pending[j];
            occ = Math.max(0, occ + e - x);
            r.e[i] = e; r.x[i] = x; r.occ[i] = occ; r.dn[i] = e;
            r.dsum[i] = (long) a * (k * 900 - off) + (long) (e - a) * ((k + 1) * 900 - off);
            if (services && e > 0) {
                double mean = base * (0.7 + 0.6 * u(id, day, i, 5));
                r.ssum[i] = Math.round(e * mean);
                r.smax[i] = (int) Math.round(mean * (1.1 + 0.5 * u(id, day, i, 6)));
            }
        }
        if (s.has("queue-count") || s.has("checkout")) {
            r.minutes(len);
            Space line = null;
            if (s.attribute != null && s.attribute.has("queue_space_id")) line = space(s.attribute.get("queue_space_id").getAsInt());
            int[] q = line != null ? day(line, d, cache).q : queue(id, day, len, r.avail, s.has("queue-count") ? rate : rate / 2, f);
            for (int m = 0; m < r.avail; m++) {
                r.q[m] = q[m];
                if (!s.has("checkout")) continue;
                int w = (int) Math.round(q[m] * (35 + 40 * u(id, day, m / 15, 10)));
                r.wsum[m] = w; r.wn[m] = 1; r.wmax[m] = w;
            }
        }
        return r;
    }

    private static int[] queue(int id, long day, int len, int avail, double rate, double f) {
        int[] q = new int[len];
        for (int m = 0; m < avail; m++) {
            double level = rate * curve((m + 0.5) / len) * f * (0.5 + u(id, day, m / 5, 8));
            q[m] = (int) Math.max(0, Math.round(level + (u(id, day, m, 9) - 0.5) * 2));
        }
        return q;
    }
}
