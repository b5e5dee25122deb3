// Stand-in for the app's backend server (not the real one): a tiny JSON reader/writer, no library needed.
package standin.server;

import java.util.*;

/** Objects become LinkedHashMap, arrays ArrayList, numbers Long or Double; writing takes Map, Collection, String, Number, Boolean, null. */
final class Json {
    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    static Object parse(String text) {
        Json p = new Json(text);
        Object v = p.value();
        p.ws();
        if (p.i != p.s.length()) throw p.err("trailing characters");
        return v;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static String write(Object v) {
        StringBuilder sb = new StringBuilder();
        write(v, sb);
        return sb.toString();
    }

    private IllegalArgumentException err(String m) { return new IllegalArgumentException("invalid JSON: " + m + " at offset " + i); }

    private void ws() { while (i < s.length() && " \t\r\n".indexOf(s.charAt(i)) >= 0) i++; }

    /** Skips blanks; consumes c if it is next. */
    private boolean eat(char c) {
        ws();
        if (i < s.length() && s.charAt(i) == c) { i++; return true; }
        return false;
    }

    private void expect(char c) { if (!eat(c)) throw err("expected '" + c + "'"); }

    private Object value() {
        ws();
        if (i >= s.length()) throw err("unexpected end");
        char c = s.charAt(i);
        if (c == '{') {
            i++;
            Map<String, Object> m = new LinkedHashMap<>();
            if (eat('}')) return m;
            do {
                ws();
                if (i >= s.length() || s.charAt(i) != '"') throw err("expected key");
                String k = string();
                expect(':');
                m.put(k, value());
            } while (eat(','));
            expect('}');
            return m;
        }
        if (c == '[') {
            i++;
            List<Object> a = new ArrayList<>();
            if (eat(']')) return a;
            do a.add(value()); while (eat(','));
            expect(']');
            return a;
        }
        if (c == '"') return string();
        for (String w : new String[]{"true", "false", "null"}) {
            if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
        }
        int st = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String t = s.substring(st, i);
        if (!t.matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?")) { i = st; throw err("unexpected character"); }
        try { if (t.matches("-?\\d+")) return Long.parseLong(t); } catch (NumberFormatException tooBig) { /* use double */ }
        return Double.parseDouble(t);
    }

    private String string() {
        StringBuilder sb = new StringBuilder();
        i++;
        while (true) {
            if (i >= s.length()) throw err("unterminated string");
            char c = s.charAt(i++);
            if (c == '"') return sb.toString();
            if (c != '\\') { sb.append(c); continue; }
            char e = i < s.length() ? s.charAt(i++) : 'x';
            int k = "\"\\/bfnrt".indexOf(e);
            if (k >= 0) sb.append("\"\\/\b\f\n\r\t".charAt(k));
            else if (e == 'u' && i + 4 <= s.length() && s.substring(i, i + 4).matches("[0-9a-fA-F]{4}")) {
                sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                i += 4;
            } else throw err("bad escape");
        }
    }

    private static void write(Object v, StringBuilder sb) {
        if (v instanceof Map || v instanceof Collection) {
            boolean map = v instanceof Map, first = true;
            sb.append(map ? '{' : '[');
            for (Object o : map ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v) {
                if (!first) sb.append(',');
                first = false;
                if (map) {
                    quote(String.valueOf(((Map.Entry<?, ?>) o).getKey()), sb);
                    sb.append(':');
                    o = ((Map.Entry<?, ?>) o).getValue();
                }
                write(o, sb);
            }
            sb.append(map ? '}' : ']');
        } else if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            sb.append(!Double.isFinite(d) ? "null" : d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d));
        } else if (v == null || v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            quote(v.toString(), sb);
        }
    }

    private static void quote(String s, StringBuilder sb) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            int k = "\"\\\n\r\t".indexOf(c);
            if (k >= 0) sb.append('\\').append("\"\\nrt".charAt(k));
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }
}
