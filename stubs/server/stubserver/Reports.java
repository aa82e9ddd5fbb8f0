// Stand-in for the app's REST API: the report catalogue (per property and per company), the report
// files behind the signed URLs (PDF, and HTML for the dynamic reports) with figures computed from
// the samples, and the placeholder media of alert events (solid-colour PNG, empty MP4, camera page).
package stubserver;

import stubserver.Data.Company;
import stubserver.Data.Property;
import stubserver.Data.Space;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class Reports {
    record Entry(String key, Company company, Property property, String type, String period, String date,
                 LocalDate from, LocalDate to, boolean html) {
        String ownerName() { return property != null ? property.name : company.name; }
        List<Property> properties() { return property != null ? List.of(property) : company.properties; }
    }

    static List<Entry> catalogue(Company c, Property p) {
        List<Entry> out = new ArrayList<>();
        Property ref = p != null ? p : c.properties.get(0);
        LocalDate last = ref.latest().toLocalDate().minusDays(1);
        List<String> types = new ArrayList<>(List.of("pedestrian"));
        if (p != null && !p.spaces("suite-tenant", "object-counting").isEmpty()) types.add("tenant");
        for (String type : types) {
            if (type.equals("pedestrian"))
                for (int i = 13; i >= 0; i--) add(out, c, p, type, "daily", last.minusDays(i), last.minusDays(i), false);
            LocalDate monday = last.minusDays(6).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            for (int i = 7; i >= 0; i--) add(out, c, p, type, "weekly", monday.minusWeeks(i), monday.minusWeeks(i).plusDays(6), false);
            YearMonth month = YearMonth.from(last).minusMonths(1);
            for (int i = 11; i >= 0; i--) add(out, c, p, type, "monthly", month.minusMonths(i).atDay(1), month.minusMonths(i).atEndOfMonth(), false);
        }
        if (p != null) {
            YearMonth q = YearMonth.from(last).withMonth((last.getMonthValue() - 1) / 3 * 3 + 1).minusMonths(3);
            for (int i = 3; i >= 0; i--) add(out, c, p, "Others", "quarterly", q.minusMonths(3L * i).atDay(1), q.minusMonths(3L * i - 2).atEndOfMonth(), false);
        }
        for (int i = 6; i >= 0; i--) add(out, c, p, "Dynamic-Reports", "daily", last.minusDays(i), last.minusDays(i), true);
        return out;
    }

    private static void add(List<Entry> out, Company c, Property p, String type, String period, LocalDate from, LocalDate to, boolean html) {
        String date = switch (period) {
            case "monthly" -> YearMonth.from(from).toString();
            case "quarterly" -> "Q" + ((from.getMonthValue() + 2) / 3) + " " + from.getYear();
            default -> from.toString();
        };
        String owner = p != null ? p.id : c.id;
        String key = String.format("%016x", Data.mix(Data.SEED ^ (owner + "|" + type + "|" + period + "|" + date).hashCode()));
        out.add(new Entry(key, c, p, type, period, date, from, to, html));
    }

    /** The app's Report shape: one object per type with its daily, weekly and monthly lists. */
    static List<Map<String, Object>> json(List<Entry> entries) {
        Map<String, Map<String, Object>> byType = new LinkedHashMap<>();
        for (Entry e : entries) {
            Map<String, Object> r = byType.computeIfAbsent(e.type(), t -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", t);
                m.put("daily", new ArrayList<>()); m.put("weekly", new ArrayList<>()); m.put("monthly", new ArrayList<>());
                return m;
            });
            String list = e.period().equals("quarterly") ? "monthly" : e.period();
            @SuppressWarnings("unchecked") List<Object> l = (List<Object>) r.get(list);
            l.add(Map.of("key", e.key(), "date", e.date()));
        }
        return new ArrayList<>(byType.values());
    }

    static Entry find(Data data, String key) {
        for (Company c : data.companies) {
            for (Entry e : catalogue(c, null)) if (e.key().equals(key)) return e;
            for (Property p : c.properties) for (Entry e : catalogue(c, p)) if (e.key().equals(key)) return e;
        }
        return null;
    }

    static String fileName(Entry e) { return e.key() + (e.html() ? ".html" : ".pdf"); }

    /** Totals of the period per property (per tenant suite for tenant reports), per day for short periods. */
    static List<String> lines(Data data, Entry e) {
        List<String> out = new ArrayList<>();
        String kind = e.period().substring(0, 1).toUpperCase() + e.period().substring(1);
        out.add(kind + " " + e.type() + " report - " + e.ownerName());
        out.add("Period: " + e.from() + " to " + e.to() + " (" + e.date() + ")");
        List<LocalDate> days = e.from().datesUntil(e.to().plusDays(1)).toList();
        for (Property p : e.properties()) {
            Metrics m = new Metrics(data);
            out.add("");
            out.add(p.name);
            List<Space> rows = e.type().equals("tenant") ? p.spaces("suite-tenant", "object-counting") : List.of();
            String scope = rows.isEmpty() ? "pedestrian" : "suite-tenant";
            List<Space> spaces = p.spaces(scope, "object-counting");
            Metrics.Bucket all = new Metrics.Bucket(e.date(), 0, days, 0, p.len());
            Map<String, Object> t = m.series(p, "object-counting", false, List.of(all), d -> m.total(p, scope, spaces, d)).get(0);
            out.add("  Entries " + t.get("enter") + ", exits " + t.get("exit") + ", max occupancy " + t.get("maxOccu"));
            if (!p.spaces("pedestrian", "dwell").isEmpty() && scope.equals("pedestrian")) {
                List<Space> ds = p.spaces("pedestrian", "dwell");
                Map<String, Object> dw = m.series(p, "dwell", false, List.of(all), d -> m.total(p, "dwell", ds, d)).get(0);
                out.add("  Average dwell " + dw.get("dwell") + " s");
            }
            for (Space s : rows) {
                Map<String, Object> r = m.series(p, "object-counting", false, List.of(all), d -> data.day(s, d, m.cache)).get(0);
                out.add("  " + s.name + ": entries " + r.get("enter") + ", max occupancy " + r.get("maxOccu"));
            }
            if (days.size() > 7 || !rows.isEmpty()) continue;
            List<Metrics.Bucket> bs = Metrics.buckets(p, days.size() == 1 ? "hourly" : "daily", e.from().toString(), e.to().toString());
            for (Map<String, Object> r : m.series(p, "object-counting", false, bs, d -> m.total(p, scope, spaces, d)))
                out.add("  " + r.get("datetime") + "  entries " + r.get("enter") + "  max occupancy " + r.get("maxOccu"));
        }
        return out;
    }

    static byte[] render(Data data, Entry e) {
        List<String> lines = lines(data, e);
        if (e.html()) {
            StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(esc(lines.get(0))).append("</title></head><body><h1>").append(esc(lines.get(0))).append("</h1><pre>");
            for (String l : lines.subList(1, lines.size())) h.append(esc(l)).append('\n');
            return h.append("</pre></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        }
        return pdf(lines.subList(0, Math.min(lines.size(), 48)));
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** A one-page PDF 1.4 file showing the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 750 Td 15 TL\n");
        for (String l : lines) text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            off[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static final Map<String, Color> SKY_COLOURS = Map.of("01", new Color(0xF5C518), "02", new Color(0xE8D98A),
            "04", new Color(0x9AA3AD), "10", new Color(0x2F6FD6), "13", new Color(0xDDEBF7));

    /** A solid-colour PNG: weather icons by sky kind, other images by a colour picked from the name. */
    static byte[] png(String name) throws IOException {
        String base = name.substring(name.lastIndexOf('/') + 1);
        Color c = name.startsWith("weather/") ? SKY_COLOURS.getOrDefault(base.substring(0, Math.min(2, base.length())), Color.GRAY)
                : Color.getHSBColor((name.hashCode() & 0xFFFF) / 65536f, 0.45f, 0.8f);
        boolean wide = base.startsWith("evt-") || base.startsWith("cam-");
        BufferedImage img = new BufferedImage(wide ? 160 : 48, wide ? 90 : 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** An MP4 file holding a one-second movie header and no tracks. */
    static byte[] emptyMp4() {
        ByteBuffer b = ByteBuffer.allocate(24 + 116);
        b.putInt(24).put("ftyp".getBytes()).put("isom".getBytes()).putInt(0x200).put("isom".getBytes()).put("mp41".getBytes());
        b.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(1000).putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int v : matrix) b.putInt(v);
        b.put(new byte[24]).putInt(1);
        return b.array();
    }

    static byte[] cameraPage(String name) {
        return ("<!DOCTYPE html><html><head><title>" + name + "</title></head><body style=\"margin:0;background:#222\">"
                + "<img src=\"" + name + ".png\" style=\"width:100%\" alt=\"" + name + "\"></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
