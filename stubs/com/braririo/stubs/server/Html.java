/*
 * Part of the stand-in for the app's web API server (see StandInServer): small HTML helpers for the
 * activity sections and the web pages.
 */
package com.braririo.stubs.server;

import java.util.List;

final class Html {

    private Html() {
    }

    /** Escapes markup characters. Named entities are avoided: the app turns "&amp;" and "&nbsp;" in JSON into spaces. */
    static String escape(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder(text.length());
        for (char ch : text.toCharArray()) {
            switch (ch) {
                case '<': sb.append("&#60;"); break;
                case '>': sb.append("&#62;"); break;
                case '&': sb.append("&#38;"); break;
                case '"': sb.append("&#34;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    static String duration(int minutes) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) sb.append(hours).append(hours == 1 ? " hour" : " hours");
        if (rest > 0) sb.append(sb.length() > 0 ? " " : "").append(rest).append(" minutes");
        return sb.length() == 0 ? "0 minutes" : sb.toString();
    }

    static String list(String title, List<String> items) {
        if (items == null || items.isEmpty()) return null;
        StringBuilder sb = new StringBuilder("<h3>").append(escape(title)).append("</h3><ul>");
        for (String item : items) sb.append("<li>").append(escape(item)).append("</li>");
        return sb.append("</ul>").toString();
    }

    /** A whole page; the script is put at the end of the body. */
    static String page(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px}table{border-collapse:collapse}td,th{padding:4px 8px;border-bottom:1px solid #ddd}"
                + "label{display:block;margin-top:8px}.error{color:#b00}</style></head><body><h1>" + escape(title) + "</h1>"
                + body + (script == null ? "" : "<script>" + script + "</script>") + "</body></html>";
    }
}
