/*
 * Part of the stand-in for the app's web API server (see StandInServer): the user's bookings on base A —
 * {lang}/mis-reservas/pendientes|pasadas[/{year}]/{city} (pretty-printed lists, which the app wraps as
 * {"results": …}), mis-reservas-extension, mis-reservas-booking, {lang}/delete-booking,
 * voucher/activities/{id}/{pin}, voucher/transfers/{id}/{randomPin}, modifyBookingSchedule,
 * activity/modify, activity/cancel/{id}/{pin} and v2/getLastBookingChats — and the voucher PDFs
 * {lang}/voucher/{id}/{pin}/{1|2}/pdf under <base>.
 */
package com.braririo.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BookingApi {

    private BookingApi() {
    }

    static void register(StandInServer.Router r) {
        r.add("POST", "api/app/{lang}/mis-reservas/{kind}/{city}", (c, s) -> list(c, s, null));
        r.add("POST", "api/app/{lang}/mis-reservas/{kind}/{year}/{city}", (c, s) -> list(c, s, c.intParam("year")));
        r.add("POST", "api/app/{lang}/mis-reservas-extension/{kind}", (c, s) -> list(c, s, null));
        r.add("POST", "api/app/{lang}/mis-reservas-booking", BookingApi::single);
        r.add("POST", "api/app/{lang}/delete-booking", BookingApi::delete);
        r.add("GET", "api/app/voucher/activities/{id}/{pin}", BookingApi::activityVoucher);
        r.add("GET", "api/app/voucher/transfers/{id}/{pin}", BookingApi::transferVoucher);
        r.add("POST", "api/app/modifyBookingSchedule", BookingApi::modifySchedule);
        r.add("POST", "api/app/activity/modify", BookingApi::modify);
        r.add("GET", "api/app/activity/cancel/{id}/{pin}", BookingApi::cancel);
        r.add("POST", "api/app/v2/getLastBookingChats", BookingApi::lastChats);
        r.add("GET", "{lang}/voucher/{id}/{pin}/{kind}/pdf", BookingApi::voucherPdf);
    }

    // ---- lists

    /** Upcoming (pendientes) or past (pasadas) bookings of the session's user, in one city (or all), in one year (or all). */
    private static void list(Call c, Store store, Integer year) throws IOException {
        String kind = c.param("kind");
        if (!"pendientes".equals(kind) && !"pasadas".equals(kind)) {
            c.json(404, Json.error("Not found"));
            return;
        }
        Store.User user = AccountApi.session(store, c.json());
        if (user == null) {
            Map<String, Object> answer = Json.error(AccountApi.SESSION_EXPIRED);
            answer.put("results", new ArrayList<>());
            c.json(401, answer);
            return;
        }
        String citySlug = c.param("city");
        Data.City city = citySlug == null ? null : store.data.cityBySlug(citySlug);
        List<Store.Booking> bookings = new ArrayList<>();
        for (Store.Booking b : store.bookingsOf(user)) {
            if (citySlug != null && (city == null || Views.city(store, b).id != city.id)) continue;
            if (year != null && year != -9 && b.date.getYear() != year) continue;
            bookings.add(b);
        }
        c.prettyList(200, Views.bookingLists(store, bookings, kind.equals("pendientes"), c.base()));
    }

    /** One booking by its number and pin, in the same list shape. */
    private static void single(Call c, Store store) throws IOException {
        JsonObject body = c.json();
        Store.Booking booking = byIdAndPin(store, Json.integer(body, "idBooking"), Json.integer(body, "pinBooking"), null);
        if (booking == null) {
            Map<String, Object> answer = Json.error("There is no booking with this number and pin.");
            answer.put("results", new ArrayList<>());
            c.json(404, answer);
            return;
        }
        List<Store.Booking> one = new ArrayList<>();
        one.add(booking);
        c.prettyList(200, Views.bookingLists(store, one, null, c.base()));
    }

    /** A booking by number and pin (a transfer's random pin); type "activity", "transfer" or null for either. */
    static Store.Booking byIdAndPin(Store store, Number id, Number pin, String type) {
        if (id == null || pin == null) return null;
        for (Store.Booking b : store.bookings.values()) {
            if (b.id == id.longValue() && b.voucherPin() == pin.longValue() && (type == null || b.type.equals(type))) return b;
        }
        return null;
    }

    private static void delete(Call c, Store store) throws IOException {
        JsonObject body = c.json();
        Store.User user = AccountApi.session(store, body);
        if (user == null) {
            c.json(200, deleteAnswer(Json.error(AccountApi.SESSION_EXPIRED)));
            return;
        }
        Integer type = Json.integer(body, "type");
        Store.Booking booking = byIdAndPin(store, Json.number(body, "idBooking"), Json.number(body, "pinBooking"),
                type != null && type == 2 ? "transfer" : "activity");
        if (booking == null || !Store.key(booking.email).equals(Store.key(user.email))) {
            c.json(200, deleteAnswer(Json.error("There is no booking with this number in your account.")));
            return;
        }
        store.bookings.remove(booking.key());
        c.json(200, deleteAnswer(Json.ok("The booking " + booking.key() + " has been deleted.")));
    }

    private static Map<String, Object> deleteAnswer(Map<String, Object> base) {
        base.put("action", null);
        return base;
    }

    // ---- vouchers

    static LocalDateTime start(Store.Booking b) {
        LocalTime time = CartApi.parseTime(b.time);
        return LocalDateTime.of(b.date, time == null ? LocalTime.MIDNIGHT : time);
    }

    static long hoursUntil(Store store, Store.Booking b) {
        return Duration.between(LocalDateTime.now(store.data.zone()), start(b)).toHours();
    }

    /** Why a booking can't be changed or cancelled any more, or null if it can. */
    static String notModifiable(Store store, Store.Booking b) {
        if (b.isCancelled()) return "This booking has been cancelled.";
        if (start(b).isBefore(LocalDateTime.now(store.data.zone()))) return "This booking has already taken place.";
        int limit = b.isTransfer() ? store.data.vehicle(b.vehicle).cancellationHours : store.data.activity(b.activityId).freeCancelHours;
        if (limit <= 0) return "This booking can't be changed or cancelled.";
        if (hoursUntil(store, b) < limit) return "Changes and cancellations are possible up to " + limit + " hours before the start.";
        return null;
    }

    private static String paxText(Store store, Store.Booking b) {
        List<String> parts = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : b.tickets.entrySet()) {
            Data.TicketType type = store.data.ticketType(e.getKey());
            parts.add(e.getValue() + " " + (type == null ? "tickets" : type.text));
        }
        return String.join(", ", parts);
    }

    private static void activityVoucher(Call c, Store store) throws IOException {
        Store.Booking b = byIdAndPin(store, parse(c.param("id")), parse(c.param("pin")), "activity");
        if (b == null) {
            c.json(404, Json.error("There is no booking with this number and pin."));
            return;
        }
        c.json(200, activityDetail(store, b, c.base(), c.base() + b.language + "/voucher/" + b.id + "/" + b.pin + "/1/pdf"));
    }

    static Long parse(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** CoreBookingActivityDetailModel. */
    static Map<String, Object> activityDetail(Store store, Store.Booking b, String base, String pdfUrl) {
        Data data = store.data;
        Data.Activity a = data.activity(b.activityId);
        Data.City city = Views.city(store, b);
        Data.Rate rate = a.rate(b.rate);
        double total = data.convert(b.priceUsd, b.currency);
        List<Object> paxTypes = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : b.tickets.entrySet()) {
            Data.TicketType type = data.ticketType(e.getKey());
            double unit = rate == null ? 0 : rate.offer(e.getKey());
            paxTypes.add(Json.obj("paxTypeDescription", type == null ? "Ticket" : type.text, "paxCount", e.getValue(),
                    "totalPriceInDisplayCurrency", data.convert(unit * e.getValue(), b.currency), "priceInDisplayCurrency", data.convert(unit, b.currency),
                    "priceInEur", data.convert(unit, "EUR"), "price", data.convert(unit, b.currency), "totalPrice", data.convert(unit * e.getValue(), b.currency)));
        }
        List<Object> accommodations = new ArrayList<>();
        if (b.accommodation != null && !b.accommodation.isEmpty()) {
            accommodations.add(Json.obj("field", "hotel", "textfield", "Hotel", "value", b.accommodation));
        }
        List<Object> voucherData = new ArrayList<>();
        voucherData.add(Json.obj("ticketRefNumber", b.key() + "-" + b.pin, "otherReferences", null, "barcode", null, "barcodeText", null,
                "qrCode", b.qrCode, "qrImage", null, "voucherURL", pdfUrl, "paxName", b.name + " " + b.surname));
        String notModifiable = notModifiable(store, b);
        boolean free = notModifiable == null;
        return Json.obj(
                "accommodationInformation", accommodations, "activityId", (long) a.id,
                "additionalInformation", "Meeting point: " + a.meetingPoint, "cancelPolicyText", a.cancelPolicy,
                "cancelPrice", free && !b.isCancelled() ? data.money(b.priceUsd, b.currency) : null,
                "cityName", city.name, "cityUrl", "/" + city.slug, "comments", b.comments == null ? "" : b.comments, "currency", b.currency,
                "date", b.date.toString(), "deposit", total, "depositCurrency", b.currency, "email", b.email,
                "fechaReserva", b.createdAt.toString(), "headerImageUrl", Views.mainPicture(store, a, base), "id", b.id,
                "latitude", a.latitude, "longitude", a.longitude, "meetingPointBooking", Views.meetingPoint(a),
                "name", b.name, "notModifiableText", notModifiable, "paxesAsText", paxText(store, b), "paxTypeArray", paxTypes,
                "phone", b.phone, "phonePrefix", b.phonePrefix == null ? null : b.phonePrefix.replaceAll("[^0-9]", ""), "providerCode", a.provider.code, "providerEmail", a.provider.emails,
                "providerName", a.provider.name, "providerPhone", a.provider.phones, "surname", b.surname,
                "time", b.time.isEmpty() ? null : b.time, "title", a.name, "tituloOriginal", a.name, "totalPaxes", b.people(),
                "totalPrice", total, "totalPriceInDisplayCurrency", total, "tourGrade", rate == null ? "" : rate.text,
                "url", Views.activityUrl(a), "voucher", 1L, "voucherData", voucherData, "warnings", new ArrayList<>());
    }

    static int zoneType(Data.Zone zone) {
        switch (zone.type) {
            case "Airport": return 1;
            case "Zone": return 2;
            case "Port": return 3;
            default: return 4;
        }
    }

    private static void transferVoucher(Call c, Store store) throws IOException {
        Store.Booking b = byIdAndPin(store, parse(c.param("id")), parse(c.param("pin")), "transfer");
        if (b == null) {
            c.json(404, Json.error("There is no booking with this number and pin."));
            return;
        }
        c.json(200, transferDetail(store, b, c.base()));
    }

    /** BookingTransferDetailModel. */
    static Map<String, Object> transferDetail(Store store, Store.Booking b, String base) {
        Data data = store.data;
        Data.Zone from = data.zone(b.from);
        Data.Zone to = data.zone(b.to);
        Data.Vehicle vehicle = data.vehicle(b.vehicle);
        Data.Activity a = data.activity(data.transfers.activityId);
        double total = data.convert(b.priceUsd, b.currency);
        return Json.obj(
                "additionalInformation", "The driver waits with a sign with your name.",
                "cancellation", "Free cancellation up to " + vehicle.cancellationHours + " hours before the pick-up.",
                "currency", b.currency, "date", b.date.toString(), "deposit", total, "depositCurrency", b.currency,
                "dropOffDataA", b.dropOffData.size() > 0 ? b.dropOffData.get(0) : "", "dropOffDataB", b.dropOffData.size() > 1 ? b.dropOffData.get(1) : "",
                "dropOffZoneType", zoneType(to), "email", b.email, "equipajeFacturado", b.checkedLuggage,
                "fop", Json.obj("acceptsEUR", data.sells("EUR"), "acceptsUSD", data.sells("USD"), "acceptsLocal", true),
                "fullVehicle", Views.vehicle(vehicle, base), "id", b.id, "language", b.language, "name", b.name,
                "paidAmount", total, "paidCurrency", b.currency, "phone", b.phone, "phonePrefix", b.phonePrefix,
                "pickUpDataA", b.pickUpData.size() > 0 ? b.pickUpData.get(0) : "", "pickUpDataB", b.pickUpData.size() > 1 ? b.pickUpData.get(1) : "",
                "pickUpZoneType", zoneType(from), "providerEmail", a.provider.emails, "providerName", a.provider.name,
                "providerPhone", a.provider.phones, "surname", b.surname, "time", b.time, "totalPaxes", b.pax,
                "totalPrice", total, "totalPriceInDisplayCurrency", total, "trayectoTexto", Views.route(store, b),
                "vehicle", vehicle.label, "zonaA", from.label, "zonaB", to.label);
    }

    // ---- changes

    /** CoreBookingCalendarResponse: the days (grouped by year and month) a booking could be moved to, with their hours. */
    private static void modifySchedule(Call c, Store store) throws IOException {
        JsonObject body = c.json();
        Integer typeBooking = Json.integer(body, "typeBooking");
        Long id = Json.integer(body, "idBooking") == null ? null : (long) Json.integer(body, "idBooking");
        Store.Booking b = id == null ? null : store.booking(typeBooking != null && typeBooking == 2 ? "transfer" : "activity", id);
        LocalDate from = ActivityApi.parseDate(Json.str(body, "startDate"));
        LocalDate to = ActivityApi.parseDate(Json.str(body, "endDate"));
        if (b == null || from == null || to == null) {
            Map<String, Object> answer = Json.error(b == null ? "There is no booking with this number." : "The dates are not valid.");
            answer.put("results", new ArrayList<>());
            c.json(200, answer);
            return;
        }
        LocalDate today = store.today();
        if (from.isBefore(today)) from = today;
        if (to.isAfter(from.plusDays(366))) to = from.plusDays(366);
        Map<Integer, Map<Integer, List<Object>>> years = new LinkedHashMap<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            List<String> hours = new ArrayList<>();
            if (b.isTransfer()) {
                if (d.isAfter(today)) for (int h = 0; h < 24; h++) hours.add(String.format("%02d:00", h));
                if (hours.isEmpty()) continue;
            } else {
                Data.Activity a = store.data.activity(b.activityId);
                if (!a.runsOn(d, today)) continue;
                if (a.hasTimes()) {
                    for (String t : a.schedule.times) if (store.remaining(a, d, t, b.key()) >= b.people()) hours.add(t);
                    if (hours.isEmpty()) continue;
                } else if (store.remaining(a, d, "", b.key()) < b.people()) {
                    continue;
                }
            }
            years.computeIfAbsent(d.getYear(), y -> new LinkedHashMap<>())
                    .computeIfAbsent(d.getMonthValue(), m -> new ArrayList<>())
                    .add(Json.obj("date", d.toString(), "hours", hours));
        }
        List<Object> results = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, List<Object>>> year : years.entrySet()) {
            List<Object> months = new ArrayList<>();
            for (Map.Entry<Integer, List<Object>> month : year.getValue().entrySet()) {
                months.add(Json.obj(String.valueOf(month.getKey()), month.getValue()));
            }
            results.add(Json.obj(String.valueOf(year.getKey()), months));
        }
        Map<String, Object> answer = Json.ok();
        answer.put("results", results);
        c.json(200, answer);
    }

    /** Changes an activity booking: date and time (where places allow), contact details, comments, accommodation. */
    private static void modify(Call c, Store store) throws IOException {
        JsonObject body = c.json();
        Long id = Json.number(body, "id") == null ? null : Json.number(body, "id").longValue();
        Store.Booking b = id == null ? null : store.booking("activity", id);
        String error = null;
        if (b == null) error = "There is no booking with this number.";
        else error = notModifiable(store, b);
        LocalDate date = null;
        String time = null;
        if (error == null) {
            Data.Activity a = store.data.activity(b.activityId);
            date = body.has("date") && !body.get("date").isJsonNull() ? ActivityApi.parseDate(Json.str(body, "date")) : b.date;
            time = body.has("time") && !body.get("time").isJsonNull() ? Json.str(body, "time") : b.time;
            if (date == null) error = "The date is not valid.";
            else if ((!date.equals(b.date) || !time.equals(b.time)) && !a.runsOn(date, store.today())) error = "The activity can't be booked for " + date + ".";
            else if (!a.startsAt(time)) error = "The activity does not start at " + time + ".";
            else if (store.remaining(a, date, time, b.key()) < b.people()) error = "There are not enough places on " + date + (time.isEmpty() ? "" : " " + time) + ".";
        }
        if (error != null) {
            c.json(200, Json.obj("errors", Json.list(error)));
            return;
        }
        b.date = date;
        b.time = time;
        if (Json.str(body, "name") != null) b.name = Json.str(body, "name");
        if (Json.str(body, "surname") != null) b.surname = Json.str(body, "surname");
        if (Json.str(body, "email") != null) b.email = Json.str(body, "email");
        if (Json.str(body, "phone") != null) b.phone = Json.str(body, "phone");
        if (Json.str(body, "phonePrefix") != null) b.phonePrefix = Json.str(body, "phonePrefix");
        if (Json.str(body, "comments") != null) b.comments = Json.str(body, "comments");
        for (JsonElement e : Json.array(body, "accommodationInformation")) {
            if (e.isJsonObject() && Json.str(e.getAsJsonObject(), "value") != null) b.accommodation = Json.str(e.getAsJsonObject(), "value");
        }
        c.json(200, Json.obj("errors", new ArrayList<>()));
    }

    private static void cancel(Call c, Store store) throws IOException {
        Store.Booking b = byIdAndPin(store, parse(c.param("id")), parse(c.param("pin")), "activity");
        String error = b == null ? "There is no booking with this number and pin." : notModifiable(store, b);
        if (error != null) {
            c.json(200, Json.obj("errors", Json.list(error)));
            return;
        }
        b.status = 6;
        c.json(200, Json.obj("errors", new ArrayList<>()));
    }

    // ---- chats of the bookings

    /** The last message of each booking's chat ("A5001", "T7001", …), newest first. */
    private static void lastChats(Call c, Store store) throws IOException {
        List<Map.Entry<Store.ChatThread, String>> found = new ArrayList<>();
        for (JsonElement e : Json.array(c.json(), "bookings")) {
            String key = e.isJsonPrimitive() ? e.getAsString().toUpperCase() : "";
            if (key.length() < 2 || (key.charAt(0) != 'A' && key.charAt(0) != 'T')) continue;
            Long id = parse(key.substring(1));
            if (id == null) continue;
            Store.ChatThread thread = store.thread(key.charAt(0) == 'T' ? 2 : 1, id, 0);
            if (thread != null && !thread.messages.isEmpty()) found.add(Map.entry(thread, key));
        }
        found.sort((x, y) -> last(y.getKey()).createdAt.compareTo(last(x.getKey()).createdAt));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Store.ChatThread, String> entry : found) {
            Store.ChatThread thread = entry.getKey();
            Store.Booking b = store.bookings.get(entry.getValue());
            Store.Message m = last(thread);
            list.add(Json.obj("id", entry.getValue(), "title", b == null ? entry.getValue() : Views.title(store, b),
                    "message", m.content, "chat", Views.message(thread, m, c.base(), "en")));
        }
        c.json(200, list);
    }

    private static Store.Message last(Store.ChatThread thread) {
        return thread.messages.get(thread.messages.size() - 1);
    }

    // ---- PDF

    private static void voucherPdf(Call c, Store store) throws IOException {
        String kind = c.param("kind");
        Store.Booking b = byIdAndPin(store, parse(c.param("id")), parse(c.param("pin")), "2".equals(kind) ? "transfer" : "1".equals(kind) ? "activity" : "none");
        if (b == null) {
            c.html(404, Html.page("Voucher not found", "<p>There is no booking with this number and pin.</p>", null));
            return;
        }
        List<String> lines = new ArrayList<>();
        lines.add("Booking " + b.key() + " - pin " + b.pin);
        lines.add(Views.title(store, b));
        lines.add("Date: " + b.date + (b.time.isEmpty() ? "" : " " + b.time));
        lines.add("Name: " + b.name + " " + b.surname);
        if (b.isTransfer()) {
            lines.add(Views.route(store, b));
            lines.add("Vehicle: " + store.data.vehicle(b.vehicle).label + ", " + b.pax + " passengers");
        } else {
            Data.Activity a = store.data.activity(b.activityId);
            lines.add("People: " + paxText(store, b));
            lines.add("Meeting point: " + a.meetingPoint);
            lines.add("Provider: " + a.provider.name + " " + String.join(", ", a.provider.phones));
        }
        lines.add("Total: " + store.data.money(b.priceUsd, b.currency));
        lines.add(b.isCancelled() ? "Status: CANCELLED" : "Status: confirmed");
        c.send(200, "application/pdf", Pdf.document("Voucher " + b.key(), lines));
    }
}
