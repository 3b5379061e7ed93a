/*
 * Part of the stand-in for the app's web API server (see StandInServer): the other web pages under
 * <base> — home, help / terms / privacy / FAQ / gift-card pages (from data.json), activity pages and
 * their reviews, uploaded avatars, and pictures for every image address the app builds.
 */
package com.braririo.stubs.server;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class WebPages {

    private static final Map<String, byte[]> PICTURES = new LinkedHashMap<String, byte[]>(64, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, byte[]> eldest) {
            return size() > 200;
        }
    };

    private WebPages() {
    }

    static void register(StandInServer.Router r) {
        r.add("GET", "", WebPages::home);
        r.add("GET", "{lang}", WebPages::home);
        r.add("GET", "avatars/{file}", WebPages::avatar);
        r.add("GET", "{lang}/{page}", WebPages::page);
        r.add("GET", "{lang}/{city}/{slug}", (c, s) -> activityPage(c, s, false));
        r.add("GET", "{lang}/{city}/{slug}/reviews", (c, s) -> activityPage(c, s, true));
        r.add("GET", "**", WebPages::picture);
    }

    private static void home(Call c, Store store) throws IOException {
        String lang = c.param("lang") == null ? "en" : c.param("lang");
        StringBuilder sb = new StringBuilder("<ul>");
        for (Data.Activity a : store.data.activitiesOf(store.data.city)) {
            sb.append("<li><a href=\"/").append(lang).append(Views.activityUrl(a)).append("\">").append(Html.escape(a.name)).append("</a></li>");
        }
        c.html(200, Html.page(store.data.city.name, sb.append("</ul>").toString(), null));
    }

    private static void page(Call c, Store store) throws IOException {
        Data.Page page = store.data.pages.get(c.param("page"));
        if (page == null) {
            picture(c, store);
            return;
        }
        c.html(200, Html.page(page.title, "<p>" + Html.escape(page.body) + "</p>", null));
    }

    private static void activityPage(Call c, Store store, boolean reviewsOnly) throws IOException {
        Data.Activity a = ActivityApi.activityOfPath(store, List.of(c.param("city"), c.param("slug")));
        if (a == null) {
            c.html(404, Html.page("Page not found", "<p>There is no activity at this address.</p>", null));
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (!reviewsOnly) {
            sb.append("<p>").append(Html.escape(a.description)).append("</p><p><strong>Meeting point:</strong> ")
                    .append(Html.escape(a.meetingPoint)).append("</p><p><strong>From ")
                    .append(store.data.money(Views.minPriceUsd(store, a), store.data.currencyOr(c.query.get("currency")))).append("</strong></p>");
        }
        List<Data.Review> reviews = Views.reviews(store, a);
        sb.append("<h2>Reviews (").append(reviews.size()).append(")</h2>");
        for (Data.Review r : reviews) {
            sb.append("<div class=\"review\"><p><strong>").append(Html.escape(r.author)).append("</strong> ").append(r.rating)
                    .append("/5</p><p>").append(Html.escape(r.text)).append("</p></div>");
        }
        c.html(200, Html.page(reviewsOnly ? "Reviews of " + a.name : a.name, sb.toString(), null));
    }

    private static void avatar(Call c, Store store) throws IOException {
        String file = c.param("file");
        for (Store.User user : store.users.values()) {
            if (user.avatar != null && file.equals(user.id + "-" + user.avatarVersion + ".jpg")) {
                boolean png = user.avatar.length > 3 && (user.avatar[0] & 0xff) == 0x89 && user.avatar[1] == 'P';
                c.send(200, png ? "image/png" : "image/jpeg", user.avatar);
                return;
            }
        }
        c.text(404, "No avatar at this address.");
    }

    /** A picture for any .jpg/.jpeg/.png address (activity photos, CDN paths, vehicles): its colour follows the address. */
    private static void picture(Call c, Store store) throws IOException {
        String path = String.join("/", c.segments).toLowerCase(Locale.ROOT);
        boolean png = path.endsWith(".png");
        if (!png && !path.endsWith(".jpg") && !path.endsWith(".jpeg")) {
            if (path.startsWith("api/") || path.startsWith("v2/")) {
                c.json(404, Json.error("Not found"));
                return;
            }
            c.html(404, Html.page("Page not found", "<p>There is nothing at this address.</p>", null));
            return;
        }
        byte[] bytes;
        synchronized (PICTURES) {
            bytes = PICTURES.get(path);
            if (bytes == null) {
                bytes = draw(path, png);
                PICTURES.put(path, bytes);
            }
        }
        c.send(200, png ? "image/png" : "image/jpeg", bytes);
    }

    private static byte[] draw(String path, boolean png) throws IOException {
        int hash = path.hashCode();
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color base = new Color(60 + (hash & 0x7f), 60 + ((hash >> 8) & 0x7f), 60 + ((hash >> 16) & 0x7f));
        g.setColor(base);
        g.fillRect(0, 0, 320, 200);
        g.setColor(base.brighter());
        g.fillRect(0, 130, 320, 70);
        g.setColor(base.darker());
        for (int i = 0; i < 5; i++) g.fillRect(20 + i * 60, 60 - ((hash >> i) & 0x1f), 40, 70 + ((hash >> i) & 0x1f));
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, png ? "png" : "jpg", out);
        return out.toByteArray();
    }
}
