/*
 * Part of the stand-in for the app's web API server (see StandInServer): activities — on base A the
 * destination filters (filter, sort, price and duration ranges, nearby activities), the date filter,
 * {lang}/activities/{city}/v2, {lang}/activity/{city}/{path}, {lang}/activity_partial/{url} (the HTML
 * sections), getPricesByActivityId and the transfer landing {lang}/transfers/{city}/{label}; on base H
 * v2/auth (the Bearer token) and v2/activities/{id}/calendar.
 */
package com.braririo.stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ActivityApi {

    static final int PAGE_SIZE = 20;

    private ActivityApi() {
    }

    static void register(StandInServer.Router r) {
        r.add("POST", "api/app/activities/destination-filters-pag", (c, s) -> filters(c, s, 0, c.query.get("currency")));
        r.add("POST", "api/app/activities/destination-filters-pag/{page}", (c, s) -> filters(c, s, Math.max(1, c.intParam("page")), null));
        r.add("POST", "api/app/activities/destination-filters", ActivityApi::availability);
        r.add("GET", "api/app/{lang}/activities/{city}/v2", ActivityApi::listByCity);
        r.add("GET", "api/app/{lang}/activity/**", ActivityApi::activityByPath);
        r.add("GET", "api/app/{lang}/activity_partial/**", ActivityApi::htmlSections);
        r.add("POST", "api/app/getPricesByActivityId", ActivityApi::prices);
        r.add("GET", "api/app/{lang}/transfers/**", ActivityApi::transferLanding);
        r.add("POST", "v2/auth", ActivityApi::auth);
        r.add("GET", "v2/activities/{id}/calendar", ActivityApi::calendar);
    }

    static LocalDate parseDate(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            return LocalDate.parse(text.trim().substring(0, Math.min(10, text.trim().length())));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Whether the Bearer token of an H call is one v2/auth gave and still valid; answers 401 if not. */
    static boolean authorized(Call c, Store store) throws IOException {
        if (store.validApiToken(c.header("Authorization"))) return true;
        c.json(401, Json.error("The access token is missing or has expired."));
        return false;
    }

    // ---- destination filters

    private static void filters(Call c, Store store, int page, String currencyParam) throws IOException {
        Data data = store.data;
        JsonObject body = c.json();
        String currency = data.currencyOr(currencyParam != null ? currencyParam : Json.str(body, "currency"));
        Data.City city = data.cityBySlug(Json.str(body, "url"));
        List<Data.Activity> all = city == null ? new ArrayList<>() : data.activitiesOf(city);

        List<Integer> categories = Json.ints(Json.array(body, "allowedCategoryIds"));
        List<Integer> services = Json.ints(Json.array(body, "allowedServicesIds"));
        Double minPrice = Json.number(body, "minPrice");
        Double maxPrice = Json.number(body, "maxPrice");
        Integer minDuration = Json.integer(body, "minDuration");
        Integer maxDuration = Json.integer(body, "maxDuration");

        List<Data.Activity> found = new ArrayList<>();
        for (Data.Activity a : all) {
            if (passes(store, a, currency, categories, services, minPrice, maxPrice, minDuration, maxDuration)) found.add(a);
        }
        sort(store, found, Json.str(body, "sort", "pod"), city);

        List<Data.Activity> near = new ArrayList<>();
        Map<Integer, Double> distances = new java.util.HashMap<>();
        if (city != null) {
            for (Data.Activity a : data.activities) {
                if (a.city.equals(city.slug)) continue;
                double km = Data.distanceKm(city.latitude, city.longitude, a.latitude, a.longitude);
                if (km > data.nearRadiusKm) continue;
                if (!passes(store, a, currency, categories, services, minPrice, maxPrice, minDuration, maxDuration)) continue;
                near.add(a);
                distances.put(a.id, km);
            }
            near.sort(Comparator.comparingDouble(a -> distances.get(a.id)));
        }

        List<Data.Activity> shown = found;
        List<Data.Activity> nearShown = near;
        if (page > 0) {
            shown = slice(found, page);
            nearShown = slice(near, page);
        }
        List<Object> activities = new ArrayList<>();
        for (Data.Activity a : shown) activities.add(Views.activity(store, a, c.base(), null));
        List<Object> nearActivities = new ArrayList<>();
        for (Data.Activity a : nearShown) nearActivities.add(Views.activity(store, a, c.base(), distances.get(a.id)));

        c.json(200, Json.obj("totalActivities", found.size(), "totalNearActivities", near.size(),
                "filter", filterOptions(store, all, currency), "activities", activities, "nearActivities", nearActivities));
    }

    private static List<Data.Activity> slice(List<Data.Activity> list, int page) {
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private static boolean passes(Store store, Data.Activity a, String currency, List<Integer> categories, List<Integer> services,
                                  Double minPrice, Double maxPrice, Integer minDuration, Integer maxDuration) {
        if (!categories.isEmpty()) {
            boolean any = false;
            for (String id : a.categories) any |= categories.contains(Integer.parseInt(id));
            if (!any) return false;
        }
        if (!services.isEmpty() && !a.services.containsAll(services)) return false;
        double price = store.data.convert(Views.minPriceUsd(store, a), currency);
        if (minPrice != null && price < minPrice) return false;
        if (maxPrice != null && price > maxPrice) return false;
        if (minDuration != null && a.duration < minDuration) return false;
        return maxDuration == null || a.duration <= maxDuration;
    }

    private static void sort(Store store, List<Data.Activity> list, String sort, Data.City city) {
        Comparator<Data.Activity> byPopularity = Comparator.comparingInt((Data.Activity a) -> a.popularity).reversed();
        switch (sort) {
            case "rat":
                list.sort(Comparator.comparingDouble((Data.Activity a) -> Views.rating(Views.reviews(store, a))).reversed().thenComparing(byPopularity));
                break;
            case "pra":
                list.sort(Comparator.comparingDouble((Data.Activity a) -> Views.minPriceUsd(store, a)).thenComparing(byPopularity));
                break;
            case "distance":
                if (city != null) {
                    list.sort(Comparator.comparingDouble(a -> Data.distanceKm(city.latitude, city.longitude, a.latitude, a.longitude)));
                    break;
                }
                list.sort(byPopularity);
                break;
            default:
                list.sort(byPopularity);
        }
    }

    /** CoreFilterParentModel: the categories, services and ranges of all the city's activities. */
    private static Map<String, Object> filterOptions(Store store, List<Data.Activity> all, String currency) {
        Data data = store.data;
        Set<String> categoryIds = new LinkedHashSet<>();
        Set<Integer> serviceIds = new LinkedHashSet<>();
        double minPrice = Double.MAX_VALUE, maxPrice = 0;
        int minDuration = Integer.MAX_VALUE, maxDuration = 0;
        for (Data.Activity a : all) {
            categoryIds.addAll(a.categories);
            serviceIds.addAll(a.services);
            double price = data.convert(Views.minPriceUsd(store, a), currency);
            minPrice = Math.min(minPrice, price);
            maxPrice = Math.max(maxPrice, price);
            minDuration = Math.min(minDuration, a.duration);
            maxDuration = Math.max(maxDuration, a.duration);
        }
        List<Object> categories = new ArrayList<>();
        for (Data.Category cat : data.categories) {
            if (categoryIds.contains(cat.id)) {
                categories.add(Json.obj("id", cat.id, "slug", cat.slug, "name", cat.name, "isClickable", true, "priority", cat.priority));
            }
        }
        List<Object> services = new ArrayList<>();
        for (Data.Service s : data.services) {
            if (serviceIds.contains(s.id)) {
                services.add(Json.obj("id", s.id, "name", s.name, "language", "en", "priority", s.priority, "isActive", true, "isClickable", true));
            }
        }
        if (all.isEmpty()) {
            minPrice = 0;
            minDuration = 0;
        }
        return Json.obj("categories", categories, "services", services, "minPrice", minPrice, "maxPrice", maxPrice,
                "minDuration", minDuration, "maxDuration", maxDuration);
    }

    // ---- availability by dates

    /** CollectionResponseUrlActivitiesModel: the urls of the city's activities with places between two dates. */
    private static void availability(Call c, Store store) throws IOException {
        JsonObject body = c.json();
        Data.City city = store.data.cityBySlug(Json.str(body, "url"));
        LocalDate today = store.today();
        LocalDate from = parseDate(Json.str(body, "fromDate"));
        LocalDate to = parseDate(Json.str(body, "toDate"));
        if (from == null) from = today;
        if (to == null) to = from;
        if (to.isAfter(from.plusDays(366))) to = from.plusDays(366);
        List<Object> urls = new ArrayList<>();
        if (city != null) {
            for (Data.Activity a : store.data.activitiesOf(city)) {
                if (availableBetween(store, a, from, to, today)) urls.add(Views.activityUrl(a));
            }
        }
        Map<String, Object> answer = Json.ok();
        answer.put("activities", urls);
        c.json(200, answer);
    }

    private static boolean availableBetween(Store store, Data.Activity a, LocalDate from, LocalDate to, LocalDate today) {
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (a.transfer) {
                if (!d.isBefore(today.plusDays(1))) return true;
                continue;
            }
            if (!a.runsOn(d, today)) continue;
            if (a.hasTimes()) {
                for (String t : a.schedule.times) if (store.remaining(a, d, t, null) > 0) return true;
            } else if (store.remaining(a, d, "", null) > 0) {
                return true;
            }
        }
        return false;
    }

    // ---- activity lists and details

    private static void listByCity(Call c, Store store) throws IOException {
        Data.City city = store.data.cityBySlug(c.param("city"));
        List<Object> list = new ArrayList<>();
        if (city != null) {
            List<Data.Activity> activities = store.data.activitiesOf(city);
            activities.sort(Comparator.comparingInt((Data.Activity a) -> a.popularity).reversed());
            for (Data.Activity a : activities) list.add(Views.activity(store, a, c.base(), null));
        }
        c.json(200, list);
    }

    /** The activity named by the last segment of a path ("nueva-york/<slug>" or "<slug>"). */
    static Data.Activity activityOfPath(Store store, List<String> rest) {
        if (rest.isEmpty()) return null;
        Data.Activity activity = store.data.activityBySlug(rest.get(rest.size() - 1));
        if (activity == null || rest.size() < 2) return activity;
        Data.City city = store.data.cityBySlug(rest.get(rest.size() - 2));
        return city == null || city.slug.equals(activity.city) ? activity : null;
    }

    private static void activityByPath(Call c, Store store) throws IOException {
        Data.Activity activity = activityOfPath(store, c.rest);
        if (activity == null) {
            c.json(404, Json.error("There is no activity at this address."));
            return;
        }
        c.json(200, Json.obj("activity", Views.activity(store, activity, c.base(), null)));
    }

    /** RootBraririoActivityHtmlResponse: the HTML sections of the details screen. */
    private static void htmlSections(Call c, Store store) throws IOException {
        Data.Activity a = activityOfPath(store, c.rest);
        if (a == null) {
            c.json(404, Json.error("There is no activity at this address."));
            return;
        }
        String currency = store.data.currencyOr(c.query.get("currency"));
        Data data = store.data;

        Map<String, Object> description = Json.ok();
        description.put("initDiv", "<div class=\"activity-description\">");
        description.put("firstDescription", "<p><strong>" + Html.escape(a.firstDescription) + "</strong></p>");
        description.put("mainDescription", "<p>" + Html.escape(a.description) + "</p>");
        description.put("endDiv", "</div>");

        Map<String, Object> details = Json.ok();
        details.put("initDiv", "<div class=\"activity-details\">");
        details.put("duration", "<p><strong>Duration:</strong> " + Html.duration(a.duration) + "</p>");
        details.put("lang", "<p><strong>Language:</strong> " + language(a.langId) + "</p>");
        details.put("included", Html.list("Included", a.included));
        details.put("notIncluded", Html.list("Not included", a.notIncluded));
        details.put("advanced", a.schedule.advanceDays > 0
                ? "<p>Book at least " + a.schedule.advanceDays + " day" + (a.schedule.advanceDays > 1 ? "s" : "") + " in advance.</p>" : null);
        details.put("voucherInfo", "<p>Show the voucher on your phone; there is no need to print it.</p>");
        details.put("accessibility", a.services.contains(2) ? "<p>Wheelchair accessible.</p>" : null);
        details.put("instructions", "<p><strong>Meeting point:</strong> " + Html.escape(a.meetingPoint) + "</p>");
        details.put("help", a.provider == null ? null : "<p>Questions about the activity: " + Html.escape(a.provider.name)
                + (a.provider.phones.isEmpty() ? "" : ", " + Html.escape(a.provider.phones.get(0))) + ".</p>");
        details.put("endDiv", "</div>");

        Map<String, Object> cancellations = Json.ok();
        cancellations.put("cancelPolicy", "<p>" + Html.escape(a.cancelPolicy) + "</p>");

        Map<String, Object> prices = new java.util.LinkedHashMap<>();
        prices.put("initDiv", "<table class=\"activity-prices\">");
        int row = 0;
        if (a.transfer) {
            prices.put(String.valueOf(row++), "<tr><td>From</td><td>" + data.money(Views.minPriceUsd(store, a), currency) + "</td></tr>");
        }
        for (Data.Rate rate : a.rates) {
            for (int ticket : a.ticketTypes) {
                double price = rate.price(ticket);
                if (price < 0) continue;
                Data.TicketType type = data.ticketType(ticket);
                String offer = rate.offer(ticket) < price ? " <strong>" + data.money(rate.offer(ticket), currency) + "</strong>" : "";
                prices.put(String.valueOf(row++), "<tr><td>" + Html.escape(rate.text) + " - " + Html.escape(type == null ? "" : type.text)
                        + "</td><td>" + (offer.isEmpty() ? data.money(price, currency) : "<s>" + data.money(price, currency) + "</s>" + offer) + "</td></tr>");
            }
        }
        prices.put("numIndex", String.valueOf(row));
        prices.put("endDiv", "</table>");

        Map<String, Object> comments = new java.util.LinkedHashMap<>();
        List<Data.Review> reviews = Views.reviews(store, a);
        LocalDate today = store.today();
        for (int i = 0; i < reviews.size(); i++) {
            Data.Review r = reviews.get(i);
            comments.put(String.valueOf(i), "<div class=\"review\"><p><strong>" + Html.escape(r.author) + "</strong> " + r.rating
                    + "/5 - " + Data.date(r.date, today) + "</p><p>" + Html.escape(r.text) + "</p></div>");
        }
        comments.put("numIndex", String.valueOf(reviews.size()));

        Map<String, Object> provider = new java.util.LinkedHashMap<>();
        if (a.provider != null) {
            provider.put("0", "<p><strong>" + Html.escape(a.provider.name) + "</strong> (" + Html.escape(a.provider.code) + ")</p>"
                    + "<p>" + Html.escape(String.join(", ", a.provider.phones)) + " " + Html.escape(String.join(", ", a.provider.emails)) + "</p>");
            provider.put("numIndex", "1");
        } else {
            provider.put("numIndex", "0");
        }

        Map<String, Object> activity = Json.ok();
        activity.put("firstDescription", a.firstDescription);
        activity.put("description_html", description);
        activity.put("details", details);
        activity.put("cancellations", cancellations);
        activity.put("prices", prices);
        activity.put("comments", comments);
        activity.put("provider_faqs", provider);
        Map<String, Object> answer = Json.ok();
        answer.put("activity", activity);
        c.json(200, answer);
    }

    static String language(int langId) {
        if (langId == 1 || (langId >= 10 && langId <= 19)) return "Spanish";
        if (langId == 20 || (langId >= 100 && langId <= 109)) return "English";
        return "English and Spanish";
    }

    // ---- prices and calendar

    /** BookingPricesResponseModel for an activity, day and hour: rates, ticket types, prices in the currency and places left. */
    private static void prices(Call c, Store store) throws IOException {
        JsonObject body = c.json();
        Integer id = Json.integer(body, "idActivity");
        Data.Activity a = id == null ? null : store.data.activity(id);
        LocalDate date = parseDate(Json.str(body, "date"));
        if (a == null || a.transfer) {
            c.json(404, Json.error("There is no activity with this id."));
            return;
        }
        if (date == null) {
            c.json(400, Json.error("The date is not valid."));
            return;
        }
        String currency = store.data.currencyOr(Json.str(body, "currency"));
        String hour = Json.str(body, "hour", "");
        int seats = a.runsOn(date, store.today()) && a.startsAt(hour) ? store.remaining(a, date, a.hasTimes() ? hour : "", null) : 0;
        List<Object> productTypes = new ArrayList<>();
        List<Object> prices = new ArrayList<>();
        for (Data.Rate rate : a.rates) {
            productTypes.add(Json.obj("id", rate.id, "text", rate.text));
            for (int ticket : a.ticketTypes) {
                double price = rate.price(ticket);
                if (price < 0) continue;
                prices.add(Json.obj("productType", rate.id, "ticketType", ticket, "price", store.data.convert(price, currency),
                        "offerPrice", store.data.convert(rate.offer(ticket), currency)));
            }
        }
        List<Object> ticketTypes = new ArrayList<>();
        for (int ticket : a.ticketTypes) {
            Data.TicketType type = store.data.ticketType(ticket);
            if (type != null) ticketTypes.add(Json.obj("id", type.id, "text", type.text, "canBookAlone", type.canBookAlone));
        }
        c.json(200, Json.obj("productTypes", productTypes, "ticketTypes", ticketTypes, "prices", prices,
                "singleSupplements", new ArrayList<>(), "seats", seats, "activityType", a.activityType,
                "minPaxes", a.minPaxes, "maxPaxes", Math.min(a.maxPaxes, Math.max(seats, a.minPaxes))));
    }

    /** H v2/auth: a Bearer token for the client credentials the data lists. */
    private static void auth(Call c, Store store) throws IOException {
        JsonObject body = c.json();
        String username = Json.str(body, "username", "");
        String password = Json.str(body, "password", "");
        for (Data.ApiClient client : store.data.apiClients) {
            if (client.username.equals(username) && client.password.equals(password)) {
                String token = store.issueApiToken();
                String expires = LocalDateTime.now(ZoneOffset.UTC).plusHours(store.data.apiTokenHours).withNano(0) + "+00:00";
                c.json(200, Json.obj("token", token, "expiresIn", expires));
                return;
            }
        }
        c.json(401, Json.error("The client credentials are not valid."));
    }

    /** CoreParentBookingCalendarModel: the days the activity runs, each with its times and places left. */
    private static void calendar(Call c, Store store) throws IOException {
        if (!authorized(c, store)) return;
        Data.Activity a = store.data.activity(c.intParam("id"));
        if (a == null || a.transfer) {
            c.json(404, Json.error("There is no activity with this id."));
            return;
        }
        LocalDate today = store.today();
        List<Object> schedule = new ArrayList<>();
        for (LocalDate d = today; !d.isAfter(today.plusDays(a.schedule.horizonDays)); d = d.plusDays(1)) {
            if (!a.runsOn(d, today)) continue;
            List<Object> open = new ArrayList<>();
            List<Object> full = new ArrayList<>();
            int availability = 0;
            if (a.hasTimes()) {
                for (String t : a.schedule.times) {
                    int left = store.remaining(a, d, t, null);
                    availability += left;
                    (left > 0 ? open : full).add(Json.obj("time", t, "quota", left, "quotaAvailable", true));
                }
            } else {
                int left = store.remaining(a, d, "", null);
                availability = left;
                (left > 0 ? open : full).add(Json.obj("time", "false", "quota", left, "quotaAvailable", true));
            }
            schedule.add(Json.obj("date", d.toString(), "availability", availability, "times", open.isEmpty() ? full : open));
        }
        Map<String, Object> answer = Json.ok();
        answer.put("activityId", a.id);
        answer.put("currency", "USD");
        answer.put("timeZone", store.data.city.timeZone);
        answer.put("hasHours", a.hasTimes());
        answer.put("schedule", schedule);
        c.json(200, answer);
    }

    // ---- transfers landing

    /** The transfer activity of a city: {lang}/transfers/{city…}/{label}. */
    private static void transferLanding(Call c, Store store) throws IOException {
        List<Object> list = new ArrayList<>();
        if (c.rest.size() >= 2) {
            String label = c.rest.get(c.rest.size() - 1);
            Data.City city = store.data.cityBySlug(String.join("/", c.rest.subList(0, c.rest.size() - 1)));
            if (city != null && label.equals(store.data.city.transferLabel)) {
                for (Data.Activity a : store.data.activitiesOf(city)) if (a.transfer) list.add(Views.activity(store, a, c.base(), null));
            }
        }
        c.json(200, list);
    }
}
