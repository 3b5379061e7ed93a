/*
 * Part of the stand-in for the app's web API server (see StandInServer): the JSON shapes the app's
 * models read (their @SerializedName names), built from the data and the state.
 */
package com.braririo.stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Views {

    private Views() {
    }

    // ---- users

    static String avatarUrl(Store.User user, String base) {
        return user.avatar == null ? null : base + "avatars/" + user.id + "-" + user.avatarVersion + ".jpg";
    }

    /** CoreUserModel. */
    static Map<String, Object> user(Store.User user, String token, String base) {
        return Json.obj(
                "name", user.name, "surname", user.surname, "email", user.email, "prefijo", user.prefix,
                "phone", user.phone, "country", user.country, "city", user.city, "token", token,
                "newsletter", user.newsletter, "birthday", user.birthday, "avatar", avatarUrl(user, base),
                "instagram", user.instagram, "walletAmount", user.walletAmount, "walletCurrency", user.walletCurrency,
                "walletKey", user.walletKey);
    }

    /** CoreBillingDataModel (enum values as the app's deserializers read them: "" when not chosen). */
    static Map<String, Object> billing(Data.Billing b) {
        if (b == null) {
            return Json.obj("dataType", "", "fiscalName", null, "identification", null, "type", "", "address", null,
                    "postalcode", null, "fiscalCity", null, "fiscalCountry", null);
        }
        return Json.obj("dataType", b.dataType == null ? "" : b.dataType, "fiscalName", b.fiscalName,
                "identification", b.identification, "type", b.type == null ? "" : b.type, "address", b.address,
                "postalcode", b.postalcode, "fiscalCity", b.fiscalCity, "fiscalCountry", b.fiscalCountry);
    }

    // ---- activities

    static String activityUrl(Data.Activity a) {
        return "/" + a.city + "/" + a.slug;
    }

    static String imageFolder(Data.Activity a, String base) {
        return base + "img/" + a.city + "/" + a.slug + "/";
    }

    /** The activity's main picture, as the app builds it: <cdn><country>/<city>/<url>-m.jpg. */
    static String mainPicture(Store store, Data.Activity a, String base) {
        Data.City city = store.data.cityOf(a);
        return base + (city == null ? "" : city.country + "/") + a.city + "/" + a.slug + "-m.jpg";
    }

    /** Star reviews of the data plus the approved reviews of its bookings. */
    static List<Data.Review> reviews(Store store, Data.Activity a) {
        List<Data.Review> all = new ArrayList<>(a.reviews);
        LocalDate today = store.today();
        for (Store.Booking b : store.bookings.values()) {
            if (b.isTransfer() || b.activityId != a.id || b.review == null || !"1".equals(b.review.status)) continue;
            Data.Review review = new Data.Review();
            review.author = b.name;
            review.rating = Integer.parseInt(b.review.rating);
            review.date = b.date.toString();
            review.text = b.review.comment;
            all.add(review);
        }
        all.sort((x, y) -> Data.date(y.date, today).compareTo(Data.date(x.date, today)));
        return all;
    }

    /** Average of the reviews on a 0–10 scale. */
    static double rating(List<Data.Review> reviews) {
        if (reviews.isEmpty()) return 0.0;
        double sum = 0;
        for (Data.Review r : reviews) sum += r.rating;
        return Math.round(sum / reviews.size() * 2 * 10) / 10.0;
    }

    static double minPriceUsd(Store store, Data.Activity a) {
        if (!a.transfer) return a.minPriceUsd();
        double min = Double.MAX_VALUE;
        for (Data.Zone from : store.data.transfers.zones) {
            for (int toId : from.related) {
                Data.Zone to = store.data.zone(toId);
                if (to == null) continue;
                for (Data.Vehicle v : store.data.transfers.vehicles) min = Math.min(min, store.data.vehiclePriceUsd(v, from, to));
            }
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    /** CoreBraririoActivityModel (CoreCloseActivityApiModel when a distance is given). */
    static Map<String, Object> activity(Store store, Data.Activity a, String base, Double nearDistanceKm) {
        Data data = store.data;
        Data.City city = data.cityOf(a);
        List<Object> images = new ArrayList<>();
        for (String image : a.images) images.add(Json.obj("file", image + ".jpg", "folder", imageFolder(a, base)));
        List<Object> categories = new ArrayList<>();
        StringBuilder keywords = new StringBuilder(a.name.toLowerCase(Locale.ROOT));
        for (String id : a.categories) {
            Data.Category c = data.category(id);
            if (c == null) continue;
            categories.add(Json.obj("id", c.id, "slug", c.slug, "name", c.name, "isClickable", true, "priority", c.priority));
            keywords.append(' ').append(c.name.toLowerCase(Locale.ROOT));
        }
        List<Object> services = new ArrayList<>();
        for (int id : a.services) {
            Data.Service s = data.service(id);
            if (s != null) services.add(Json.obj("id", s.id, "name", s.name, "language", "en", "priority", s.priority, "isActive", true, "isClickable", true));
        }
        List<Data.Review> reviews = reviews(store, a);
        double min = minPriceUsd(store, a);
        double official = a.transfer ? min : a.officialPriceUsd();
        String promo = official > min && official > 0 ? "Save " + Math.round((official - min) * 100 / official) + "%" : null;
        Map<String, Object> json = Json.obj(
                "id", a.id, "name", a.name, "url", activityUrl(a), "urlTranslated", a.slug,
                "urlCityTranslated", a.city, "urlCountryTranslated", city == null ? "" : city.country, "redirect", "",
                "description", a.description, "firstDescription", a.firstDescription,
                "latitude", a.latitude, "longitude", a.longitude,
                "imageSlugCity", a.city, "imageSlugCountry", city == null ? "" : city.country,
                "images", images, "categories", categories, "services", services,
                "meetingPoint", a.meetingPoint, "promoText", promo, "searchKeywords", keywords.toString(),
                "numReviews", reviews.size(), "rating", rating(reviews), "duration", a.duration,
                "numPeople", a.numPeople, "popularity", a.popularity,
                "minPrice", data.priceJson(min), "officialPrice", data.priceJson(official),
                "langId", a.langId, "freeCancelHours", a.freeCancelHours, "cityId", city == null ? null : city.id);
        if (nearDistanceKm != null) json.put("nearDistance", Json.round2(nearDistanceKm));
        return json;
    }

    // ---- bookings

    static String title(Store store, Store.Booking b) {
        if (b.isTransfer()) {
            Data.Zone from = store.data.zone(b.from);
            Data.Zone to = store.data.zone(b.to);
            return "Transfer: " + (from == null ? "?" : from.label) + " - " + (to == null ? "?" : to.label);
        }
        Data.Activity a = store.data.activity(b.activityId);
        return a == null ? "Activity " + b.activityId : a.name;
    }

    static String route(Store store, Store.Booking b) {
        Data.Zone from = store.data.zone(b.from);
        Data.Zone to = store.data.zone(b.to);
        return "From " + (from == null ? "?" : from.label) + " to " + (to == null ? "?" : to.label);
    }

    static Data.City city(Store store, Store.Booking b) {
        if (b.isTransfer()) return store.data.city;
        Data.Activity a = store.data.activity(b.activityId);
        Data.City city = a == null ? null : store.data.cityOf(a);
        return city == null ? store.data.city : city;
    }

    static Map<String, Object> vehicle(Data.Vehicle v, String base) {
        if (v == null) return null;
        return Json.obj("description", v.label, "bagsCapacity", v.largeSuitcase, "handbagsCapacity", v.handSuitcase,
                "picture", base + "img/transfers/" + v.image + ".jpg");
    }

    /** CoreBookingModel: one row of My bookings. */
    static Map<String, Object> bookingRow(Store store, Store.Booking b, String base) {
        Data data = store.data;
        Data.City city = city(store, b);
        double total = data.convert(b.priceUsd, b.currency);
        Data.Activity a = b.isTransfer() ? data.activity(data.transfers.activityId) : data.activity(b.activityId);
        Data.Zone from = data.zone(b.from);
        Data.Zone to = data.zone(b.to);
        Map<String, Object> review = b.review == null ? null : Json.obj("status", b.review.status, "comment", b.review.comment,
                "answer", b.review.answer, "rating", b.review.rating);
        return Json.obj(
                "id", b.id, "status", b.status, "cityId", String.valueOf(city.id), "cityName", city.name,
                "cityUrl", "/" + city.slug, "deposit", b.isTransfer() ? 0.0 : total, "depositAmount", b.isTransfer() ? total : 0.0,
                "currencySymbol", data.symbol(b.currency), "date", b.date.toString(), "time", b.time,
                "totalPrice", total, "totalPaxes", b.people(),
                "mainPicture", a == null ? null : mainPicture(store, a, base), "title", title(store, b),
                "actUrl", a == null ? null : activityUrl(a), "actIdioma", a == null ? null : String.valueOf(a.langId),
                "rating", review, "language", b.language,
                "pickUpZoneName", b.isTransfer() && from != null ? from.label : null,
                "dropOffZoneName", b.isTransfer() && to != null ? to.label : null,
                "trayectoTexto", b.isTransfer() ? route(store, b) : null, "targetBraririo", "app",
                "bookingType", b.type, "vehicle", b.isTransfer() ? vehicle(data.vehicle(b.vehicle), base) : null,
                "pin", b.voucherPin(), "randomPin", b.isTransfer() ? b.pin : null);
    }

    /**
     * The pending / future / past / cancelled buckets of a list of bookings, as one BookingParentResponse:
     * the upcoming ones (today on), the past ones, or (upcoming null) all of them.
     */
    static List<Object> bookingLists(Store store, List<Store.Booking> list, Boolean upcoming, String base) {
        LocalDate today = store.today();
        List<Object> pending = new ArrayList<>();
        List<Object> future = new ArrayList<>();
        List<Object> past = new ArrayList<>();
        List<Object> cancelled = new ArrayList<>();
        list.sort((x, y) -> Boolean.FALSE.equals(upcoming) ? y.date.compareTo(x.date) : x.date.compareTo(y.date));
        for (Store.Booking b : list) {
            boolean ahead = !b.date.isBefore(today);
            if (upcoming != null && ahead != upcoming) continue;
            Map<String, Object> row = bookingRow(store, b, base);
            if (b.isCancelled() || b.status == 8 || (!ahead && b.status == 0)) {
                if (!ahead && b.status == 0) row.put("status", 8);
                cancelled.add(row);
            } else if (!ahead) {
                past.add(row);
            } else if (b.status == 0) {
                pending.add(row);
            } else {
                future.add(row);
            }
        }
        Map<String, Object> buckets = Json.ok();
        buckets.put("pending", pending);
        buckets.put("future", future);
        buckets.put("past", past);
        buckets.put("cancelled", cancelled);
        Map<String, Object> parent = Json.ok();
        parent.put("bookings", buckets);
        return Json.list(parent);
    }

    static Map<String, Object> meetingPoint(Data.Activity a) {
        if (a == null) return null;
        return Json.obj("direccion", a.meetingPoint, "direccionCompleta", a.meetingPoint, "longitud", a.longitude, "latitud", a.latitude);
    }

    // ---- chats

    private static final java.time.format.DateTimeFormatter CHAT_TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Chat timestamps as the app reads them ("yyyy-MM-dd HH:mm:ss", Madrid time). */
    static String chatTime(java.time.LocalDateTime time) {
        return time == null ? null : time.format(CHAT_TIME);
    }

    /** CoreAttachmentModel. */
    static Map<String, Object> attachment(Store.Attachment a, String base, String lang, String token) {
        String name = a.filename == null ? "" : a.filename;
        int dot = name.lastIndexOf('.');
        return Json.obj("id", a.id, "idChatMessage", a.messageId, "filename", name, "contentType", a.contentType,
                "documentType", dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT),
                "path", base + lang + "/chats/downloadAttachment/" + a.id + "/" + token, "createdAt", chatTime(a.createdAt));
    }

    /** CoreSendMessageResponse: replied / needsReply tell whether a provider message got a later answer. */
    static Map<String, Object> message(Store.ChatThread thread, Store.Message m, String base, String lang) {
        boolean answered = false;
        boolean after = false;
        for (Store.Message other : thread.messages) {
            if (other == m) {
                after = true;
            } else if (after && other.author != m.author) {
                answered = true;
            }
        }
        boolean fromOtherSide = m.author != 1;
        List<Object> attachments = new ArrayList<>();
        for (Store.Attachment a : m.attachments) attachments.add(attachment(a, base, lang, thread.token));
        return Json.obj("providerReadTimestamp", chatTime(m.providerRead), "clientReadTimestamp", chatTime(m.clientRead),
                "creationTimestamp", chatTime(m.createdAt), "content", m.content, "authorType", m.author,
                "idChat", thread.id, "id", m.id, "replied", answered, "needsReply", fromOtherSide && !answered,
                "attachmentList", attachments);
    }
}
